/*
 * Collects a user's card details (birth date, height, education, occupation, monthly income and
 * city) into one UpdateUserInfoEntity and submits it through the presenter. initData reads the
 * saved entity and three key/value dictionaries from Hawk, queues background parsing of the
 * province/city asset, builds the height and birth pickers, then fills the labels from the entity.
 * Each picker callback writes both the visible label and the matching entity field. Saving checks
 * the fields in a fixed order before calling updateUserInfo, and onUpdateSuccess leaves this
 * screen for the main tab.
 */
package com.braneria.ui.user.datapage

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.model.entity.ProvinceChildModel
import com.braneria.model.entity.user.UpdateUserInfoEntity
import com.braneria.modulebase.activity.ActivityStack
import com.braneria.modulebase.entity.KeyValueEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.extensions.getColorCompat
import com.braneria.modulebase.util.AssetReader
import com.braneria.modulebase.util.DateUtils2
import com.braneria.modulebase.util.DictUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.ui.user.datapage.VisitingCardContract.VisitingCardView
import com.orhanobut.hawk.Hawk

/**
 * 填写名片信息
 */
@Route(path = "/app/activity/visitingCard")
class VisitingCardActivity : BaseActivity<VisitingCardPresenter>(), VisitingCardView {


    /**
     * Working copy of the card; every picker callback mutates it and the save branch sends this
     * same object to the presenter.
     */
    private lateinit var mUpdateUserInfoEntity: UpdateUserInfoEntity
    /**
     * Both pickers are built in initData, and onClick only calls show() on them, so they must
     * exist before any click.
     */
    private lateinit var mBirthDatePickerView: TimePickerView
    private lateinit var mHeightPickerView: OptionsPickerView<String>
    /**
     * Key/value dictionaries: the value is the label shown, the key is what the entity stores, and
     * DictUtils converts between them.
     */
    private lateinit var memberEducation: List<KeyValueEntity>
    private lateinit var memberCareer: List<KeyValueEntity>
    private lateinit var memberMonthlyIncome: List<KeyValueEntity>
    /**
     * First picker column; it stays empty until parsing finishes and is then replaced whole, so an
     * empty list means not ready.
     */
    private var provinceItems = ArrayList<ProvinceChildModel>()
    /**
     * Second picker column: cityOptions[i] holds the cities of provinceItems[i]; both come from
     * the same loop, so their indices line up.
     */
    private val cityOptions: MutableList<List<ProvinceChildModel>> = mutableListOf()

    /****异步解析省市数据用到的参数 */
    private val msgInit = 1
    private val msgDataReady = 2
    private val msgRetry = 3
    /**
     * Non-null once parsing has started, which keeps a second msgInit from launching another
     * thread.
     */
    private var loadThread: Thread? = null
    private var loaded = false

    override fun initToolBar() {

    }

    override fun createPresenter(): VisitingCardPresenter {
        return VisitingCardPresenter(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .navigationBarColor("#F6F7FB")
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true, 0.2f)
                .init()
    }

    override fun getLayoutId() = R.layout.activity_visiting_card

    /**
     * Built with no Looper argument, so it handles messages on the thread that creates the
     * activity.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                msgInit -> {
                    // Only the first msgInit starts a worker; later ones find loadThread set and
                    // do nothing.
                    if (loadThread == null) {
                        loadThread = Thread(Runnable { loadProvinceData() }).also { it.start() }
                    }

                }
                msgDataReady -> {
                    loaded = true
                }
                msgRetry -> {
                }
                else -> {
                }
            }
        }
    }


    override fun initData() {
        // Falls back to a new entity when nothing is stored, so init shows its defaults, and a
        // height of 0 leaves the height label untouched.
        mUpdateUserInfoEntity = Hawk.get<UpdateUserInfoEntity>("first_edit_user_info", UpdateUserInfoEntity())
        memberEducation = Hawk.get<List<KeyValueEntity>>("member_education")
        memberCareer = Hawk.get<List<KeyValueEntity>>("member_career")
        memberMonthlyIncome = Hawk.get<List<KeyValueEntity>>("member_monthly_income")
        // Parsing runs off the main thread, so the screen opens without waiting for the asset.
        handler.sendEmptyMessage(msgInit)

        initHeightPicker()
        initBirthPicker()

        // Runs last because it reads the entity and all three dictionaries loaded above.
        init()
    }

    /**
     * 解析省市的数据
     */
    private fun loadProvinceData() {
        // Runs on the worker thread. provinceItems stays empty until both lists are built and
        // handed to the main thread below, so showCityPicker does nothing before then.
        val jsonData = AssetReader().readAssetFile(this, "pca-code.json")
        val type = object : TypeToken<List<ProvinceChildModel>>() {}.type
        val parsedProvinces = Gson().fromJson<ArrayList<ProvinceChildModel>>(jsonData, type)
        val parsedCities = mutableListOf<List<ProvinceChildModel>>()

        // For each province, copies only the code and name of its children, so a province with 11
        // children yields a list of 11 flat entries and deeper levels are dropped.
        for (item in parsedProvinces) {
            val items = mutableListOf<ProvinceChildModel>()
            val childModels = item.children
            LogUtil.debug(item.name + "----" + childModels.size)

            for (c in childModels) {
                val provinceChildModel = ProvinceChildModel()
                provinceChildModel.code = c.code
                provinceChildModel.name = c.name
                items.add(provinceChildModel)
            }

            parsedCities.add(items)
        }

        // Both fields are assigned on the UI thread, the same thread that reads them in
        // showCityPicker.
        runOnUiThread {
            cityOptions.addAll(parsedCities)
            provinceItems = parsedProvinces
        }
        handler.sendEmptyMessage(msgDataReady)
    }

