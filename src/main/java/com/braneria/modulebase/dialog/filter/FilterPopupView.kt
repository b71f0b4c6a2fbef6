/*
 * Shows a bottom-sheet form for filtering people by gender, user type, age, height, occupation,
 * city, monthly income, marital status and education, and reports the choices through
 * FilterListener. onCreate reads the option lists from Hawk, builds three grid lists, starts the
 * province load that later creates the city picker, wires the clicks, and then applies any
 * FilterEntity passed to the constructor. Selections live in the fields and adapters until the
 * filter button packs them into a new FilterEntity. The clear button sends an empty one instead.
 * Both buttons then dismiss the popup.
 */
package com.braneria.modulebase.dialog.filter

import android.content.Context
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braneria.modulebase.R
import com.braneria.modulebase.entity.FilterEntity
import com.braneria.modulebase.entity.KeyValueEntity
import com.braneria.modulebase.entity.ProvinceChildModel
import com.braneria.modulebase.entity.ProvinceModel
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.extensions.dpToPx
import com.braneria.modulebase.extensions.getColorCompat
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setOnClick
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.BannerJumper
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration2
import com.braneria.modulebase.widgets.rangeseekbar.RangeSeekBar
import com.lxj.xpopup.core.BottomPopupView
import com.orhanobut.hawk.Hawk

class FilterPopupView: BottomPopupView {

    /**
     * Filled in onCreate; reading any lateinit list or adapter before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var memberCareerOptions:List<KeyValueEntity>
    private lateinit var educationOptions:ArrayList<KeyValueEntity>
    /**
     * Set by the city picker or rebuilt from a restored cityCode/cityName; null means no city goes
     * into the result.
     */
    private var selectedCity:ProvinceChildModel ? = null
    private var selectedOccupation:KeyValueEntity? = null
    /**
     * Stays null until provinces finish loading, so tapping the location row before then does
     * nothing.
     */
    private var selectedPicker: OptionsPickerView<IPickerViewData>? = null
    /**
     * 1 or 2 once a user-type button is tapped or restored; null otherwise, and sent as null.
     */
    private var userType: Int?=null
    private lateinit var monthlyAdapter: MonthlyFilterAdapter
    /**
     * 1 for male, 2 for female, or null when never chosen, following updateGender.
     */
    private var gender:Int?=null
    private lateinit var monthlyIncomeOptions:ArrayList<KeyValueEntity>
    private lateinit var maritalStatusOptions:ArrayList<KeyValueEntity>
    private lateinit var educationAdapter: MonthlyFilterAdapter
    private lateinit var marriageAdapter: MonthlyFilterAdapter
    private var filterListener: FilterListener? = null
    private var filterEntity: FilterEntity?=null
    private var isGenderFilter = false
    fun setFilterPopupListener(filterPopupListener: FilterListener) {
        this.filterListener = filterPopupListener
    }

    constructor(context: Context) : super(context)

    /**
     * isGender only controls whether the gender row is shown; filterEntity seeds the initial state
     * in onCreate().
     */
    constructor(isGender: Boolean = false, context: Context, filterEntity: FilterEntity) : this(context) {
        this.isGenderFilter = isGender
        this.filterEntity = filterEntity
    }


    override fun getImplLayoutId(): Int {
       return R.layout.fragment_dialog_filter
    }
    override fun getMaxHeight(): Int {
        // Caps the sheet at four fifths of the screen height, e.g. 2000 px gives 1600 px.
        return context.resources.displayMetrics.heightPixels * 4 / 5
    }

