/*
 * Shows two member pages in a ViewPager, a man page at index 0 and a woman page at index 1, with a
 * radio group mirroring the current page. initData builds the pager and links it both ways to the
 * radio group, opens GuestSearchActivity from the search icon, and shows a filter popup from the
 * filter icon. Each page keeps its own FilterEntity and active flag. The popup edits the filter of
 * the current page, stores the result and posts it on EventBus. The fragment registers with
 * EventBus in onViewCreated and unregisters in onDestroyView, so events reach onEventBusYjLoveF
 * only while its view exists.
 */
package com.braneria.ui.love

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.braneria.R
import com.braneria.modulebase.base.ui.fragment.lazy.BaseLazyFragment
import com.braneria.modulebase.dialog.filter.FilterPopupView
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.entity.FilterEntity
import com.braneria.modulebase.extensions.userInfo
import com.braneria.modulebase.extensions.getViewModel
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.modulebase.viewmodel.MainPageViewModel
import com.braneria.ui.shop.shopselect.GuestPagerAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 找对象
 */
@Route(path = "/app/fragment/YjLoveFragment")
class LoveFragment : BaseLazyFragment<LovePresenter>(), LoveContract.LoveContractView {

    /**
     * Assigned in initAdapter, which initData calls first, so it must not be read before initData
     * runs.
     */
    private lateinit var mGuestsShopAdapter: GuestPagerAdapter

    private var filterPopup: FilterPopupView? = null
    /**
     * True when the last filter applied on page 0 is not empty by isNull(); onPageSelected passes
     * it on when the user returns to that page.
     */
    private var manFilterActive = false
    private var womanFilterActive = false
    /**
     * Starts empty and is handed to each new popup, so the popup opens with the previous choices;
     * onFilter replaces it with the returned entity.
     */
    private var maleFilter = FilterEntity()
    private var femaleFilter = FilterEntity()
    /**
     * Resolved lazily with the hosting activity, on the first popup show or dismiss.
     */
    private val mainPageViewModel: MainPageViewModel by lazy {
                getViewModel(MainPageViewModel::class.java, activity)
    }

