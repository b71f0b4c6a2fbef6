/*
 * Runs a member search screen with three stacked panels: saved keywords, live name suggestions and
 * a paged result list, of which showOnlyPanel keeps one visible. Text edits ask the presenter for
 * suggestions, and the keyboard search action starts a paged member query. The presenter answers
 * through the show* callbacks, which fill the matching adapter. The pageIndex field is shared by
 * the search action, swipe refresh, load-more and both page callbacks, so it has to match the page
 * of the request in flight.
 */
package com.braneria.ui.love

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.braneria.R
import com.braneria.modulebase.entity.FilterEntity
import com.braneria.modulebase.entity.guest.search.MemberBasicEntity
import com.braneria.modulebase.entity.guest.search.SampleMemberBasicEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.KeyboardUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.widgets.MultiStateView
import com.braneria.takesingle.base.BaseActivity
import com.braneria.ui.love.guest.SearchHistoryAdapter
import com.braneria.ui.love.guest.SearchNameAdapter
import com.braneria.ui.love.guest.SearchResultAdapter

class GuestSearchActivity : BaseActivity<GuestContract.GuestPresenter>(), GuestContract.GuestView {
    /**
     * Read from the launching intent in initViews; a new FilterEntity is used when the extra is
     * absent or of another type.
     */
    private var filterEntity: FilterEntity? = null
    /**
     * Page number of the latest member page request, starting at 1; page 1 replaces the result
     * list, higher pages append to it.
     */
    private var pageIndex = 1

    /**
     * Each adapter is created on first use, and that single instance is shared by initAdapter, the
     * listeners and the show* callbacks.
     */
    private val mHistoryAdapter by lazy { SearchHistoryAdapter() }
    private val mNameAdapter by lazy { SearchNameAdapter() }
    private val mResultAdapter by lazy { SearchResultAdapter() }