    override fun onCreate() {//在这里处理点击事件
        super.onCreate()
        // The fetched lists are changed in place below: one marital entry is removed and a key -1
        // "不限" entry is prepended to income and education.
        memberCareerOptions = Hawk.get<List<KeyValueEntity>>("member_career")
        monthlyIncomeOptions = Hawk.get<ArrayList<KeyValueEntity>>("member_monthly_income")
        maritalStatusOptions = Hawk.get<ArrayList<KeyValueEntity>>("member_marital_status")
        educationOptions = Hawk.get<ArrayList<KeyValueEntity>>("member_education")
        var userEntity = Hawk.get("user_info", UserEntity())
        // The user-type row shows only for userRole 1; otherwise userType stays null unless
        // tapped or restored from the filter.
        if(userEntity.userRole == 1){
            findViewById<ConstraintLayout>(R.id.clUser)!!.setVisible()
        }else{
            findViewById<ConstraintLayout>(R.id.clUser)!!.setGone()
        }
        // Removes the marital option with key 4 from the grid; if several match, only the last one
        // found is removed, and if none match the list is unchanged.
        var entryToRemove: KeyValueEntity?
        entryToRemove = null
        for (keyValueEntity in maritalStatusOptions) {
            if (keyValueEntity.key == 4) entryToRemove = keyValueEntity
        }
        entryToRemove?.let { maritalStatusOptions.remove(it) }

        if(isGenderFilter){
            findViewById<ConstraintLayout>(R.id.clGender)!!.setVisible()

        }
        // Puts the key -1 "不限" option at index 0, so a restored or selected key -1 maps to the
        // first cell.
        monthlyIncomeOptions.add(0, KeyValueEntity(-1, "不限"))
        monthlyAdapter = MonthlyFilterAdapter(monthlyIncomeOptions,true)
        findViewById<RecyclerView>(R.id.rvMonthly)!!.apply {
            this.layoutManager = GridLayoutManager(this@FilterPopupView.context, 3)
            addItemDecoration(GridSpacingItemDecoration2(3, dpToPx(16), false))
            this.adapter = monthlyAdapter
        }
        // Each grid forwards taps to onItemSelected, which turns the position into a key for
        // selectKey.
        monthlyAdapter.setOnItemClickListener { _, _, position ->
            onItemSelected(monthlyAdapter, position)
        }
        marriageAdapter = MonthlyFilterAdapter(maritalStatusOptions)
        findViewById<RecyclerView>(R.id.rvMarriage)!!.apply {

            this.layoutManager = GridLayoutManager(this@FilterPopupView.context, 3)
            addItemDecoration(GridSpacingItemDecoration2(3, dpToPx(16), false))
            this.adapter = marriageAdapter
        }
        marriageAdapter.setOnItemClickListener { _, _, position ->
            onItemSelected(marriageAdapter, position)
        }
        educationOptions.add(0, KeyValueEntity(-1, "不限"))
        educationAdapter = MonthlyFilterAdapter(educationOptions,true)
        findViewById<RecyclerView>(R.id.rvEdu)!!.apply {
            this.layoutManager = GridLayoutManager(this@FilterPopupView.context, 3)
            addItemDecoration(GridSpacingItemDecoration2(3, dpToPx(16), false))
            this.adapter = educationAdapter
        }
        educationAdapter.setOnItemClickListener { _, _, position ->
            onItemSelected(educationAdapter, position)
        }
        (context as? AppCompatActivity)?.let { loadProvinces(it) }

        bindClicks()

        // Restoring runs after the adapters and clicks are set up, so selectKey and updateGender
        // work on live views. Fields left null in the entity keep their defaults.
        filterEntity?.let{
            gender = it.gender
            it.gender?.let{
                updateGender(it == 1)
            }
            userType = it.userType
            it.userType?.let{
                updateUserGender(it == 1)
            }
            it.minUserAge?.let { findViewById<RangeSeekBar>(R.id.rsbAge)!!.setSelectedMinValue(it) }
            it.maxUserAge?.let { findViewById<RangeSeekBar>(R.id.rsbAge)!!.setSelectedMaxValue(it) }
            it.minHeigth?.let { findViewById<RangeSeekBar>(R.id.rsbHeight)!!.setSelectedMinValue(it) }
            it.maxHeigth?.let { findViewById<RangeSeekBar>(R.id.rsbHeight)!!.setSelectedMaxValue(it) }
            // Looks up the career entry with the stored key; the loop does not stop early, so with
            // duplicate keys the last match wins. An unknown key leaves the row unset.
            it.occupation?.let{
                for(keyValueEntity in memberCareerOptions){
                    if(keyValueEntity.key == it){
                        selectedOccupation = keyValueEntity
                        findViewById<TextView>(R.id.tvOccupation)!!.text = keyValueEntity.value

                    }
                }
            }
            // Only code and name are restored. The label shows cityName even though the picker
            // itself is not repositioned.
            if(it.cityCode!=null){
                val provinceChildModel = ProvinceChildModel()
                provinceChildModel.code = it.cityCode
                provinceChildModel.name = it.cityName
                selectedCity = provinceChildModel
                findViewById<TextView>(R.id.tvLocation)!!.text = it.cityName
            }

            it.maritalStatus?.let {
                marriageAdapter.selectKey(it)
            }

            // Undoes the ", " join made on submit: "1, 3" splits to "1" and " 3", which are
            // trimmed and selected as 1 and 3. A piece that is not an integer makes toInt throw
            // NumberFormatException.
            it.monthlyProfile?.let {
                if(it.isNotEmpty()){
                    val split = it.split(",")
                    for(string in split){
                        monthlyAdapter.selectKey(string.trim().toInt())
                    }
                }

            }
            it.educationBackground?.let {
                if(it.isNotEmpty()){
                    val split = it.split(",")
                    for(string in split){
                        educationAdapter.selectKey(string.trim().toInt())
                    }
                }

            }


        }
    }