    /**
     * Held in a field so that onDestroyView can remove this same instance.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }
        
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        // Only positions 0 and 1 are handled, matching the two pages built in initAdapter.
        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    // view!! would throw if a page change arrived with no view, which is why
                    // onDestroyView removes this listener.
                    view!!.findViewById<RadioGroup>(R.id.rg_sex)!!.check(view!!.findViewById<RadioButton>(R.id.rb_man)!!.id)
                    refreshGuests(manFilterActive)
                }
                1 -> {
                    view!!.findViewById<RadioGroup>(R.id.rg_sex)!!.check(view!!.findViewById<RadioButton>(R.id.rb_woman)!!.id)
                    refreshGuests(womanFilterActive)
                }
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_yj_love
    }

    /**
     * Called from onResume, so the bar colours are applied again each time the fragment resumes,
     * for example after returning from GuestSearchActivity.
     */
    fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).fitsSystemWindows(true).navigationBarColor(R.color.colorPrimary)
                .statusBarColor("#F6F7FB")
                .statusBarDarkFont(true, 0.2F)
                .navigationBarDarkIcon(true, 0.2F).init()
    }

    override fun createPresenter(): LovePresenter {
        return LovePresenter(this)
    }

    /**
     * initAdapter runs first so that the pager exists before the filter click reads its current
     * item; the first load is made with no filter active.
     */
    override fun initData() {
        initAdapter()
        refreshGuests(false)

        view!!.findViewById<ImageView>(R.id.et_search)!!.setOnClickListener { startActivity(Intent(activity, GuestSearchActivity::class.java)) }

        view!!.findViewById<AppCompatImageView>(R.id.iv_filter)!!
                .setOnClickListener {
                    // Chooses which stored filter the popup starts from: index 1 gives
                    // femaleFilter; any index other than 0 or 1 keeps a fresh FilterEntity.
                    val genderPageIndex = view!!.findViewById<ViewPager>(R.id.vp_love)!!.currentItem
                    var currentFilter = FilterEntity()
                    when (genderPageIndex) {
                        0 -> {
                            currentFilter = maleFilter
                        }
                        1 -> {
                            currentFilter = femaleFilter
                        }
                        else -> {
                        }
                    }

                    // Each click builds a new popup around the current page's filter object.
                    filterPopup = FilterPopupView(false, activity, currentFilter)
                    filterPopup?.setFilterPopupListener(object : FilterPopupView.FilterListener {
                        override fun onFilter(filterEntity: FilterEntity) {
                            LogUtil.printObject(filterEntity)
                            // The page is read again when the filter is applied, so the result
                            // goes to whichever page is showing at that moment, not to the page
                            // the popup opened on.
                            val currentPageIndex = view!!.findViewById<ViewPager>(R.id.vp_love)!!.currentItem
                            when (currentPageIndex) {
                                0 -> {
                                    maleFilter = filterEntity
                                    // If the returned entity is empty by isNull(), it is still
                                    // stored, but the flag becomes false and the refresh runs as
                                    // unfiltered.
                                    manFilterActive = !filterEntity.isNull()
                                    refreshGuests(manFilterActive)
                                }
                                1 -> {
                                    femaleFilter = filterEntity
                                    womanFilterActive = !filterEntity.isNull()
                                    refreshGuests(womanFilterActive)
                                }
                            }
                            // Posted after either page is updated, carrying the same entity; this
                            // fragment itself acts only on code 90.
                            EventBus.getDefault().post(EventMsgEntity(92, filterEntity))
                        }
                    })
                    // The callbacks report popup visibility to the shared view model. Dragging and
                    // moving up for the keyboard are off, and the back key closes the popup.
                    XPopup.Builder(activity)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun onShow() {
                                    super.onShow()
                                    mainPageViewModel.setPopupShowing(true)
                                }

                                override fun onDismiss() {
                                    super.onDismiss()
                                    mainPageViewModel.setPopupShowing(false)
                                }
                            })
                            .moveUpToKeyboard(false)
                            .enableDrag(false)
                            .dismissOnBackPressed(true)
                            .asCustom(filterPopup)
                            .show()
                }
    }

    private fun initAdapter() {
        // One value per page, in index order; the rest of the fragment assumes that index 0 is the
        // man page and index 1 the woman page.
        val genderPages = listOf(1, 2)
        mGuestsShopAdapter = GuestPagerAdapter(childFragmentManager, genderPages)
        val vpGuests = view!!.findViewById<ViewPager>(R.id.vp_love)!!
        vpGuests.adapter = mGuestsShopAdapter
        // Checking a button moves the pager; together with onPageSelected, this keeps the radio
        // group and the pager pointing at the same page.
        view!!.findViewById<RadioGroup>(R.id.rg_sex)!!.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                view!!.findViewById<RadioButton>(R.id.rb_man)!!.id -> vpGuests.currentItem = 0
                view!!.findViewById<RadioButton>(R.id.rb_woman)!!.id -> vpGuests.currentItem = 1
            }
        }
        // Registered before the start page is chosen below, so that choice can reach
        // onPageSelected, which checks the matching button and refreshes.
        vpGuests.addOnPageChangeListener(pageChangeListener)
        /**
         * 男 去 女
         *
         * 女 去 男
         */
        
        if (userInfo.gender == 1) {
            // Any gender value other than 1 or 2 leaves the pager on its first item.
            vpGuests.currentItem = 1
        } else if(userInfo.gender == 2){
            vpGuests.currentItem = 0
        }

    }

    private fun refreshData() {

    }

    /**
     * Undoes what onViewCreated and initAdapter set up, the EventBus registration and the page
     * listener, so that neither outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // The safe call covers the case where no view is present here.
        val vpGuests = view?.findViewById<ViewPager>(R.id.vp_love)
        vpGuests?.removeOnPageChangeListener(pageChangeListener)
    }

    override fun onResume() {
        super.onResume()
        initImmersionBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so a recreated view registers again without
        // doubling the registration.
        EventBus.getDefault().register(this)
    }

    /**
     * ThreadMode.MAIN delivers on the main thread; any code other than 90 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusYjLoveF(event: EventMsgEntity<Any>) {
        when (event.code) {
            90 -> {
                refreshData()
            }
        }
    }
    
    fun refreshGuests(isFilterActive: Boolean) {
    }

    companion object {
        @JvmStatic
        fun createInstance(): LoveFragment {
            // Builds the fragment through the same route path as the @Route annotation; the cast
            // throws if navigation returns anything but a LoveFragment, null included.
            return ARouter.getInstance().build("/app/fragment/YjLoveFragment").navigation() as LoveFragment
        }
    }

}
