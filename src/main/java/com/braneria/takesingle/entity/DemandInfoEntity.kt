/*
 * Holds one form row: mDictBatch picks the option list built at construction and decides how text
 * set through inputText becomes inputCode. The "weight" and "selfassessment_of_beauty" lists are
 * generated here; other keys read a list stored in Hawk.
 */
package com.braneria.takesingle.entity

import android.util.Log
import com.braneria.modulebase.entity.KeyValueEntity
import com.braneria.modulebase.util.DictUtils
import com.orhanobut.hawk.Hawk

data class DemandInfoEntity(var mDictBatch: String = "", var title: String = "") {

    /**
     * Copied from title only at construction; a later change to title does not update it.
     */
    var leftText: String = title
    var rightText: String = ""
    var type: Int = 1
    var inputCode: Int = -1;

    // Only updates inputCode from the given text; the stored text itself is left unchanged
    var inputText: String = ""
        set(value) {
            when (mDictBatch) {
                "weight" -> {
                    // For example, "65KG" gives 65; text that is not a number once "KG" is removed
                    // makes toInt throw.
                    inputCode = value.replace("KG", "").toInt()
                }
                "selfassessment_of_beauty" -> {
                    inputCode = value.toInt()
                }
                else -> {
                    Log.e("mDictBatch", mDictBatch)
                    // Other keys get the code from the dictionary list stored in Hawk under
                    // mDictBatch.
                    inputCode = DictUtils.getKeyByValue(value, Hawk.get(mDictBatch))
                }
            }
        }
    var list: ArrayList<KeyValueEntity>

    init {
        // Runs after the constructor properties are set, so mDictBatch is already available here.
        list = getKeyValueEntity(mDictBatch)
    }


    fun getKeyValueEntity(type: String): ArrayList<KeyValueEntity> {
        var list = ArrayList<KeyValueEntity>()
        when (type) {
            "weight" -> {
                for (i in 30..100) {
                    // Builds 71 entries, from key 30 labelled "30KG" up to 100 labelled "100KG",
                    // the same format the inputText setter strips.
                    list.add(KeyValueEntity(i, "${i}KG"))
                }
                return list
            }
            "selfassessment_of_beauty" -> {
                for (i in 1..10) {
                    list.add(KeyValueEntity(i, "$i"))
                }
                return list
            }
            else -> {
                Log.e("mDictBatch", mDictBatch)
                var list = Hawk.get<ArrayList<KeyValueEntity>>(mDictBatch)
                return list
            }
        }
    }
}
