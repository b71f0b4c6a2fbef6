/*
 * A form row for the marriage-seeking publish screen. It shows a label, an optional red asterisk,
 * a hint line that later shows the chosen value, a selector icon on the right and a bottom
 * divider, all laid out with constraints in code. Callers choose what backs the row by calling one
 * of the load or set methods: a plain option list, a province–city picker or a date picker. Each
 * of these builds a picker and stores it in a field. Tapping the row shows every picker that has
 * been built. On confirm, the picker writes the chosen text into the hint view, restyles it black
 * at 17 and passes the same text to mPickViewClickListener.
 */
package com.braneria.takesingle.ui.new_publish

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braneria.modulebase.entity.KeyValueEntity
import com.braneria.modulebase.entity.ProvinceChildModel
import com.braneria.modulebase.entity.ProvinceModel
import com.braneria.modulebase.util.BannerJumper
import com.braneria.modulebase.util.DateUtils2
import com.braneria.modulebase.extensions.dpToPx
import com.braneria.takesingle.R
import com.orhanobut.hawk.Hawk
import java.util.ArrayList

/**
 * 徵婚启示组件
 */
class MarriageSeekView : ConstraintLayout {

    /**
     * Filled from the text XML attribute in the constructor. initViews copies it into the label
     * once, so changing it later does not update the label.
     */
    var mTvNameText: String = ""
    /**
     * Filled from the hint attribute. Like the label, it is copied into hintView only once, by
     * initViews.
     */
    var mTvHintText: String = ""
    /**
     * Read only in initViews: true makes the asterisk VISIBLE, false makes it GONE.
     */
    var mRequired: Boolean = false
    /**
     * Property initializers run after the super constructor and before the secondary constructor
     * body, so these children exist and context is set by the time initViews uses them.
     */
    private val nameView = TextView(context)
    private val hintView = TextView(context)
    private val selectorView = ImageView(context)
    private val requiredView = TextView(context)
    private val dividerView = View(context)
    /**
     * Built by initSimplePicker. Each setData, setNewData or load call replaces it with a new
     * picker.
     */
    private var simplePicker: OptionsPickerView<KeyValueEntity>? = null
    /**
     * Assigned inside the observer in getLocation, so it stays null until province data is
     * delivered.
     */
    private var regionPicker: OptionsPickerView<IPickerViewData>? = null
    /**
     * Assigned only by initDatePicker.
     */
    private var datePicker: TimePickerView? = null
    /**
     * Receives the same text that any picker writes into the hint view on confirm.
     */
    var mPickViewClickListener: ((String) -> Unit)? = null

    /**
     * Delegates with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        // Missing text and hint become empty strings, and required defaults to false. recycle()
        // releases the TypedArray and must come after every read.
        context.obtainStyledAttributes(attrs, R.styleable.MarriageSeekView).run {
            mTvNameText = getString(R.styleable.MarriageSeekView_text) ?: ""
            mTvHintText = getString(R.styleable.MarriageSeekView_hint) ?: ""
            mRequired = getBoolean(R.styleable.MarriageSeekView_required, false)
            recycle()
        }
        // Must run after the attributes are read, because initViews copies mTvNameText,
        // mTvHintText and mRequired into the child views.
        initViews()
    }

    /**
     * Same effect as assigning mPickViewClickListener directly.
     */
    fun setOnPickViewClickListener(block: (String) -> Unit) {
        mPickViewClickListener = block
    }

    /**
     * 女性性格特点
     */
    private fun setFemalePersonalityTraits() {
        // Six labels, each wrapped by setData with -1 as the first constructor argument.
        setData(
            "古灵精怪", "温柔贤淑", "平易近人", "热情活跃", "善解人意", "成熟知性"
        )
    }

    /**
     * 按性别选择性格特点
     */
    fun setPersonalityByGender(gender: Int) {
        // Only 1 selects the male list. Any other value, including 0 or a negative value, gives
        // the female list.
        when (gender) {
            1 -> setMalePersonalityTraits()
            else -> setFemalePersonalityTraits()
        }
    }

