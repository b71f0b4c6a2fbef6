/*
 * Shows a form of sixteen profile rows and submits the answers through DemandInfoPresenter. Three
 * parallel arrays drive it: apiKeys and titles build the rows in loadDemandList, and fieldNames
 * gives, at the same index, the key that row's inputCode is sent under on save. initViews must
 * create the adapter before loadDemandList and the presenter's loadInitInfo run, since both reach
 * it. The save path checks every row and the self-introduction text before handing the map to the
 * presenter, which calls onSaveSuccess when the server accepts it.
 */
package com.braneria.takesingle.ui.demand.info

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.braneria.takesingle.R
import com.braneria.takesingle.base.BaseActivity
import com.braneria.takesingle.entity.DemandInfoEntity
import com.braneria.takesingle.entity.DemandInfoInitEntity
import com.braneria.takesingle.ui.demand.info.DemandInfoContract.DemandInfoView
import com.netease.nim.uikit.common.ToastHelper
import java.util.ArrayList
import java.util.HashMap

@Route(path = "/takeSingle/activity/DemandInfoActivity")
class DemandInfoActivity : BaseActivity<DemandInfoPresenter>(), DemandInfoView,View.OnClickListener {
    private lateinit var demandInfoAdapter: DemandInfoAdapter
    var apiKeys =
        arrayOf(
        "custom_age_range",
        "custom_height_range",
        "weight",
        "sweetheart_education",
        "member_marital_status",
        "member_monthly_income",
        "selfassessment_of_beauty",
        "portrait_info_personality",
        "portrait_info_house",
        "portrait_info_car",
        "portrait_info_drink",
        "portrait_info_smok",
        "member_career",
        "portrait_info_family_member",
        "portrait_info_most_care",
        "portrait_info_parents_cohabitation"
    )
    /**
     * titles and fieldNames must keep the order and length of apiKeys, because all three are read
     * by the same index; each holds sixteen entries.
     */
    var  titles = arrayOf("年龄","身高","体重","学历","婚姻状况","月收入","颜值自评","性格","住房","是否有车","是否喝酒","是否抽烟","职业","家庭成员","最在意项","是否愿意和父母同住")
    var  fieldNames = arrayOf("age","height","weight","education","maritalStatus","monthlyProfile","selfFaceScore","personality","house","car","drink","smok","occupation","familyMember","mostCare","parentsCohabitation")
    override fun getLayoutId(): Int {
        return R.layout.ts_activity_demand_info
    }
    override fun initViews() {
        findViewById<AppCompatImageView>(R.id.ivBack)!!.setOnClickListener(this)
        findViewById<Button>(R.id.btnSave)!!.setOnClickListener(this)
        findViewById<RecyclerView>(R.id.rvFrom)!!.layoutManager = LinearLayoutManager(this)
        demandInfoAdapter = DemandInfoAdapter(ArrayList())
        findViewById<RecyclerView>(R.id.rvFrom)!!.adapter = demandInfoAdapter
        loadDemandList()
        presenter.loadInitInfo()
    }
    /**
     * Replaces the adapter's data with one DemandInfoEntity per apiKeys entry, paired with the
     * title at the same index, so row i lines up with fieldNames[i] when saving.
     */
    fun  loadDemandList(){
        val entities=ArrayList<DemandInfoEntity>()
        for ((i,name) in apiKeys.withIndex()){
            entities.add(DemandInfoEntity(name,titles[i]))
        }
        demandInfoAdapter.setNewData(entities)
    }
    override fun createPresenter(): DemandInfoPresenter =DemandInfoPresenter(this)

    override fun initToolBar() {  }
    /**
     * getDeclaredField throws NoSuchFieldException when DemandInfoInitEntity declares no field
     * named fieldNames[i], and that exception is passed on to the caller.
     */
    @Throws(NoSuchFieldException::class)
    override  fun  showInitInfo(demandInfoInitEntity: DemandInfoInitEntity){
        for ((i,data) in demandInfoAdapter.data.withIndex()){
            data as DemandInfoEntity
            // only looks the field up by name; its value is not used
            demandInfoInitEntity::class.java.getDeclaredField(fieldNames[i])
            Log.e("a", "a")
        }
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            findViewById<AppCompatImageView>(R.id.ivBack)!!.id -> {
                finish()
            }
            findViewById<Button>(R.id.btnSave)!!.id -> {
                val allParam = HashMap<String, Any>()
                demandInfoAdapter.data?.let {
                    // Stops at the first row whose inputCode is -1, toasting its leftText and
                    // submitting nothing; for example, an unset education row (index 3) halts the
                    // loop before later rows are checked. Otherwise the row's code is stored under
                    // fieldNames[index].
                    for ((index, demandInfoEntity) in it.withIndex()) {
                        if (demandInfoEntity?.inputCode == -1) {
                            demandInfoEntity?.inputCode
                            ToastHelper.showToast(this, "${demandInfoEntity!!.leftText}不能为空")
                            return
                        }
                        allParam[fieldNames[index]] = demandInfoEntity!!.inputCode
                    }
                }
                // The self-introduction is checked only after all rows pass, and it goes into the
                // map under the selfIntroduction key.
                if (findViewById<EditText>(R.id.confession_text)!!.text.toString().isEmpty()){
                    ToastHelper.showToast(this, "自我独白不能为空")
                    return
                }
                allParam["selfIntroduction"] = findViewById<EditText>(R.id.confession_text)!!.text.toString()
                presenter.submitDemandInfo(allParam)
            }
        }
    }
    override fun onSaveSuccess() {
        showToast("提交成功")
        finish()
    }
}