    /**
     * Keeps the two gender buttons mutually exclusive and stores 1 or 2 in gender.
     */
    private fun updateGender(isMale:Boolean){
        if (isMale) {
            gender = 1
            findViewById<TextView>(R.id.tvMale)!!.isSelected=true
            findViewById<TextView>(R.id.tvFemale)!!.isSelected=false
        } else {
            gender=2
            findViewById<TextView>(R.id.tvMale)!!.isSelected=false
            findViewById<TextView>(R.id.tvFemale)!!.isSelected=true
        }
    }
    /**
     * Same pattern for the user-type row, writing userType instead of gender.
     */
    private fun updateUserGender(isMale:Boolean){
        if (isMale) {
            userType = 1
            findViewById<TextView>(R.id.tvUserMale)!!.isSelected=true
            findViewById<TextView>(R.id.tvUserFemale)!!.isSelected=false
        } else {
            userType=2
            findViewById<TextView>(R.id.tvUserMale)!!.isSelected=false
            findViewById<TextView>(R.id.tvUserFemale)!!.isSelected=true
        }
    }
    private fun bindClicks(){
        findViewById<RelativeLayout>(R.id.rlOccupation)!!.setOnClick {
            // A new occupation picker is built on every tap; see showOptionPicker.
            showOptionPicker(memberCareerOptions,"选择职业",findViewById<TextView>(R.id.tvOccupation)!!)
        }
        findViewById<RelativeLayout>(R.id.rlLocation)!!.setOnClick {
            selectedPicker?.show(it)
        }
        findViewById<TextView>(R.id.tvMale)!!.setOnClick {
            updateGender(true)
        }
        findViewById<TextView>(R.id.tvFemale)!!.setOnClick {
           updateGender(false)
        }
        findViewById<TextView>(R.id.tvUserMale)!!.setOnClick {
            updateUserGender(true)
        }
        findViewById<TextView>(R.id.tvUserFemale)!!.setOnClick {
            updateUserGender(false)
        }
        findViewById<TextView>(R.id.tvFilter)!!.setOnClick {
            // A fresh entity is built on every submit, so only values currently chosen are sent;
            // gender and userType may be null.
            val filterEntity = FilterEntity()
            filterEntity.gender = gender
            filterEntity.userType = userType
            // Seek bar values are truncated with toInt, e.g. 25.7 becomes 25.
            filterEntity.minUserAge = findViewById<RangeSeekBar>(R.id.rsbAge)!!.selectedMinValue.toInt()
            filterEntity.maxUserAge = findViewById<RangeSeekBar>(R.id.rsbAge)!!.selectedMaxValue.toInt()
            filterEntity.minHeigth = findViewById<RangeSeekBar>(R.id.rsbHeight)!!.selectedMinValue.toInt()
            filterEntity.maxHeigth = findViewById<RangeSeekBar>(R.id.rsbHeight)!!.selectedMaxValue.toInt()

            selectedOccupation?.let {
                filterEntity.occupation = it.key
            }
            var monthlyList = ArrayList<Int>()
            for(data in monthlyAdapter.data){
                if(data.isSelected){
                    monthlyList.add(data.key)
                }
            }
            // joinToString uses ", " as its separator, so keys [1, 3] give "1, 3" and no selection
            // gives "", which the restore code skips.
            filterEntity.monthlyProfile = monthlyList.joinToString { it.toString() }.trim()
            selectedCity?.let{
                // A "全部" pick can carry a null code (the leading all-regions entry) or the
                // province's code, while cityName takes whatever the label shows.
                filterEntity.cityCode = it.code
                filterEntity.cityName = findViewById<TextView>(R.id.tvLocation)!!.text.toString()
            }
            // Keeps the key of the last selected marital item; with nothing selected maritalStatus
            // stays at its default.
            for(data in marriageAdapter.data){
                if(data.isSelected){
                    filterEntity.maritalStatus = data.key
                }
            }
            var eduList = ArrayList<Int>()
            for(data in educationAdapter.data){
                if(data.isSelected){
                    eduList.add(data.key)
                }
            }
            filterEntity.educationBackground = eduList.joinToString { it.toString() }.trim()
            LogUtil.trace("------------>${filterEntity}")

            filterListener?.onFilter(filterEntity)
            dismiss()
        }
        findViewById<TextView>(R.id.tvClear)!!.setOnClick {
            // Sends a default entity without resetting the widgets; the next popup is seeded only
            // by whatever entity its caller passes in.
            filterListener?.onFilter(FilterEntity())
            dismiss()
        }
    }
    /**
     * Builds two parallel lists for a two-level picker: provinceItems[i] and cityItems[i] describe
     * the same province.
     */
    private fun loadProvinces(lifecycleOwner: LifecycleOwner) {

        val provinceItems = ArrayList<ProvinceModel>()
        val cityItems = ArrayList<List<ProvinceChildModel>>()

        BannerJumper.Holder.getInstance().loadProvinces(lifecycleOwner as Context).observe(lifecycleOwner, Observer {
            // Each emitted value is parsed by Gson as a JSON array of ProvinceModel.
            var provinces = Gson().fromJson<List<ProvinceModel>>(it, object : TypeToken<List<ProvinceModel>>() {}.type)
            // A leading "全部" province with a null code stands for all regions. Its only city is
            // the "全部" entry added below.
            val topProvince = ProvinceModel()
            topProvince.name = "全部"
            topProvince.code = null
            topProvince.children = arrayListOf()
            provinceItems.add(topProvince)
            provinceItems.addAll(provinces)
            // Every province, including the leading one, gets a "全部" city at index 0 carrying the
            // province's own code. Picking it therefore selects the whole province, e.g. (province
            // 3, city 0) yields province 3's code.
            provinceItems.forEach {
                val cities = ArrayList<ProvinceChildModel>()
                val topCity = ProvinceChildModel()
                topCity.name = "全部"
                topCity.code = it.code
                topCity.children = arrayListOf()
                it.children.add(0, topCity)
                cities.addAll(it.children)
                cityItems.add(cities)
            }
            showLocationPicker(provinceItems, cityItems)
        })
    }
    /**
     * options1 indexes provinceItems and options2 indexes that province's children, which match
     * cityItems because both share the inserted "全部" entry. Choosing (0, 0) yields a null code and
     * the label "全部".
     */
    private fun showLocationPicker(provinceItems: ArrayList<ProvinceModel>, cityItems: ArrayList<List<ProvinceChildModel>>) {
        selectedPicker = OptionsPickerBuilder(
            context,
            OnOptionsSelectListener { options1, options2, options3, _ ->
                selectedCity = provinceItems[options1].children[options2]
                selectedCity?.apply {
                    // 返回的分别是三个级别的选中位置
                    if (TextUtils.equals(name, "全部")) {
                        // For a province-wide pick the label shows the province name, which is
                        // later sent as cityName.
                        findViewById<TextView>(R.id.tvLocation)!!.text = provinceItems[options1].name
                    } else {
                        findViewById<TextView>(R.id.tvLocation)!!.text = name
                    }
                }
            })
            .setCancelText("取消")
            .setSubmitText("确定")
            .setSubmitColor(context.getColorCompat(R.color.themeColor))
            .setCancelColor(context.getColorCompat(R.color.themeColor))
            .build<IPickerViewData>()
        // The lists are passed as IPickerViewData, which the picker needs to render each entry's
        // name.
        selectedPicker?.setPicker(provinceItems as List<IPickerViewData>, cityItems as List<MutableList<IPickerViewData>>)//二级选择器
    }
    /**
     * Builds and shows a one-column picker over options. The title doubles as a switch: only
     * "选择职业" stores the pick in selectedOccupation, but any title updates the given TextView with
     * the chosen value.
     */
    private fun showOptionPicker(options: List<KeyValueEntity>, title: String, view: TextView) {

        val selectedPicker = OptionsPickerBuilder(
            context, OnOptionsSelectListener { options1, options2, _, _ ->
                when (title) {
                    "选择职业" -> {
                        selectedOccupation = options[options1]
                    }
                }
                view.text = options[options1].value
            })
            .setTitleText(title)
            .setSubmitColor(context.getColorCompat(R.color.themeColor))
            .setCancelColor(context.getColorCompat(R.color.themeColor))
            .build<IPickerViewData>().apply {
            setPicker(options)
            show()
            // When the picker closes, focusAndProcessBackPress is called on this popup so it
            // regains focus and back-key handling.
            setOnDismissListener {
                this@FilterPopupView.focusAndProcessBackPress()
            }
        }
    }
    /**
     * Passes the tapped item's key to the adapter, whose selectKey decides how the selection
     * changes.
     */
    private fun onItemSelected(adapter: MonthlyFilterAdapter, position: Int) {
        val keyValueEntity = adapter.data[position]

        adapter.selectKey(keyValueEntity.key)

    }

    /**
     * Receives the entity built on submit, or an empty FilterEntity on clear; called just before
     * the popup dismisses.
     */
    interface FilterListener {
        fun onFilter(filterEntity: FilterEntity)
    }
}
