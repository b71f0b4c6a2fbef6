/*
 * Shows one shop's detail screen. init reads the shop id from the intent and asks the presenter
 * for banners and details, and the view callbacks showBanners, showShopDetails and showServiceInfo
 * receive the results. showShopDetails fills the header and builds the parallel tabTitles and
 * fragments lists, which setupTabs feeds to both the tab indicator and the ViewPager. The
 * collapsing app bar drives toolbar fading, icon colors and whether pull-to-refresh is enabled. A
 * refresh asks the current tab fragment to reload, and onTagChanged stops the spinner.
 */
package com.braneria.facilitate_love.ui

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.braneria.facilitate_love.R
import com.braneria.facilitate_love.base.BaseActivity
import com.braneria.facilitate_love.base.BaseShopTagFragment
import com.braneria.facilitate_love.contract.ShopDetailContract
import com.braneria.facilitate_love.presenter.ShopDetailsPresenter
import com.braneria.facilitate_love.view.InstitutionMorePopupView
import com.braneria.facilitate_love.view.SwipeRefreshLayoutWithViewPager
import com.braneria.facilitate_love.view.TabPageNavigator
import com.braneria.facilitate_love.view.TextSizeSpan
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.BannerEntity
import com.braneria.modulebase.entity.shop.ShopDetailsEntity
import com.braneria.modulebase.entity.shop.ShopServiceInfoEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.BannerJumper
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.extensions.dpToPx
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer

import kotlinx.android.synthetic.main.activity_shop_details.*
import kotlin.math.abs

import ydk.core.util.DensityUtils

@Route(path = "/facilitate_love/activity/ShopDetailsActivity")
class ShopDetailsActivity : BaseActivity<ShopDetailContract.ShopDetailPresenter>(), ShopDetailContract.ShopDetailView, BaseShopTagFragment.Observable {