    /**
     * 男性性格特点
     */
    private fun setMalePersonalityTraits() {
        setData(
            "成熟稳重", "认真谨慎", "诚恳老实",
            "热情洋溢", "直爽豁达", "善解人意", "成熟知性"
        )
    }

    fun loadCustomAgeRange() {
        // Uses the list cached in Hawk under this key with its own entries. If nothing is stored,
        // the picker gets the single option "null" through setData.
        val keyValueEntityList = Hawk.get<List<KeyValueEntity>>("custom_age_range")
        if (keyValueEntityList == null) {
            setData("null")
        } else {
            setNewData(keyValueEntityList)
        }
    }

    fun loadCustomHeightRange() {
        // Same pattern as loadCustomAgeRange, keyed by custom_height_range.
        val keyValueEntityList = Hawk.get<List<KeyValueEntity>>("custom_height_range")
        if (keyValueEntityList == null) {
            setData("null")
        } else {
            setNewData(keyValueEntityList)
        }
    }

    fun loadCustomMonthlyProfile() {
        // Same pattern, keyed by custom_monthly_profile.
        val keyValueEntityList = Hawk.get<List<KeyValueEntity>>("custom_monthly_profile")
        if (keyValueEntityList == null) {
            setData("null")
        } else {
            setNewData(keyValueEntityList)
        }
    }

    fun loadMonthlyIncome() {
        // Same pattern, keyed by member_monthly_income.
        val keyValueEntityList = Hawk.get<List<KeyValueEntity>>("member_monthly_income")
        if (keyValueEntityList == null) {
            setData("null")
        } else {
            setNewData(keyValueEntityList)
        }
    }

    fun loadCareerOptions() {
        // Same pattern, keyed by member_career.
        val keyValueEntityList = Hawk.get<List<KeyValueEntity>>("member_career")
        if (keyValueEntityList == null) {
            setData("null")
        } else {
            setNewData(keyValueEntityList)
        }
    }

    fun loadLocationData() {
        // regionPicker is built only when getLocation's observer receives data, not during this
        // call.
        getLocation()
    }

    fun loadMaritalStatus() {
        // Same pattern, keyed by member_marital_status.
        val keyValueEntityList = Hawk.get<List<KeyValueEntity>>("member_marital_status")
        if (keyValueEntityList == null) {
            setData("null")
        } else {
            setNewData(keyValueEntityList)
        }
    }

    fun loadMemberEducation() {
        // Same pattern, keyed by member_education.
        val keyValueEntityList = Hawk.get<List<KeyValueEntity>>("member_education")
        if (keyValueEntityList == null) {
            setData("null")
        } else {
            setNewData(keyValueEntityList)
        }
    }

    fun setMarriageIntentOptions() {
        setData("合适可闪婚", "一年内", "两年内", "两年以上", "时机成熟就结婚")
    }

    fun setCarOptions() {
        setData("有车", "无车", "保密")
    }

    fun setHouseOptions() {
        setData("有房", "无房", "保密")
    }

    fun setChildOptions() {
        setData("有", "无")
    }

    fun setAgeRangeData() {
        setData(ArrayList<String>().apply {
            // Inclusive range: 13 entries, from 18岁 to 30岁.
            for (i in 18..30) {
                add("${i}岁")
            }
        })
    }

    fun setHeightData() {
        setData(ArrayList<String>().apply {
            // Inclusive range: 61 entries, from 140cm to 200cm.
            for (i in 140..200) {
                add("${i}cm")
            }
        })
    }

    fun setWeightData() {
        setData(ArrayList<String>().apply {
            // Inclusive range: 71 entries, from 30kg to 100kg.
            for (i in 30..100) {
                add("${i}kg")
            }
        })
    }

