/*
 * Runs a shop search screen where the text field drives three panels: search history while the
 * field is empty, live name suggestions while typing, and paged shop results after a search
 * action, city pick or refresh. Each user action is forwarded to the presenter, which answers
 * through the show* callbacks that fill the three adapters and set the loading, empty, error or
 * content state. pageNo and selectedCity are shared by every search path, so a search action, city
 * pick or refresh starts from page 1 and load-more continues from the current page.
 */
package com.braneria.facilitate_love.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.braneria.facilitate_love.R
import com.braneria.facilitate_love.adapter.ShopSearchHistoryAdapter
import com.braneria.facilitate_love.adapter.ShopSearchNameAdapter
import com.braneria.facilitate_love.adapter.ShopListAdapter2
import com.braneria.facilitate_love.base.BaseActivity
import com.braneria.facilitate_love.contract.ShopSampleContract
import com.braneria.facilitate_love.presenter.ShopSearchPresenter
import com.braneria.modulebase.entity.ProvinceChildModel
import com.braneria.modulebase.entity.ProvinceModel
import com.braneria.modulebase.entity.shop.DataListEntity
import com.braneria.modulebase.entity.shop.ShopSampleDetailsEntity
import com.braneria.modulebase.entity.shop.ShopSearchEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.KeyboardUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.widgets.MultiStateView

import kotlinx.android.synthetic.main.activity_shop_search.*

@Route(path = "/facilitate_love/activity/ShopSearchActivity")
class ShopSearchActivity : BaseActivity<ShopSampleContract.ShopSamplePresenter>(), ShopSampleContract.ShopSampleView {
    // Each adapter is created lazily on first use and is attached to its RecyclerView in init.
    private val mHistoryAdapter by lazy { ShopSearchHistoryAdapter() }
    private val mNameAdapter by lazy { ShopSearchNameAdapter() }
    private val mShopAdapter by lazy { ShopListAdapter2() }
    // Stays null until showProvinces builds it, so tapping the filter button before then does
    // nothing because of the safe call.
    private var pickerView: OptionsPickerView<com.contrarywind.interfaces.IPickerViewData>? = null
    // Page most recently requested. It is set to 1 by a search action, a city pick or a refresh,
    // raised by load-more, and lowered again when a later page fails.
    private var pageNo = 1
    // Only the first history delivery decides whether the history panel is shown; later
    // deliveries, such as the one after clearing, only replace its items.
    private var firstLoad = true
    // While no city has been picked, searches send a null city code.
    private var selectedCity: ProvinceChildModel? = null

    override fun showSamples(data: DataListEntity<ShopSampleDetailsEntity>) {
        cl_search_shop.isRefreshing = false
        // Page 1 replaces the list; an empty first page also hides the city filter button and its
        // label.
        if (data.dataPageNo == 1) {
            if (data.dataList.isEmpty()) {
                // empty state
                mv_state.setViewState(MultiStateView.VIEW_STATE_EMPTY)
                iv_screen_history.setGone()
                tv_shop_history.setGone()
            } else {
                // content state
                mv_state.setViewState(MultiStateView.VIEW_STATE_CONTENT)
                iv_screen_history.setVisible()
                tv_shop_history.setVisible()
                mShopAdapter.setNewData(data.dataList)
            }
        } else {
            // Any later page is appended to the shop already shown.
            mv_state.setViewState(MultiStateView.VIEW_STATE_CONTENT)
            mShopAdapter.addData(data.dataList)
        }
        mShopAdapter.loadMoreComplete()
        // For example, after three pages of 10, 10 and 5 items with dataCount 25, the list holds
        // 25 items and 25 >= 25 ends load-more.
        if (mShopAdapter.data.size >= data.dataCount) {
            mShopAdapter.loadMoreEnd()
        }
    }

    override fun showSampleError(throwable: Throwable) {
        cl_search_shop.isRefreshing = false
        // A failed later page puts pageNo back, so the next load-more asks for the same page
        // again: page 3 fails, pageNo becomes 2, and the retry raises it to 3.
        if (pageNo > 1) {
            --pageNo
            mShopAdapter.loadMoreFail()
            return
        }
        iv_screen_history.setGone()
        tv_shop_history.setGone()
        // error state
        mv_state.setViewState(MultiStateView.VIEW_STATE_ERROR)
    }

    override fun showSearchHistory(data: List<String>) {
        if (firstLoad) {
            if (data.isEmpty()) {
                cl_search_history.setGone()
            } else {
                cl_search_history.setVisible()
            }
            firstLoad = false
        }
        mHistoryAdapter.setNewData(data)
    }

    // Fills the suggestion list that afterTextChanged requests for each non-empty keyword.
    override fun showSearchResults(names: List<ShopSearchEntity>) {
        mNameAdapter.setNewData(names)
    }