    /**
     * 弹出城市选择器
     */
    private fun showCityPicker() {
        // Tapping the city row before parsing finishes just returns.
        if (provinceItems.size == 0) return

        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2, options3, v ->
            val cityInfo = cityOptions[options1][options2]
            findViewById<TextView>(R.id.tv_city)!!.text = cityInfo.name
            mUpdateUserInfoEntity.cityCode = cityInfo.code


        })
                .setTitleText("选择城市")//标题
                .setSubmitColor(getColorCompat(R.color.picker_btn_submit_color))//确定按钮文字颜色
                .setCancelColor(getColorCompat(R.color.picker_btn_cancel_color))//取消按钮文字颜色
                .build<ProvinceChildModel>()

        // Two lists give two columns, so the third index in the listener goes unused.
        pvOptions.setPicker(provinceItems, cityOptions)
        pvOptions.show()
    }

    /**
     * One-column picker that passes the chosen entry's value, its label, to the listener; callers
     * map it back to a key with getKeyByValue.
     */
    private fun showDictPicker(dictList: List<KeyValueEntity>, title: String, listener: (value: String) -> Unit) {
        val pvOptions = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            listener.invoke(dictList[options1].value)
        })
                .setTitleText(title)//标题
                .setSubmitColor(getColorCompat(R.color.picker_btn_submit_color))//确定按钮文字颜色
                .setCancelColor(getColorCompat(R.color.picker_btn_cancel_color))//取消按钮文字颜色
                .build<KeyValueEntity>()

        pvOptions.setPicker(dictList)
        pvOptions.show()
    }

    @SuppressLint("SetTextI18n")
    private fun init() {
        // Labels are filled from the entity: a height of 170 shows as "170cm", dictionary fields
        // show the label found for the stored key, and the city row shows userCity while the save
        // check looks at cityCode.
        findViewById<TextView>(R.id.tv_birth)!!.text = mUpdateUserInfoEntity.birthday
        if (mUpdateUserInfoEntity.heigth > 0) findViewById<TextView>(R.id.tv_height)!!.text = "${mUpdateUserInfoEntity.heigth}cm"
        findViewById<TextView>(R.id.tv_educationBackground)!!.text = DictUtils.getValueByKey(mUpdateUserInfoEntity.educationBackground, memberEducation)
        findViewById<TextView>(R.id.tv_occupation)!!.text = DictUtils.getValueByKey(mUpdateUserInfoEntity.occupation, memberCareer)
        findViewById<TextView>(R.id.tv_monthlyProfile)!!.text = DictUtils.getValueByKey(mUpdateUserInfoEntity.monthlyProfile, memberMonthlyIncome)
        findViewById<TextView>(R.id.tv_city)!!.text = mUpdateUserInfoEntity.userCity

    }

    private fun initBirthPicker() {
        // The year offsets are -75, -18 and -25. The -75 bound is passed first as the earlier
        // limit, so the range spans 18 to 75 years back and opens at 25. The flag array keeps
        // year, month and day and hides the time fields.
        val startYear = DateUtils2.addYears(null, -75)
        val endYear = DateUtils2.addYears(null, -18)
        val defaultYear = DateUtils2.addYears(null, -25)
        // The selected date is formatted once, and that same string goes to both the label and the
        // entity's birthday.
        mBirthDatePickerView = TimePickerBuilder(this, OnTimeSelectListener { date, _ ->
            val birth = DateUtils2.formatDate(date, null)
            findViewById<TextView>(R.id.tv_birth)!!.text = birth
            mUpdateUserInfoEntity.birthday = birth
        }).setTitleText("选择出生日期")
                .setSubmitColor(getColorCompat(R.color.picker_btn_submit_color))
                .setCancelColor(getColorCompat(R.color.picker_btn_cancel_color))
                .setDate(DateUtils2.getCalendar(defaultYear))
                .setRangDate(DateUtils2.getCalendar(startYear), DateUtils2.getCalendar(endYear))
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
    }

    private fun initHeightPicker() {
        val items = arrayListOf<String>()
        // The range is inclusive, giving 61 entries, from index 0 = 140cm to index 60 = 200cm.
        for (i in 140..200) {
            items.add("${i}cm")
        }
        mHeightPickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, _, _, _ ->
            findViewById<TextView>(R.id.tv_height)!!.text = items[options1]
            // Recovers the number from the label: "172cm".split("cm") gives ["172", ""], and
            // element 0 parses to 172.
            mUpdateUserInfoEntity.heigth = items[options1].split("cm")[0].toInt()
        })
                .setTitleText("选择身高")//标题
                .setSubmitColor(getColorCompat(R.color.picker_btn_submit_color))//确定按钮文字颜色
                .setCancelColor(getColorCompat(R.color.picker_btn_cancel_color))//取消按钮文字颜色
                .build()

        mHeightPickerView.setPicker(items)
    }

    /**
     * ButterKnife routes clicks on all these views to this one method.
     */
    @OnClick(R.id.iv_back, R.id.tv_birth, R.id.tv_height, R.id.tv_educationBackground, R.id.tv_occupation, R.id.tv_city, R.id.tv_monthlyProfile, R.id.tv_save)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finish()
            R.id.tv_birth -> {
                mBirthDatePickerView.show()
            }
            R.id.tv_height -> {
                mHeightPickerView.show()
            }
            R.id.tv_educationBackground -> {
                showDictPicker(memberEducation, "选择学历") {
                    findViewById<TextView>(R.id.tv_educationBackground)!!.text = it
                    mUpdateUserInfoEntity.educationBackground = DictUtils.getKeyByValue(it, memberEducation)
                }
            }
            R.id.tv_occupation -> {
                showDictPicker(memberCareer, "选择职业") {
                    findViewById<TextView>(R.id.tv_occupation)!!.text = it
                    mUpdateUserInfoEntity.occupation = DictUtils.getKeyByValue(it, memberCareer)
                }
            }
            R.id.tv_city -> {
                // The new city is kept only if the background parse has finished; otherwise the
                // tap does nothing.
                showCityPicker()
            }
            R.id.tv_monthlyProfile -> {
                showDictPicker(memberMonthlyIncome, "选择月收入") {
                    findViewById<TextView>(R.id.tv_monthlyProfile)!!.text = it
                    mUpdateUserInfoEntity.monthlyProfile = DictUtils.getKeyByValue(it, memberMonthlyIncome)
                }
            }
            R.id.tv_save -> {
                // Checks the label rather than the entity, so a birthday shown by init counts as
                // filled.
                if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_birth)!!.text)) {
                    showToast("请选择出生日期")
                    return
                }

                // Checks run in screen order and stop at the first gap with a toast, and a
                // dictionary key of 0 or less counts as not chosen.
                if (mUpdateUserInfoEntity.heigth <= 0) {
                    showToast("请选择身高")
                    return
                }

                if (mUpdateUserInfoEntity.educationBackground <= 0) {
                    showToast("请选择学历")
                    return
                }

                if (mUpdateUserInfoEntity.occupation <= 0) {
                    showToast("请选择职业")
                    return
                }

                if (mUpdateUserInfoEntity.monthlyProfile <= 0) {
                    showToast("请选择月收入")
                    return
                }

                // cityCode is set only by the city picker callback.
                if (TextUtils.isEmpty(mUpdateUserInfoEntity.cityCode)) {
                    showToast("请选择所在地")
                    return
                }

                LogUtil.printObject(mUpdateUserInfoEntity)
                // The presenter reports success through onUpdateSuccess below.
                presenter.updateUserInfo(mUpdateUserInfoEntity)
            }
        }
    }

    override fun onUpdateSuccess(success: ResponseEntity<Boolean>) {
        // Called before openMainTab, so the main tab opens after the ActivityStack call rather
        // than returning to this screen.
        ActivityStack.getInstance().finishAllActivities()
        RouterNavigator.openMainTab(this)
    }
}