    private fun initViews() {
        // Order matters. Each Style's layoutParams is built when its call is evaluated, and
        // requiredView and hintView read nameView.id while selectorView and dividerView read
        // hintView.id. So nameView and hintView must already have their ids set by earlier
        // activateView calls.
        activateView(nameView, Style(
            id = R.id.tv_marriage_seek_text,
            text = mTvNameText,
            textColor = "#000000",
            textSize = 17,
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // dpToPx converts the 25 dp top margin to pixels.
                topMargin = dpToPx(25)
                topToTop = ConstraintSet.PARENT_ID
                leftToLeft = ConstraintSet.PARENT_ID
            }
        ))
        activateView(requiredView, Style(
            id = R.id.iv_marriage_seek_required,
            text = "*",
            textColor = "#FF6D6D",
            textSize = 14,
            visibility = if (mRequired) View.VISIBLE else View.GONE,
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Places the asterisk to the right of the label and centres it vertically by tying
                // its top and bottom to the label's.
                leftToRight = nameView.id
                topToTop = nameView.id
                bottomToBottom = nameView.id
                leftMargin = dpToPx(5)
            }
        ))
        activateView(hintView, Style(
            id = R.id.tv_marriage_seek_hint,
            textSize = 15,
            textColor = "#AAAAAA",
            text = mTvHintText,
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Puts the hint under the label, aligned with the label's left edge.
                topToBottom = nameView.id
                leftToLeft = nameView.id
                topMargin = dpToPx(9)
            }
        ))
        activateView(selectorView, Style(
            id = R.id.iv_marriage_seek_selector,
            res = R.drawable.iv_marriage_seek_selector,
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Pins the selector to the parent's right edge and centres it on the hint line.
                rightToRight = ConstraintSet.PARENT_ID
                topToTop = hintView.id
                bottomToBottom = hintView.id
            }
        ))
        activateView(dividerView, Style(
            color = "#ffeeeeee",
            layoutParams = LayoutParams(0, 1).apply {
                topToBottom = hintView.id
                leftToLeft = ConstraintSet.PARENT_ID
                rightToRight = ConstraintSet.PARENT_ID
                topMargin = dpToPx(25)
            })
        )
        // Children are added after their ids and params are set, so the constraints resolve
        // against sibling ids.
        addView(nameView)
        addView(hintView)
        addView(requiredView)
        addView(selectorView)
        addView(dividerView)
        // Calls show() on each picker field that is non-null. Fields that were never built are
        // skipped by the safe calls.
        setOnClickListener {
            simplePicker?.show()
            datePicker?.show()
            regionPicker?.show()
        }
    }

    /**
     * Applies only the non-null Style fields. Text, colour and size go only to a TextView, the
     * image resource only to an ImageView, and background and visibility to any view.
     * Color.parseColor accepts #RRGGBB and #AARRGGBB, so the divider's #ffeeeeee is fully opaque.
     */
    private fun activateView(view: View, style: Style) {
        style.id?.let { view.id = it }
        style.layoutParams?.let { view.layoutParams = it }
        when(view) {
            is TextView -> {
                style.textColor?.let { view.setTextColor(Color.parseColor(it)) }
                // TextView.textSize interprets the value in sp.
                style.textSize?.let { view.textSize = it.toFloat() }
                style.text?.let { view.text = it }
            }
            is ImageView -> {
                style.res?.let { view.setImageResource(it) }
            }
        }
        style.color?.let { view.setBackgroundColor(Color.parseColor(it)) }
        style.visibility?.let { view.visibility = it }
    }

    fun setData(vararg data: String) {
        // Varargs convenience that forwards to the list overload.
        setData(data.asList())
    }

    fun setData(data: List<String>) {
        // Wraps each string with -1 as the first argument. For example, setData("有","无") yields
        // two entries, (-1, 有) and (-1, 无), which then build the picker.
        val keyValueEntityList = ArrayList<KeyValueEntity>()
        for (value in data) {
            keyValueEntityList.add(KeyValueEntity(-1, value))
        }
        setNewData(keyValueEntityList)
    }

    fun setNewData(data: List<KeyValueEntity>) {
        // Each call builds a new simple picker, and the previous one is dropped.
        initSimplePicker(data)
    }

    private fun initSimplePicker(data: List<KeyValueEntity>) {
        // The listener captures this same list, so options1, the first-column index, maps straight
        // back to the chosen entry. The other columns are ignored.
        simplePicker = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, _, _, _ ->
            val content = data[options1].value
            hintView.text = content
            hintView.setTextColor(Color.parseColor("#000000"))
            hintView.textSize = 17f
            mPickViewClickListener?.invoke(content)
        })
            .setCancelText("取消")
            .setSubmitText("确定")
            .build()
        // A single list gives a one-column picker.
        simplePicker?.setPicker(data)
    }

    /**
     * 加载地区选择器组件数据
     */
    private fun getLocation() {
        // Both lists are created per call and filled only inside the observer.
        val options1Items = arrayListOf<ProvinceModel>()
        val options2Items = arrayListOf<ArrayList<ProvinceChildModel>>()
        // The view's context is cast to LifecycleOwner, so the hosting context must be one, such
        // as an activity.
        BannerJumper.Holder.getInstance()
            .loadProvinces(context)
            .observe(context as LifecycleOwner, Observer { pcaoData ->
                val parseArray = Gson().fromJson<List<ProvinceModel>>(pcaoData, object : TypeToken<List<ProvinceModel>>() {}.type)
                // A 全部 entry with a null code is added first, so the first column starts with an
                // all-regions choice.
                options1Items.add(ProvinceModel().apply {
                    name = "全部"
                    code = null
                    children = arrayListOf()
                })
                options1Items.addAll(parseArray)
                // Each province, the 全部 entry included, gets a 全部 city carrying its code at index
                // 0. A copy of its children then becomes its second-column list, so both lists
                // stay index-aligned.
                options1Items.forEach {
                    val options2Children = arrayListOf<ProvinceChildModel>()
                    it.children.add(0, ProvinceChildModel().apply {
                        name = "全部"
                        code = it.code
                        children = arrayListOf()
                    })
                    options2Children.addAll(it.children)
                    options2Items.add(options2Children)
                }

                regionPicker = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, _, _ ->
                    val province = options1Items[options1].name
                    // options2 indexes the province's own children, where index 0 is the prepended
                    // 全部 city.
                    val city = options1Items[options1].children[options2].name
                    // Strips 全部 from the city only. 全部 plus 全部 yields 全部, a province with its 全部
                    // city yields just the province name, and a real city yields the province name
                    // followed by the city name.
                    val content = "$province${city.replace("全部","")}"
                    hintView.text = content
                    hintView.setTextColor(Color.parseColor("#000000"))
                    hintView.textSize = 17f
                    mPickViewClickListener?.invoke(content)
                })
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .build<IPickerViewData>()
                    .apply {
                        // Two lists give a linked picker: for the selected province i, the second
                        // column shows options2Items[i].
                        setPicker(
                            options1Items as List<IPickerViewData>,
                            options2Items as List<MutableList<IPickerViewData>>
                        )
                    }
            })
    }

    /**
     * 实例化日期选择器
     */
    fun initDatePicker() {
        // Selectable dates run from the -75 year result to the -18 year result, with the -25 year
        // result preselected.
        val startTime = DateUtils2.addYears(null, -75)
        val endTime = DateUtils2.addYears(null, -18)
        val defaultTime = DateUtils2.addYears(null, -25)
        datePicker = TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            val content = DateUtils2.formatDate(date, null)
            hintView.text = content
            hintView.setTextColor(Color.parseColor("#000000"))
            hintView.textSize = 17f
            mPickViewClickListener?.invoke(content)
        })
            .setCancelText("取消")
            .setSubmitText("确定")
            .setDate(DateUtils2.getCalendar(defaultTime))
            .setRangDate(DateUtils2.getCalendar(startTime), DateUtils2.getCalendar(endTime))
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build()
    }

    /**
     * Options for activateView, where a null field means leave that property unchanged.
     * layoutParams has no default, so every Style must supply one.
     */
    private data class Style(
        val id: Int? = null,
        val text: String? = null,
        val res: Int? = null,
        val color: String? = null,
        val textColor: String? = null,
        val textSize: Int? = null,
        val visibility: Int? = null,
        val layoutParams: LayoutParams
    )
}
