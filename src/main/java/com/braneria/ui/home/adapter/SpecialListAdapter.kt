/*
 * Binds one list card per SpecialItemEntity. Each card shows an avatar, a gender icon, a nickname
 * and a one-line summary of age, marital status and city. The marital code is turned into text
 * through a key/value list read from Hawk storage, so the summary depends on that list being saved
 * beforehand.
 */
package com.braneria.ui.home.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.KeyValueEntity
import com.braneria.modulebase.entity.SpecialItemEntity
import com.braneria.modulebase.util.DictUtils
import com.orhanobut.hawk.Hawk

class SpecialListAdapter(data: MutableList<SpecialItemEntity>) : BaseQuickAdapter<SpecialItemEntity, BaseViewHolder>(R.layout.layout_special_list_item, data) {


    companion object {
        /**
         * Read from Hawk on each access, with an empty list until it is stored.
         */
        val maritalStatusList: List<KeyValueEntity>
            get() = Hawk.get("member_marital_status", emptyList())
    }

    override fun convert(helper: BaseViewHolder?, item: SpecialItemEntity?) {
        // A null item returns before any view is touched, so a recycled row keeps what it showed
        // last.
        if (item == null) return

        helper?.let {
            val ivPoster = it.getView<ImageView>(R.id.ivPoster)
            val ivNewGuest = it.getView<ImageView>(R.id.iv_new_guest)
            val ivUserType = it.getView<ImageView>(R.id.iv_gender)

            ImageLoader.getInstance().loadDefaultImage(mContext, item.userImg, ivPoster)

            // Only 1 and 2 set an icon. Any other value clears the icon.
            if (item.gender == 1) {
                ivUserType.setImageResource(R.drawable.ic_gender_man)
            } else if (item.gender == 2) {
                ivUserType.setImageResource(R.drawable.ic_gender_woman)
            } else {
                ivUserType.setImageDrawable(null)
            }

            it.setText(R.id.tv_nike_name, item.nickName)

            val userAge = item.userAge
            val maritalStatus = item.maritalStatus
            val userCity = item.userCity

            // The summary is built from up to three parts, each followed by two spaces except the
            // city. For example, age 28, status text S and city C give "28岁  S  C". Age 0 with no
            // status and city C gives just "C".
            val sb = StringBuffer()

            // An age of zero or less is left out entirely rather than shown as "0岁".
            if (userAge > 0) {
                sb.append(userAge).append("岁").append("  ")
            }

            // When the lookup gives empty text, for example because the Hawk list is still empty,
            // the status part and its spacing are skipped.
            val value = DictUtils.getValueByKey(maritalStatus, maritalStatusList)
            if (!TextUtils.isEmpty(value)) {

                sb.append(value).append("  ")
            }

            if (!TextUtils.isEmpty(userCity)) {
                sb.append(userCity)
            }

            it.setText(R.id.tv_info, sb)

        }
    }
}