    override fun getLayoutId(): Int {
        return R.layout.activity_shop_details
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.toolbar).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init()
    }

    /**
     * Stays null until showShopDetails runs, so the report action in showMorePopup does nothing
     * before details arrive.
     */
    var shopEntity: ShopDetailsEntity? = null
    /**
     * Holds -1 until init replaces it with the intent value; every presenter call and tab fragment
     * uses it.
     */
    var kid = -1L
    /**
     * Both spannables are assigned only in showShopDetails, so the intro click handler relies on
     * that call having happened first.
     */
    lateinit var ellipsizedText: SpannableString
    lateinit var expandedText: SpannableString

    /**
     * Posting defers RoundBackgroundTask until after layout, when measuredHeight is no longer zero
     * and the radius comes out as half the real height.
     */
    private fun applyRoundedBackground(view: View) {
        view.post(RoundBackgroundTask(view))

    }

    /**
     * Scales the color's existing alpha by the factor instead of replacing it. A fully opaque
     * color (alpha 255) with factor 0.5 gives alpha 127, and factor 0 gives fully transparent.
     */
    private fun colorWithAlpha(color: Int, alpha: Float): Int {
        val red: Int = Color.red(color)
        val green: Int = Color.green(color)
        val blue: Int = Color.blue(color)
        val newAlpha = (Color.alpha(color) * alpha).toInt()
        return Color.argb(newAlpha, red, green, blue)
    }

    override fun loadData() {

        applyRoundedBackground(findViewById<TextView>(R.id.tv_contact_shop)!!)

        applyRoundedBackground(findViewById<AppCompatImageView>(R.id.tv_title_contact_shop)!!)

        findViewById<SwipeRefreshLayoutWithViewPager>(R.id.sw_refresh)!!.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Guards run before showShopDetails has built any tabs. Otherwise the spinner
                // would keep spinning, because no fragment exists to report back through
                // onTagChanged.
                if (fragments.isEmpty()) {
                    sw_refresh.isRefreshing = false
                    return
                }

                if (vp_fragment.currentItem >= fragments.size) {
                    sw_refresh.isRefreshing = false
                    return
                }
                // The spinner is not stopped here; it is cleared later in onTagChanged once the
                // fragment reports its reload.
                fragments[vp_fragment.currentItem].initTags()
            }
        })

        iv_back.setOnClickListener {
            onBackPressed()
        }

        iv_more.setOnClickListener {
            showMorePopup(it)
        }

        tv_title_contact_shop.setOnClickListener {
            presenter.loadServiceInfo(kid)
        }

        tv_contact_shop.setOnClickListener {
            // Both contact buttons share one handler, so they both trigger loadServiceInfo(kid).
            tv_title_contact_shop.performClick()
        }

        tv_shop_content.setOnClickListener {

            // Swaps between the two prepared spannables by comparing the current text against the
            // collapsed one.
            if (tv_shop_content.text == ellipsizedText) {
                tv_shop_content.text = expandedText
            } else {
                tv_shop_content.text = ellipsizedText
            }
        }

    }

    override fun init() {

        kid = getKidFromIntent()
        // Reads the intent a second time; the result is the same value just stored in kid.
        presenter.loadBanners(getKidFromIntent())

        presenter.loadShopDetails(kid)

        // 添加 AppBarLayout 的 OffsetChangedListener
        toolbar_layout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // 当偏移量为 0 时，AppBarLayout 完全展开

                tv_title_shop_name.setTextColor(colorWithAlpha(Color.parseColor("#000000"), abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange))
                toolbar.setBackgroundColor(colorWithAlpha(Color.parseColor("#FFFFFF"), abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange))
                // Only at the fully collapsed position does the compact contact button appear and
                // the icons switch to the dark variants; any partially expanded state uses the
                // light ones.
                if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    tv_title_contact_shop.visibility = View.VISIBLE
                    iv_more.setImageResource(R.drawable.ic_shop_details_more_black)
                    iv_back.setImageResource(R.drawable.ic_shop_details_back_black)
                } else {
                    tv_title_contact_shop.visibility = View.GONE
                    iv_more.setImageResource(R.drawable.ic_shop_details_more_white)
                    iv_back.setImageResource(R.drawable.ic_shop_details_back_white)
                }
                // Pull-to-refresh works only with the bar fully expanded, so a downward drag
                // elsewhere scrolls the app bar instead of triggering a refresh.
                sw_refresh.isEnabled = verticalOffset == 0
            }
        })
    }

    override fun onTagChanged() {
        // Observable callback from the tab fragments; it ends the refresh started in onRefresh.
        sw_refresh.isRefreshing = false
    }


    /**
     * Kept index-aligned with tabTitles; both the indicator adapter and the pager adapter look
     * entries up by the same position.
     */
    private val fragments = ArrayList<BaseShopTagFragment<*>>()
    private val tabTitles = ArrayList<String>()

    override fun showShopDetails(data: ShopDetailsEntity) {

        shopEntity = data

        // Tabs are added in a fixed order: guests if count > 0, dynamics always, videos if
        // videoCount > 0, services if serviceNum > 0. The lists are appended to and never cleared
        // here, so a second call would add a second set of tabs.
        if (data.count > 0) {
            tabTitles.add("单身嘉宾")
            fragments.add(TagGuestFragment.newInstance(kid))
            tv_guest.setVisible()
            tv_guest_number.setVisible()
        } else {
            tv_guest_number.setGone()
            tv_guest.setGone()
        }

        tabTitles.add("e店动态")
        fragments.add(TagDynamicFragment.newInstance(kid))

        if (data.videoCount > 0) {
            // The fragment is added before its title here, but both go in at the same index, so
            // the lists stay aligned.
            fragments.add(TagVideoFragment.newInstance(kid))
            tabTitles.add("相亲视频")
            tv_video_number.setVisible()
            tv_video.setVisible()
        } else {
            tv_video_number.setGone()
            tv_video.setGone()
        }

        if (data.serviceNum > 0) {
            tabTitles.add("服务项目")
            fragments.add(TagServiceFragment.newInstance(kid))
        }


        // Runs after the lists are filled, because both adapters read their sizes and entries from
        // them.
        setupTabs()

        tv_title_shop_name.text = data.name
        tv_shop_name.text = data.name
        tv_guest_number.text = data.count.toString()
        tv_dynamic_number.text = data.dynamicCount.toString()
        tv_video_number.text = data.videoCount.toString()
        intro = data.intro.toString()
        // The plain intro is set first because both builders read lineCount and layout line
        // offsets from this TextView. Those offsets are then used as indices into intro itself.
        tv_shop_content.text = intro
        ellipsizedText = buildCollapsedText(intro, tv_shop_content)
        expandedText = buildExpandedText(intro, tv_shop_content)
        tv_shop_content.text = ellipsizedText
        ImageLoader.getInstance().loadImage(this, data.backgroundImage, iv_head)
        ImageLoader.getInstance().loadRounded(this, data.companyLogo, iv_store_icon, dpToPx(8))
    }


    /**
     * 获取店铺ID
     */
    private fun getKidFromIntent(): Long {
        // A string extra takes precedence and is parsed with toLong, which throws on non-numeric
        // text. For example, "123" gives 123. Without it, a long extra is used, defaulting to -1.
        val kid = intent.getStringExtra("kid")
        if (!TextUtils.isEmpty(kid)) {
            return kid!!.toLong()
        }
        return intent.getLongExtra("kid", -1L)

    }

    private fun setupTabs() {

        // The indicator shares vp_fragment with the pager adapter below, so tab clicks and swipes
        // stay in sync.
        magicIndicator.setAdapter(object : TabPageNavigator.PageAdapter(vp_fragment) {
            override fun onTabBound(itemLayout: View, position: Int) {
                itemLayout.findViewById<TextView>(R.id.tv_indicator_text)!!.text = tabTitles[position]

                itemLayout.findViewById<TextView>(R.id.tv_indicator_text)!!.textSize = 16f
                // Freshly bound tabs start with the underline hidden; onTabSelected shows it only
                // for the active tab.
                itemLayout.findViewById<View>(R.id.view_indicator)!!.setGone()
            }


            override fun getItemLayoutRes(): Int = R.layout.indicator_user_info_item

            override fun getTabTitles(): ArrayList<String> {
                return tabTitles
            }

            override fun onTabUnselected(itemLayout: View, position: Int) {
                val textView = itemLayout.findViewById<TextView>(R.id.tv_indicator_text)!!
                val view = itemLayout.findViewById<View>(R.id.view_indicator)!!
                view.visibility = View.INVISIBLE
                textView.typeface = Typeface.DEFAULT
                textView.setTextColor(Color.parseColor("#333333"))
            }

            override fun onTabSelected(itemLayout: View, position: Int) {
                val textView = itemLayout.findViewById<TextView>(R.id.tv_indicator_text)!!
                val view = itemLayout.findViewById<View>(R.id.view_indicator)!!
                view.visibility = View.VISIBLE
                textView.typeface = Typeface.DEFAULT_BOLD
                textView.setTextColor(Color.parseColor("#000000"))
            }
        })

        // This behavior lets only the visible fragment reach the resumed state. getItem returns
        // the instances prebuilt in showShopDetails rather than creating new ones.
        vp_fragment.adapter = object : FragmentStatePagerAdapter(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

        }
    }

    override fun showBanners(banners: List<BannerEntity>) {

        // An empty list hides the container, but data is still set and autoplay still starts.
        if (banners.isEmpty()) {
            fl_banner.setGone()
        } else {
            fl_banner.setVisible()
        }
        banner.setBannerData(R.layout.home_banner_item, banners)
        banner.setPageTransformer(Transformer.Default)
        banner.loadImage(object : XBanner.XBannerAdapter {
            override fun loadBanner(banner: XBanner?, o: Any?, view: View, position: Int) {
                val imageView = view.findViewById<ImageView>(R.id.img)!!
                // The position indexes the same list passed to setBannerData; each image click
                // hands its entity to BannerJumper.
                val entity = banners[position]
                ImageLoader.getInstance().loadImage(this@ShopDetailsActivity, entity.imgUrl, imageView)
                imageView.setOnClickListener {
                    BannerJumper.Holder.getInstance().jump(this@ShopDetailsActivity, entity)
                }
            }
        })
        banner.startAutoPlay()
    }

    override fun createPresenter(): ShopDetailContract.ShopDetailPresenter {
        return ShopDetailsPresenter(this)
    }


    var intro = ""

    /**
     * 合并 TextView 的文本内容，生成合并后的文本
     */
    private fun buildCollapsedText(intro: String, textView: TextView): SpannableString {

        // Intros that fit in two lines need no toggle, so the plain text is returned.
        if (textView.lineCount <= 2) {
            return SpannableString(intro)
        }

        // Uses the content width of the second line, where the label must fit. For example, a
        // 300px line with an 80px label leaves 220px, and characters are dropped from the end of
        // that line until its measured width is at most 220px.
        val textViewWidth = textView.layout.getLineWidth(1)
        val firstLineStart = textView.layout.getLineStart(1)
        val firstLineEnd = textView.layout.getLineEnd(1)
        var firstLineText = intro.substring(firstLineStart, firstLineEnd)

        // 获取 "展开" 文本的宽度
        val expandTextWidth = textView.paint.measureText("...     展开 ▼")

        val availableTextWidth = textViewWidth - expandTextWidth
        // 判断第二行文本宽度是否会被截断
        while (textView.paint.measureText(firstLineText) > availableTextWidth) {
            firstLineText = firstLineText.substring(0, firstLineText.length - 1)
        }
        // Sets the TextView's base color, which only the label keeps; the ForegroundColorSpan
        // below recolors everything before the label.
        textView.setTextColor(Color.parseColor("#FCD900"))

        // The result is the whole first line, the trimmed second line, then the expand label.
        val mergedText = intro.substring(textView.layout.getLineStart(0),
            textView.layout.getLineEnd(0)) + firstLineText + "...     展开 ▼"

        return SpannableString(mergedText).apply {

            // 缩小末尾箭头的字号，正文设为白色
            setSpan(AbsoluteSizeSpan(dpToPx(10)), length - 1, length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            // Both spans shrink only the final character, the arrow, to 10dp.
            setSpan(TextSizeSpan(dpToPx(10).toFloat()), length - 1, length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, mergedText.indexOf("...     展开 ▼"), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 合并 TextView 的文本内容，生成合并后的文本
     */
    private fun buildExpandedText(intro: String, textView: TextView): SpannableString {

        val lineCount = textView.lineCount

        if (lineCount <= 2) {
            // 不超过两行时无需展开或收起，直接返回原文
            return SpannableString(intro) // 无需合并
        } else {
            // 获取最后一行的宽度
            // The last line's width is the space the collapse label has to fit into.
            val textViewWidth = textView.layout.getLineWidth(lineCount - 1)
            // As in the collapsed version, the base color shows only on the appended label; the
            // span below recolors the intro text.
            textView.setTextColor(Color.parseColor("#FCD900"))
            // 获取最后一行文本
            val lastLineStart = textView.layout.getLineStart(lineCount - 1)
            val lastLineEnd = textView.layout.getLineEnd(lineCount - 1)
            val lastLineText = intro.substring(lastLineStart, lastLineEnd)
            // 计算最后一行剩余的宽度
            val availableWidth = textViewWidth - textView.paint.measureText(lastLineText)
            val txt = "收起 ▲"
            // "收起" 文本的宽度
            val collapseTextWidth = textView.paint.measureText(txt)
            val spaceWidth = textView.paint.measureText(" ")

            // If the label does not fit, it moves to a new line. Otherwise leading spaces push it
            // right. For example, with 100px free, a 60px label and 5px spaces, spaces are added
            // while width + 5 < 100, stopping at width 95 after 7 spaces.
            val insertSpace = if (availableWidth < collapseTextWidth) {
                "\n" + txt // 最后一行宽度不够，软回车插入到下一行
            } else {
                // 计算需要补充的空格数量
                var space = txt
                var width = collapseTextWidth

                while (width + spaceWidth < availableWidth) {
                    space = " $space"
                    width = textView.paint.measureText(space)
                }

                space

            }
            // 插入 "收起" 到文本末尾
            val mergedText = "$intro$insertSpace"

            return SpannableString(mergedText).apply {
                // 缩小末尾箭头的字号，正文设为白色
                setSpan(AbsoluteSizeSpan(dpToPx(10)), length - 1, length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(TextSizeSpan(dpToPx(10).toFloat()), length - 1, length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
                // indexOf finds the first occurrence of the inserted suffix, so the span covers
                // the intro text up to the padding or line break.
                setSpan(ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, mergedText.indexOf(insertSpace), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * View callback carrying the shop's service contact. It opens a customer chat with that
     * employee for this shop, titled "merchant-nickname".
     */
    override fun showServiceInfo(shopServiceInfoEntity: ShopServiceInfoEntity) {
        RouterNavigator.openCustomerChat(
            this,
            shopServiceInfoEntity.employeeId,
            kid,
            "${shopServiceInfoEntity.merchantName}-${shopServiceInfoEntity.nickname}",
            shopServiceInfoEntity.avatarUrl
        )
    }

    private fun showMorePopup(v: View) {
        val xPopup = InstitutionMorePopupView(this)
        xPopup.setOnItemClickListener(object : InstitutionMorePopupView.OnItemClickListener {
            override fun onReportClick() {
                // Navigates only once shopEntity has been set by showShopDetails. It passes the
                // shop's id and name as the accused party, along with the fixed mode and room
                // values shown.
                shopEntity?.let {
                    ARouter.getInstance()
                        .build("/app/activity/ReportActivity", "need_login")
                        .withInt("extra_mode", 6)
                        .withLong("accusedUserId", it.kid)
                        .withString("accusedUserName", it.name)
                        .withLong("roomId", 0)
                        .navigation(this@ShopDetailsActivity)
                }
            }

        })
        // Anchors the popup to the clicked view, shifted 8dp up and 8dp right.
        com.lxj.xpopup.XPopup.Builder(this).atView(v)
                .offsetY(DensityUtils.dp2px(this, -8f))
                .offsetX(DensityUtils.dp2px(this, 8f))
                .asCustom(xPopup)
                .show()

    }
}