    override fun showProvinces(provinceItems: ArrayList<ProvinceModel>, cityItems: ArrayList<MutableList<ProvinceChildModel>>) {
        // The chosen city is read from provinceItems' children, not from cityItems, so both are
        // expected to list the cities of each province in the same order.
        pickerView = OptionsPickerBuilder(this, object : OnOptionsSelectListener {
            override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                // A city pick re-runs the search from page 1 with the typed keyword.
                selectedCity = provinceItems[options1].children[options2]
                pageNo = 1
                presenter.searchShops(pageNo, selectedCity?.code, et_search.text.toString())
            }
        }).setCancelText("取消").setSubmitText("确定").build()
        pickerView?.setPicker(provinceItems as List<com.contrarywind.interfaces.IPickerViewData>, cityItems as List<List<com.contrarywind.interfaces.IPickerViewData>>)
    }

    override fun getLayoutId(): Int = R.layout.activity_shop_search

    override fun initImmersionBar() {
        ImmersionBar.with(this).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init()
    }

    override fun loadData() {
        tv_cancel.setOnClickListener { finish() }
        iv_delete_history.setOnClickListener {
            presenter.clearSearchHistory()
        }
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard search action runs a search; returning false leaves the action
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    cl_search_shop.setVisible()
                    cl_search_name.setGone()
                    cl_search_history.setGone()
                    // loading state
                    mv_state.viewState = MultiStateView.VIEW_STATE_LOADING
                    pageNo = 1
                    // Searches with the current city code and the text now in the field.
                    presenter.searchShops(pageNo, selectedCity?.code, et_search.text.toString())
                }
                return false
            }
        })
        et_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                val keyword = s.toString()
                // Keeps the caret at the end, so text placed by setText from a history tap sits
                // before the cursor.
                et_search.setSelection(keyword.length)
                // Any edit hides the results panel until the next search.
                cl_search_shop.setGone()
                // An empty field brings history back and clears nothing else; a non-empty one asks
                // the presenter for name suggestions.
                if (keyword.isEmpty()) {
                    iv_cancel_search.setGone()
                    cl_search_name.setGone()
                    cl_search_history.setVisible()
                } else {
                    iv_cancel_search.setVisible()
                    cl_search_name.setVisible()
                    cl_search_history.setGone()
                    presenter.loadSearchResults(keyword)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Setting empty text fires afterTextChanged, which hides suggestions and shows history.
        iv_cancel_search.setOnClickListener { et_search.setText("") }
        mHistoryAdapter.setOnItemClickListener { adapter, view, position ->
            val keyword = mHistoryAdapter.data[position]
            // setText fires afterTextChanged, which shows the name list and requests suggestions.
            et_search.setText(keyword)
        }
        mNameAdapter.setOnItemClickListener { adapter, view, position ->
            presenter.saveSearchKeyword(et_search.text?.toString())
            RouterNavigator.openShopDetails(this, mNameAdapter.data[position].kid)
        }
        mShopAdapter.setOnItemClickListener { adapter, view, position ->
            RouterNavigator.openShopDetails(this, mShopAdapter.data[position].kid)
        }
        iv_screen_history.setOnClickListener {
            pickerView?.show()
        }
        // Load-more asks for the next page with the same city and keyword; showSamples or
        // showSampleError reports back.
        mShopAdapter.setOnLoadMoreListener({ ++pageNo
            presenter.searchShops(pageNo, selectedCity?.code, et_search.text.toString())  }, recycler_shop)
        // Pull-to-refresh reloads page 1 and shows the loading state until showSamples or
        // showSampleError clears isRefreshing.
        cl_search_shop.setOnRefreshListener { pageNo = 1
            mv_state.viewState = MultiStateView.VIEW_STATE_LOADING
            presenter.searchShops(pageNo, selectedCity?.code, et_search.text.toString()) }
    }

    override fun init() {
        KeyboardUtils.attach(this)
        // History and provinces are requested here; they arrive through showSearchHistory and
        // showProvinces.
        presenter.loadSearchHistory()
        presenter.loadProvinces(this)
        // Rows wrap, so history keywords flow across lines as chips.
        recycler_history.layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        recycler_history.adapter = mHistoryAdapter
        recycler_name.layoutManager = LinearLayoutManager(this)
        recycler_name.adapter = mNameAdapter
        recycler_shop.layoutManager = LinearLayoutManager(this)
        recycler_shop.adapter = mShopAdapter
    }

    override fun createPresenter(): ShopSampleContract.ShopSamplePresenter {
        // The presenter receives this activity as its view, which is how its results reach the
        // show* callbacks.
        return ShopSearchPresenter(this)
    }

}