    /**
     * findViewById runs only on first access, which must come after the layout is set; the !!
     * turns a missing view into an immediate exception.
     */
    private val mHistoryRecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_history)!! }
    private val mNameRecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_name)!! }
    private val mResultRecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_result)!! }

    private val mHistoryLayout by lazy { findViewById<View>(R.id.cl_history)!! }
    private val mNameLayout by lazy { findViewById<View>(R.id.cl_name)!! }
    private val mResultLayout by lazy { findViewById<View>(R.id.cl_result)!! }

    private val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel)!! }
    private val ivDeleteHistory by lazy { findViewById<ImageView>(R.id.iv_delete_history)!! }
    private val ivCancelSearch by lazy { findViewById<ImageView>(R.id.iv_cancel_search)!! }
    private val etSearch by lazy { findViewById<EditText>(com.valdaren.braneria.R.id.et_search)!! }
    private val mvState by lazy { findViewById<MultiStateView>(R.id.mv_state)!! }
    private val swRefresh by lazy { findViewById<SwipeRefreshLayout>(R.id.sw_refresh)!! }

    // Hides the three panels and shows only the given one
    val showOnlyPanel = fun(panel: View) {
        setGone(mResultLayout)
        setGone(mNameLayout)
        setGone(mHistoryLayout)
        setVisible(panel)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .navigationBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .init()
    }


    override fun initToolBar() {
    }

    override fun initViews() {
        // as? yields null instead of throwing when the extra is missing or not a FilterEntity, so
        // the elvis fallback applies.
        filterEntity = intent.getSerializableExtra("filterEntity") as? FilterEntity ?: FilterEntity()


        KeyboardUtils.attach(this)
        initAdapter()
        initListeners()
    }

    private fun initAdapter() {
        presenter.loadSearchHistory()
        // Keywords are laid out in rows that wrap onto new lines, while names and results use
        // plain vertical lists.
        mHistoryRecyclerView.layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        mHistoryRecyclerView.adapter = mHistoryAdapter

        mNameRecyclerView.layoutManager = LinearLayoutManager(this)
        mNameRecyclerView.adapter = mNameAdapter

        mResultRecyclerView.layoutManager = LinearLayoutManager(this)
        mResultRecyclerView.adapter = mResultAdapter
    }

    private fun initListeners() {
        tvCancel.setOnClickListener { finish() }
        ivDeleteHistory.setOnClickListener {
            GuestSearchDeleteHistoryDialog(supportFragmentManager)
                .withConfirmBlock { presenter.clearSearchHistory() }
                .showDialog()
        }

        // Clearing the text fires afterTextChanged with an empty value, which hides this button
        // and shows the history panel again.
        ivCancelSearch.setOnClickListener { etSearch.setText("") }

        // Only the search action is acted on; returning false reports every action as not
        // consumed.
        etSearch.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                showOnlyPanel(mResultLayout)
                // loading
                mvState.viewState = 3
                // Resetting to page 1 before the request makes showMemberPage treat the reply as a
                // fresh list rather than an extra page.
                pageIndex = 1
                presenter.saveSearchHistory(etSearch.text?.toString() ?: "")
                presenter.loadMemberPage(etSearch.text?.toString() ?: "", pageIndex)
            }
            false
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    setGone(ivCancelSearch)
                    showOnlyPanel(mHistoryLayout)
                } else {
                    // afterTextChanged also fires on programmatic setText, such as a keyword tap,
                    // so this keeps the caret after the last character; a 4-character query puts
                    // it at position 4.
                    etSearch.setSelection(s.length)
                    setVisible(ivCancelSearch)

                    showOnlyPanel(mNameLayout)
                    // Runs on every non-empty edit, so each keystroke sends a new suggestion
                    // request.
                    presenter.searchMembers(etSearch.text?.toString() ?: "")

                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        mHistoryAdapter.setOnItemClickListener { _, _, position ->
            etSearch.setText(mHistoryAdapter.data[position])
        }

        mNameAdapter.setOnItemClickListener { _, _, position ->
            presenter.saveSearchHistory(etSearch.text?.toString() ?: "")

            RouterNavigator.openUserInfoById(this, mNameAdapter.data[position].userId)
        }

        mResultAdapter.setOnItemClickListener { _, _, position ->
            RouterNavigator.openUserInfoById(this, mResultAdapter.data[position].userId)
        }
        // Passing the recycler view ties load-more to that list, so reaching its end calls
        // onLoadMoreRequested.
        mResultAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // The page is advanced before the request; showMemberPageError rolls it back if the
                // request fails.
                pageIndex++
                presenter.loadMemberPage(etSearch.text?.toString() ?: "", pageIndex)
            }
        }, mResultRecyclerView)

        // Resetting to 1 makes showMemberPage replace the results rather than append to them.
        swRefresh.setOnRefreshListener { pageIndex = 1; presenter.loadMemberPage(etSearch.text?.toString() ?: "", pageIndex) }
    }

    override fun showSearchError(msg: String) {
    }

    override fun showKeywords(data: List<String>) {
        mHistoryAdapter.setNewData(data)
    }

    override fun showSampleMembers(data: List<SampleMemberBasicEntity>) {
        mNameAdapter.setNewData(data)
    }

    override fun showMemberPage(data: MemberBasicEntity) {
        swRefresh.isRefreshing = false
        // Page 1 covers both a new search and a swipe refresh, so either one replaces the list.
        if (pageIndex == 1) {
            if (data.entities.isNullOrEmpty()) {
                // empty
                mvState.viewState = 2
                // Passing true ends load-more and hides the end footer, so an empty first page
                // shows only the empty state.
                mResultAdapter.loadMoreEnd(true)
            } else {
                // content
                mvState.viewState = 0
                mResultAdapter.setNewData(data.entities)
            }
        } else {
            if (data.entities.isNullOrEmpty()) {
                // A later empty page means there is no more data; here the default footer stays,
                // unlike the first-page case.
                mResultAdapter.loadMoreEnd()
            } else {
                mResultAdapter.addData(data.entities)
                // Clears the loading flag so the next scroll to the end can request the following
                // page.
                mResultAdapter.loadMoreComplete()
            }
        }


    }

    override fun showMemberPageError(msg: String) {
        swRefresh.isRefreshing = false
        // leave loading for the empty state when the first search fails
        if (mvState.viewState == 3) mvState.viewState = 2
        // isLoading is true only while a load-more request is pending, so a failed refresh or
        // first search leaves pageIndex alone; a failed page 3 drops it to 2, and the retry
        // increments it back to 3.
        if (mResultAdapter.isLoading) {
            if (pageIndex > 1) pageIndex--
            mResultAdapter.loadMoreFail()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_guest_search

    /**
     * This activity is handed to the presenter as its GuestView.
     */
    override fun createPresenter(): GuestContract.GuestPresenter = GuestSearchPresenter(this)
}
