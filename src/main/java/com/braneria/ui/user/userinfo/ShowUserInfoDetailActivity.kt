/*
 * Shows one member's profile page: a photo pager with a matching thumbnail strip, a header with
 * stats and labels, a tabbed info pager, and a bottom contact bar whose visibility depends on the
 * role codes of the viewer and of the viewed member. initViews works out the member id, builds the
 * pagers and click listeners, then asks the presenter for the detail. The View2 overrides such as
 * showUserDetail, showAlbumList and onProtectedPhoneReceived render or act on what is loaded. The
 * viewed member's data is kept in userDetail and userEntity, while the viewer's own record is read
 * from Hawk under "user_info" wherever a rule depends on the viewer. When the member is the
 * viewer, the page also lets them pick and upload photos, delete them in edit mode, and reload the
 * album after each change; EventBus messages with code 3 or 53 reload the whole detail.
 */
package com.braneria.ui.user.userinfo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout
import com.growingio.android.sdk.autoburry.VdsAgent
import com.gyf.immersionbar.ImmersionBar
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.model.entity.user.AttestationEntity
import com.braneria.model.entity.user.UploadAlbumModel
import com.braneria.modulebase.base.GlideImageEngine
import com.braneria.modulebase.entity.AlbumEntity
import com.braneria.modulebase.entity.AuthEntity
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.entity.ZipUserDetailEntity
import com.braneria.modulebase.extensions.dpToPx
import com.braneria.modulebase.extensions.getColorCompat
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.navigation.PageLauncher
import com.braneria.modulebase.util.DictUtils
import com.braneria.modulebase.util.ImageEngine
import com.braneria.modulebase.util.LoginNavigator
import com.braneria.modulebase.util.UserRoleUtils
import com.braneria.modulebase.util.MediaUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.LogUtils
import com.braneria.modulebase.widgets.decoration.EdgeSpacingItemDecoration
import com.braneria.ui.chatsharp.ChatSharpActivity
import com.braneria.ui.live.activity.NewReportActivity
import com.braneria.ui.message.activity.ChatActivity
import com.braneria.ui.user.userinfo.adapter.PosterAdapter
import com.braneria.ui.user.userinfo.adapter.PosterThumbAdapter
import com.braneria.ui.user.userinfo.adapter.UserInfoIndicatorAdapter
import com.braneria.ui.user.userinfo.adapter.UserInfoPagerAdapter
import com.braneria.utils.UserSessionUtils
import com.braneria.widgets.popup.UserInfoMorePopupView
import com.orhanobut.hawk.Hawk
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_show_user_info_detail.*

import kotlin.math.abs

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ydk.core.permissions.PermissionRequest
import ydk.core.permissions.PermissionResult

/**
 * Registered with ARouter under this path, so navigation by the path opens this screen; the class
 * is its own View.OnClickListener, so one onClick dispatches most of the buttons by comparing the
 * clicked view.
 */
@Route(path = "/app/activity/UserInfoDetailsActivity")
class ShowUserInfoDetailActivity : BaseActivity<ShowUserInfoDetailPresenter>(), UserInfoDetailContract.View2,
    View.OnClickListener {
    companion object {
        /**
         * Shared by the Matisse picker's forResult call and the check in onActivityResult, so both
         * must keep the same value.
         */
        private const val REQUEST_PICK_IMAGE = 10090

        /**
         * 查看用户详情，传递用户id
         */
        const val EXTRA_USER_ID = "extra_user_id"

        /**
         * 标识查看详情来源
         */
        const val EXTRA_FROM = "extra_from"
    }

    /**
     * The viewed member's basic info, not the viewer's; it is set only in showUserDetail and stays
     * null until a detail with memberBasicInfo arrives, so click handlers that need it return
     * early until then.
     */
    private var userEntity: UserEntity? = null

    /**
     * Last detail bundle received; showPosters reads the avatar from it, and shouldHideMoreButton
     * and the merchant click read isOnTop and merchantId from it.
     */
    private var userDetail: ZipUserDetailEntity? = null
    private lateinit var posterAdapter: PosterAdapter
    private lateinit var posterThumbAdapter: PosterThumbAdapter
    /**
     * Id of the profile being shown, fixed once in initViews; every UserSessionUtils.isCurrentUser
     * check compares against it to switch own-profile behaviour on or off.
     */
    private var userId: Long = 0

    private var from = 0
    /**
     * True while the thumbnail strip is in delete mode; the app bar listener checks it so
     * scrolling does not overwrite the "完成" label with the edit label.
     */
    private var editing = false
    private lateinit var commonNavigator: CommonNavigator
    private lateinit var pagerAdapter: UserInfoIndicatorAdapter
    /**
     * Last tab selected in vpInfo; showUserDetail reapplies it after building a fresh adapter, so
     * a reload keeps the user on the same tab.
     */
    private var pageIndex = 0
    override fun getLayoutResId() = R.layout.activity_show_user_info_detail
    override fun initToolBar() {

    }

    /**
     * After a delete only the album list is reloaded, not the full detail.
     */
    override fun onAlbumDeleted() {
        presenter.loadAlbumList(userId)
    }

    @SuppressLint("SetTextI18n")
    override fun showUserDetail(userDetailZip: ZipUserDetailEntity) {
        // Stored before showPosters runs, because showPosters takes the avatar URL from
        // userDetail.
        userDetail = userDetailZip
        // A new adapter is built on every load, so the tab selection is lost unless pageIndex is
        // restored below; offscreenPageLimit 2 keeps two pages on each side alive.
        val adapter = UserInfoPagerAdapter(supportFragmentManager, userDetailZip)
        vpInfo.adapter = adapter
        vpInfo.offscreenPageLimit = 2
        nestedSv.isFillViewport = true
        vpInfo.setCurrentItem(pageIndex, false)

        // Without memberBasicInfo only the info pager and userDetail are updated; the header,
        // labels and bottom bar keep whatever they showed before.
        val memberBasicInfo = userDetailZip.memberBasicInfo ?: return
        this@ShowUserInfoDetailActivity.userEntity = memberBasicInfo

        // A null likeFlag counts as not collected; onFollowSuccess flips this state from here on.
        iv_collect.isSelected = userDetailZip.likeFlag ?: false

        // 相册
        showPosters(userDetailZip.pictureAlbumVOS as ArrayList<AlbumEntity>?)

        // 标题 简介
        tvNikeName.text = memberBasicInfo.nickName
        val signature = memberBasicInfo.userSignature
        if (!TextUtils.isEmpty(signature)) {
            tvDesc.text = signature
            tvDesc.setVisible()
        }

        val merchantName = userDetailZip.merchantName
        // An empty or null merchant name hides both the name and the ll_join row; otherwise both
        // are shown and become clickable through onClick.
        if ( merchantName.isNullOrEmpty()) {
            tvMerchantName.setGone()
            findViewById<LinearLayout>(R.id.ll_join)!!.setGone()

        } else {
            tvMerchantName.setVisible()
            findViewById<LinearLayout>(R.id.ll_join)!!.setVisible()
            // The same merchant is labelled "所属服务商" when viewing one's own profile and "嘉宾来自" when
            // viewing someone else.
            if(UserSessionUtils.isCurrentUser(userId)){
                tvMerchantName.text = "所属服务商$merchantName"
            }else{
                tvMerchantName.text = "嘉宾来自$merchantName"
            }
        }

        tvTitle.text = memberBasicInfo.nickName
        // Gender 1 shows the man icon and 2 the woman icon; any other value leaves ivGender as the
        // layout set it.
        if (memberBasicInfo.gender == 1) {

            ivGender.visibility = View.VISIBLE
            ivGender.setImageResource(R.drawable.ic_gender_man)
        } else if (memberBasicInfo.gender == 2) {
            ivGender.visibility = View.VISIBLE
            ivGender.setImageResource(R.drawable.ic_gender_woman)
        }
        // On one's own profile the method stops here after showing the edit button, so role
        // labels, stats, attestation label, invite button, more button, visit recording and
        // bottom-bar rules are all skipped.
        if (UserSessionUtils.isCurrentUser(userId)) {
            // Repeats the tab-1 rule of the page listener, so the video publish button also
            // appears when the restored tab is already tab 1.
            if (vpInfo.currentItem == 1) {
                ivPublish.visibility = View.VISIBLE
                ivPublish.setImageResource(R.drawable.btn_publish_video)
            }
            tvEdit.setVisible()
            return
        }
        val userRole = memberBasicInfo.userRole
        // Role code 1 shows ivLabelHost and 5 shows ivLabelTutor; any other code shows neither.
        when (userRole) {
            1 ->
                ivLabelHost.setVisible()
            5 ->
                ivLabelTutor.setVisible()
        }
        // 年龄 身高 收入 位置
        val age = memberBasicInfo.userAge
        // Builds "<age> 年龄" with the suffix grey and 12dp. Example: age 28 gives "28 年龄", length
        // 5, so both spans run from index 2 to 5 and cover the space and the suffix, leaving "28"
        // in the default style.
        if (age > 0) {
            val scaleAge = age.toString() + " 年龄"
            val spannableString = SpannableString(scaleAge)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#BBBBBB")),
                age.toString().length,
                scaleAge.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(dpToPx(12)),
                age.toString().length,
                scaleAge.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvAge.text = spannableString
            tvAge.visibility = View.VISIBLE
        } else {
            tvAge.visibility = View.GONE
        }

        // Same number-plus-suffix styling as age, applied to the member's heigth value; zero or
        // negative hides the view.
        val height = memberBasicInfo.heigth
        if (height > 0) {
            val heightStr = height.toString() + " 身高"
            val spannableString = SpannableString(heightStr)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#BBBBBB")),
                height.toString().length,
                heightStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(dpToPx(12)),
                height.toString().length,
                heightStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvHeight.text = spannableString
            tvHeight.visibility = View.VISIBLE
        } else {
            tvHeight.visibility = View.GONE
        }

        // The income value is a key; it is turned into display text through the dictionary stored
        // in Hawk under "member_monthly_income", and an unmatched key gives "" and hides the view.
        val profile = memberBasicInfo.monthlyProfile
        if (profile != null) {
            val value =
                DictUtils.getValueByKey(profile, Hawk.get("member_monthly_income")) ?: ""
            if (!TextUtils.isEmpty(value)) {
                val incomeStr = "$value 收入"
                val spannableString = SpannableString(incomeStr)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#BBBBBB")),
                    value.toString().length,
                    incomeStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    AbsoluteSizeSpan(dpToPx(12)),
                    value.toString().length,
                    incomeStr.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvIncome.text = spannableString
                tvIncome.visibility = View.VISIBLE
            } else {
                tvIncome.visibility = View.GONE
            }

        } else {
            tvIncome.visibility = View.GONE
        }

        // City text is styled like the other stats; the !! on loc follows the emptiness check,
        // which also rejects null.
        val loc = memberBasicInfo.userCity
        if (!TextUtils.isEmpty(loc)) {
            val locatStr = "$loc 位置"
            val spannableString = SpannableString(locatStr)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#BBBBBB")),
                loc!!.length,
                locatStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(dpToPx(12)),
                loc.length,
                locatStr.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            tvLocation.text = spannableString
            tvLocation.visibility = View.VISIBLE
        } else {
            tvLocation.visibility = View.GONE
        }
        // The whole stats row is hidden only when age and height are not positive, profile is null
        // and the city is empty.
        if (age <= 0 && height <= 0 && profile == null && TextUtils.isEmpty(loc)) {
            llAgeLocation.visibility = View.GONE
        } else {
            llAgeLocation.visibility = View.VISIBLE
        }

        // Without an attestation object the method ends here, so the auth label, invite button,
        // more button, visit recording and bottom-bar rules are not applied.
        val memberAttestationStatusVO = userDetailZip.memberAttestationStatusVO ?: return
        // One entry is added for each of car, education, house and real name whose
        // attestationStatus is 2; only the list size is used below.
        val list: ArrayList<AttestationEntity> = ArrayList()

        if (memberAttestationStatusVO.car != null) {
            val car: AuthEntity = memberAttestationStatusVO.car
            if (car.attestationStatus == 2) {
                list.add(AttestationEntity(2))
            }
        }
        if (memberAttestationStatusVO.education != null) {
            val education: AuthEntity = memberAttestationStatusVO.education
            if (education.attestationStatus == 2) {
                list.add(AttestationEntity(3))
            }
        }
        if (memberAttestationStatusVO.house != null) {
            val house: AuthEntity = memberAttestationStatusVO.house
            if (house.attestationStatus == 2) {
                list.add(AttestationEntity(1))
            }
        }
        if (memberAttestationStatusVO.realName != null) {
            val realName: AuthEntity = memberAttestationStatusVO.realName
            if (realName.attestationStatus == 2) {
                list.add(AttestationEntity(0))
            }
        }
        // 自己看自己不显示认证
        if (!UserSessionUtils.isCurrentUser(userId)) {
            // 认证
            if (list.size > 0) {
                // The auth label is shown when at least one of the four attestations has status 2
                // and hidden otherwise.
                ivLabelAuth.setVisible()
            } else {
                ivLabelAuth.setGone()
            }
        }
        // 查看他人详情
        if (UserRoleUtils.canInviteBlindDate(memberBasicInfo)) {
            showMarriageButton()
        }

        // 判断是否可以显示【更多】按钮
        if (!shouldHideMoreButton()) {
            // The more button is only made visible here, never hidden, so its layout default
            // applies when shouldHideMoreButton returns true.
            ivMore.visibility = View.VISIBLE
        }

        // A missing "user_info" entry ends the method here. A viewer whose stored
        // gender is 0 neither records the visit nor gets the bottom-bar rules.
        val user: UserEntity = Hawk.get<UserEntity>("user_info") ?: return
        if (user.gender == 0) {
            return
        }
        // The visit is recorded only after every early return above has been passed.
        presenter.recordVisit(userId)
        val ownRole = user.userRole
        val userGender = memberBasicInfo.gender

        // Viewer role 0 or 5: a member with role 0 or 5 leaves the bar as laid out; role 1, 100 or
        // 1000 hides the bar when isOnTop is 0; roles 100 and 1000 then return either way.
        if (ownRole == 0 || ownRole == 5) {
            if (userRole == 0 || userRole == 5) {
                return
            }
            if (userRole == 1) {
                if (userDetailZip.isOnTop != null && userDetailZip.isOnTop == 0) {
                    llBottom.visibility = View.GONE
                    return
                }
            }
            if (userRole == 100 || userRole == 1000) {
                if (userDetailZip.isOnTop != null && userDetailZip.isOnTop == 0) {
                    llBottom.visibility = View.GONE
                    return
                }
                return
            }
        }
        // Viewer role 1 hides the bar for every member; none of the branches after this match role
        // 1, so nothing reopens it.
        if (ownRole == 1) {
            llBottom.visibility = View.GONE
        }

        // Viewer role 100 or 1000: a member with role 0 or 5 shows the bar with a gendered contact
        // label, while role 1, 100 or 1000 hides it.
        if (ownRole == 1000 || ownRole == 100) {
            if (userRole == 0 || userRole == 5) {
                llBottom.visibility = View.VISIBLE
                // Gender 1 gets "联系他" and 2 gets "联系她"; any other gender keeps the layout's text.
                if (userGender == 1) {
                    tvChat.text = "联系他"
                } else if (userGender == 2) {
                    tvChat.text = "联系她"
                }
                return
            } else if (userRole == 1) {
                llBottom.visibility = View.GONE
            } else if (userRole == 1000 || userRole == 100) {
                llBottom.visibility = View.GONE
            }
        }

    }

    override fun createPresenter() = ShowUserInfoDetailPresenter(this)

    /**
     * Album reloads after upload or delete arrive here and go through the same avatar-prepending
     * path as the full detail.
     */
    override fun showAlbumList(pictureAlbumVOS: ArrayList<AlbumEntity>) {
        showPosters(pictureAlbumVOS)
    }

    /**
     * The heart is flipped locally after a successful follow call instead of reloading the detail,
     * so it assumes the call toggled the server state.
     */
    override fun onFollowSuccess() {
        if (iv_collect.isSelected) {
            iv_collect.isSelected = false
        } else {
            iv_collect.isSelected = true
        }
    }

    /**
     * Marks the toolbar as the title bar, uses the primary colour for the navigation bar and asks
     * for dark status and navigation icons, with 0.2 as the alpha ImmersionBar applies on devices
     * without dark-icon support.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(com.faceunity.R.id.toolbar)
            .navigationBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .init()
    }

    /**
     * Order matters: userId must be set before the pager listener uses it, and both adapters must
     * exist before initData, whose results go through showPosters; EventBus is registered last, so
     * reload events only arrive once the views are ready.
     */
    override fun initViews() {
        from = intent.getIntExtra(EXTRA_FROM, 0)
        userId = resolveUserId()
        initInfoPager()
        initPosterViews()
        initAppBar()
        bindClickListeners()
        initData()
        EventBus.getDefault().register(this)
    }

    /**
     * A string extra named "userId" wins over the long EXTRA_USER_ID; when neither is given, the
     * id stored in Hawk under "user_info" is used, which opens the viewer's own profile.
     */
    private fun resolveUserId(): Long {
        val userIdString = intent.getStringExtra("userId")
        if (!TextUtils.isEmpty(userIdString)) {
            // A non-numeric "userId" string makes toLong throw NumberFormatException here.
            return userIdString!!.toLong()
        }
        // -1 stands for no id passed; the stored user record is read even when it is not needed.
        var userId = intent.getLongExtra(EXTRA_USER_ID, -1)
        val userEntity = Hawk.get<UserEntity>("user_info")
        if (userId == -1L) {
            userId = userEntity.userId
        }
        return userId
    }

    /**
     * The magic indicator and vpInfo are bound both ways through ViewPagerHelper, so swiping the
     * pager moves the indicator and tapping a tab moves the pager.
     */
    private fun initInfoPager() {
        commonNavigator = CommonNavigator(this)
        pagerAdapter = UserInfoIndicatorAdapter(this, vpInfo)
        commonNavigator.adapter = pagerAdapter
        magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(magicIndicator, vpInfo)

        vpInfo.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Records the tab for later reloads; on one's own profile tab 0 hides the publish
            // button and tab 1 shows the video publish button.
            override fun onPageSelected(position: Int) {
                pageIndex = position
                if (UserSessionUtils.isCurrentUser(userId)) {
                    when (position) {
                        0 -> {
                            ivPublish.setGone()
                        }
                        1 -> {
                            ivPublish.setVisible()
                            ivPublish.setImageResource(R.drawable.btn_publish_video)
                        }
                    }
                }

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

    }

    /**
     * The thumbnail adapter gets the passed list and the big pager gets a copy, so the add button
     * inserted below shifts only the thumbnails. Example: 3 album photos give posters [avatar, p1,
     * p2, p3] and thumbnails [add, avatar, p1, p2, p3]. The add button is still inserted once when the
     * list is null.
     */
    private fun showPosters(pictureAlbumVOS: ArrayList<AlbumEntity>?) {
        if (pictureAlbumVOS != null) {
            val albumEntity = AlbumEntity()
            albumEntity.pictureUrl = userDetail?.memberBasicInfo?.userImg
            // The avatar is inserted into the caller's list itself, so the poster at index 0 is
            // always the profile picture; for a detail load this also changes the list held inside
            // userDetail.
            pictureAlbumVOS.add(0, albumEntity)

            posterThumbAdapter.setNewData(pictureAlbumVOS)
            val posterAlbums = ArrayList<AlbumEntity>()
            posterAlbums.addAll(pictureAlbumVOS)
            posterAdapter.setNewData(posterAlbums)
        }
        // For one's own profile the add tile goes at thumbnail index 0 after each new list; with a
        // null list it is added only while showAddButton is still false.
        if (UserSessionUtils.isCurrentUser(userId) && (pictureAlbumVOS != null || !posterThumbAdapter.showAddButton)) {
            posterThumbAdapter.showAddButton = true
            posterThumbAdapter.addData(0, AlbumEntity())
        }

    }

    /**
     * 显示邀请相亲按钮
     */
    private fun showMarriageButton() {
        // Gender 1 gets "邀他相亲" on a blue background; every other value, including unknown ones,
        // gets "邀她相亲" on red.
        val user = userEntity ?: return
        flMarriage.setVisible()
        tvMarriage.text = if (user.gender == 1) "邀他相亲" else "邀她相亲"
        tvMarriage.setBackgroundResource(if (user.gender == 1) R.drawable.ts_bg_blue_radius_40dp else R.drawable.ts_bg_red_radius_40dp)
    }

    /**
     * 是否需要隐藏【更多】按钮
     */
    private fun shouldHideMoreButton(): Boolean {
        // Returns false when the member is not loaded yet, so the more button stays as it is.
        val targetUser = userEntity ?: return false
        val user: UserEntity? = Hawk.get("user_info")

        // With no stored viewer, the button is hidden only for members with role 100 or 1000.
        if (user == null) {
            if (targetUser.userRole == 100 || targetUser.userRole == 1000) {
                return true
            }
        }

        if (user != null) {
            // A viewer with role 100 or 1000 never sees the button on a member with role 100 or
            // 1000.
            if ((targetUser.userRole == 100 || targetUser.userRole == 1000) && (user.userRole == 100 || user.userRole == 1000)) {
                return true
            }

            // A role-0 viewer loses the button on a role 100 or 1000 member only when isOnTop is
            // 0; a null userDetail keeps it.
            if (user.userRole == 0 && (targetUser.userRole == 100 || targetUser.userRole == 1000)) {
                if (userDetail != null && userDetail!!.isOnTop == 0) {
                    return true
                }
            }

            // A role-1 viewer never sees the button on a role 100 or 1000 member.
            if (user.userRole == 1 && (targetUser.userRole == 100 || targetUser.userRole == 1000)) {
                return true
            }
        }
        return false
    }

    /**
     * Also called from the EventBus handler, so every reload goes through the presenter's full
     * detail request.
     */
    override fun initData() {
        presenter.loadUserDetail(userId)

    }

    /**
     * The big pager and the thumbnail strip start empty and are kept in step: thumbnail index =
     * poster index + 1 while the add tile is shown, and the same index otherwise.
     */
    private fun initPosterViews() {
        posterAdapter = PosterAdapter(listOf())
        vpPoster.adapter = posterAdapter

        vpPoster.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Example: with the add tile shown, selecting poster 2 scrolls the strip to
                // thumbnail 3.
                rvThumb.smoothScrollToPosition(if (posterThumbAdapter.showAddButton) position + 1 else position)
            }
        })
        // Each poster opens a video player or a single-photo browser, depending on whether
        // MediaUtils treats its URL as a video file.
        posterAdapter.setOnItemClickListener { _, _, position ->
            val albumEntity = posterAdapter.data[position] as AlbumEntity
            if (MediaUtils.isVideoFile(albumEntity.pictureUrl)) {
                RouterNavigator.openPlayerPageTwo(this@ShowUserInfoDetailActivity, albumEntity.pictureUrl)
            } else {
                RouterNavigator.openSinglePhotoBrowser(this@ShowUserInfoDetailActivity, albumEntity.pictureUrl)
            }
        }
        posterThumbAdapter = PosterThumbAdapter(listOf())
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        rvThumb.layoutManager = layoutManager
        rvThumb.adapter = posterThumbAdapter
        rvThumb.addItemDecoration(EdgeSpacingItemDecoration(dpToPx(8), dpToPx(16), true))
        // Thumbnail clicks either open the picker, delete a photo, or jump the big pager,
        // depending on the add tile and edit mode.
        posterThumbAdapter.setOnItemClickListener { _, _, position ->
            if (posterThumbAdapter.showAddButton && position == 0) {
                // In edit mode the add tile does nothing, so picking and deleting cannot happen
                // together.
                if (!posterThumbAdapter.editable) {
                    pickPosterImages()
                }

            } else {
                // With the add tile at 0 and the avatar at 1, only album photos from index 2 up
                // can be deleted; the avatar is never sent for deletion.
                if (posterThumbAdapter.editable && position > 1) {
                    val item = posterThumbAdapter.data[position] as AlbumEntity
                    presenter.deleteAlbum(item)
                } else {
                    // Example: thumbnail 3 with the add tile shown selects poster 2, without
                    // animation.
                    vpPoster.setCurrentItem(if (posterThumbAdapter.showAddButton) position - 1 else position, false)
                }
            }

        }
    }

    /**
     * 更多菜单
     */
    @SuppressLint("RestrictedApi", "SetTextI18n")
    private fun showMoreMenu(anchor: View) {
        // Builds a popup for the viewed member with share and report actions; share needs a loaded
        // member, and report needs the nickname already shown in the header.
        val menuView = UserInfoMorePopupView(this, userEntity)
        menuView.setOnItemClickListener(object : UserInfoMorePopupView.OnMoreActionListener {
            override fun onShare() {
                val user = userEntity ?: return
                ChatSharpActivity.startSharpActivity(
                    this@ShowUserInfoDetailActivity,
                    user.userId,
                    user.nickName,
                    user.userImg,false
                )
            }

            // The report page is launched with type 2, the viewed member's id, their nickname and
            // 0L as the last argument; an empty nickname shows a toast instead.
            override fun onReport() {
                val nikeName = tvNikeName.text.toString()
                val user = userId.toString()
                if (TextUtils.isEmpty(user) || TextUtils.isEmpty(nikeName)) {
                    Toast.makeText(this@ShowUserInfoDetailActivity, "该用户异常", Toast.LENGTH_SHORT).show()
                    return
                }
                NewReportActivity.launch(
                    this@ShowUserInfoDetailActivity,
                    2,
                    user.toLong(),
                    nikeName,
                    0L
                )
            }
        })
        // The popup stays put when the keyboard opens, cannot be dragged and sits 16dp higher than
        // XPopup's default position.
        val popupView = com.lxj.xpopup.XPopup.Builder(this)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .offsetY(dpToPx(-16))
            .asCustom(menuView)
        popupView.show()
    }

    /**
     * 选择图片
     */
    private fun pickPosterImages() {
        // posterAdapter data includes the avatar entry, so size - 1 is the number of album photos;
        // 9 or more photos blocks picking.
        val data = posterAdapter.data
        // Example: 9 photos give a size of 10, 10 - 1 = 9 >= 9, so the toast shows and the picker
        // is not opened.
        if (data.size - 1 >= 9) {
            showToast("最多上传9张相片")
            return
        }
        // requestEach emits one result per permission, so two grants would open the picker twice
        // without this flag.
        var pickerLaunched = false
        addDisposable(
            PermissionRequest(this).requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            ).subscribe(object : Consumer<PermissionResult> {
                override fun accept(t: PermissionResult) {
                    if (t.granted) {
                        if (pickerLaunched) return
                        pickerLaunched = true
                        // Opens the image picker with camera capture through the app's file
                        // provider; maxSelectable is 10 - size, so with 3 photos (size 4) up to 6
                        // more can be chosen, keeping the total at 9.
                        Matisse.from(this@ShowUserInfoDetailActivity)
                            .choose(MimeType.ofImage())
                            .showSingleMediaType(true)
                            .theme(R.style.SlMatisse)
                            .countable(false)
                            .capture(true)
                            .captureStrategy(
                                CaptureStrategy(
                                    true,
                                    "com.valdaren.braneria.fileProvider"
                                )
                            )
                            .maxSelectable(9 - data.size + 1)
                            .addFilter(ImageEngine())
                            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(-1)
                            .thumbnailScale(0.85f)
                            .imageEngine(GlideImageEngine())
                            .forResult(REQUEST_PICK_IMAGE)
                    } else if (t.shouldShowRequestPermissionRationale) {
                        // A denied permission is only logged, so the user gets no on-screen
                        // message.
                        LogUtils.info("用户拒绝了权限申请")
                    } else {
                        LogUtils.info("用户拒绝，并且选择不再提示")
                    }
                }
            }, Consumer<Throwable> { throwable ->
                val message = throwable.message
                LogUtils.info(message ?: "")
            })
        )

    }

    private fun bindClickListeners() {
        // Reports the click to VdsAgent, then asks the presenter to follow; the heart changes only
        // in onFollowSuccess.
        iv_collect.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                VdsAgent.onClick(this, v)
                presenter.followUser(userId)
            }
        })
        ivPublish.setOnClickListener(this)
        ivBack.setOnClickListener(this)
        tvEdit.setOnClickListener(this)
        ivMore.setOnClickListener(this)
        llChat.setOnClickListener(this)
        llPhone.setOnClickListener(this)
        tvMarriage.setOnClickListener(this)
        tvMerchantName.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_join)!!.setOnClickListener(this)
    }

    private fun initAppBar() {
        appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val backgroundAlpha = abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
            // Toolbar background and title fade in together with the collapse ratio. Example:
            // offset -150 with a scroll range of 300 gives 0.5, so white is drawn at alpha 127.
            toolbar.setBackgroundColor(withAlpha(getColorCompat(this@ShowUserInfoDetailActivity, R.color.white), backgroundAlpha))
            val titleColorAlpha = abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
            tvTitle.setTextColor(
                withAlpha(
                    getColorCompat(this@ShowUserInfoDetailActivity, R.color.black),
                    titleColorAlpha
                )
            )
            // Once the app bar is fully collapsed, back and more switch to black icons; otherwise
            // they use white icons over the poster.
            if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                ivMore.setImageResource(R.drawable.ic_shape_more_black)
                ivBack.setImageResource(R.drawable.ic_shape_back_black)
                if (!editing) {
                    setEditButtonState(STATE_EDIT_DARK)
                }
            } else {
                ivBack.setImageResource(R.drawable.ic_shape_back_white)
                ivMore.setImageResource(R.drawable.ic_shape_more_white)
                if (!editing) {
                    setEditButtonState(STATE_EDIT_LIGHT)
                }
            }
        })
    }

    /**
     * Edit-button states; LIGHT and DARK render the same white-text edit button, and only DONE
     * differs.
     */
    private val STATE_EDIT_LIGHT = 1

    private val STATE_EDIT_DARK = 2

    private val STATE_EDIT_DONE = 3


    /**
     * Keeps the RGB of the colour and scales its alpha by ratio. Example: opaque white with ratio
     * 0.5 becomes alpha 127, since toInt truncates 127.5.
     */
    @ColorInt
    private fun withAlpha(@ColorInt color: Int, @FloatRange(from = 0.0, to = 1.0) ratio: Float): Int {
        val r = Color.red(color)
        val g = Color.green(color)
        val b = Color.blue(color)
        return Color.argb((Color.alpha(color) * ratio).toInt(), r, g, b)
    }

    /**
     * Unknown state values leave the button unchanged.
     */
    private fun setEditButtonState(state: Int) {
        when (state) {
            STATE_EDIT_LIGHT, STATE_EDIT_DARK -> {
                tvEdit.setBackgroundResource(R.drawable.btn_user_edit)
                tvEdit.setTextColor(getColorCompat(this, R.color.white))
                tvEdit.text = "编辑"
            }

            STATE_EDIT_DONE -> {
                tvEdit.setBackgroundResource(R.drawable.btn_round_theme)
                tvEdit.setTextColor(getColorCompat(this, R.color.white))
                tvEdit.text = "完成"
            }

            else -> {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        if (v == ivBack) {
            finish()
        } else if (v == ivPublish) {// 发动态
            // Publishing is not handled here; an event with code 85 is posted for whichever
            // subscriber handles it.
            EventBus.getDefault().post(EventMsgEntity<Any>(85))
        } else if (v == ivMore) {
            // Logged-out users go to login; logged-in users get the presenter's share popup for
            // the loaded member, or nothing if none is loaded yet.
            if (LoginNavigator.isLoggedIn()) {
                val user = this.userEntity ?: return
                presenter.createSharePopup(this, user)
            } else {
                LoginNavigator.navigateToLogin(this)
            }
        } else if (v == llChat) {// 联系他、她
            val profileData = userEntity ?: return
            ChatActivity.startChat(this, profileData.userId.toString(), profileData.nickName, profileData.onlineStatus)
        } else if (v == llPhone) {
            showCallDialog()
        } else if (v == tvMarriage) {// 相亲邀请
            // A role-1 viewer opens "MiaiGuestScreen" with the invitee's gender, id, nickname and
            // avatar; other viewers open "Love" with id and gender. A missing member falls back to
            // gender 1 and id 0.
            if (LoginNavigator.isLoggedIn()) {
                val user: UserEntity? = Hawk.get("user_info")
                if (user != null && user.userRole == 1) {
                    val details = Bundle()
                    details.putInt("inviteUserGender", if (userEntity != null) userEntity!!.gender else 1)
                    details.putLong("inviteUserId", if (userEntity != null) userEntity!!.userId else 0L)
                    details.putString("inviteUserNikeName", userEntity?.nickName ?: "")
                    details.putString("inviteUserHeaderImg", userEntity?.userImg ?: "")
                    PageLauncher.startPageWithBundle(this, "MiaiGuestScreen", details)
                } else {
                    val details = Bundle()
                    details.putLong("userId", if (userEntity != null) userEntity!!.userId else 0L)
                    details.putInt("gender", if (userEntity != null) userEntity!!.gender else 1)
                    PageLauncher.startPageWithBundle(this, "Love", details)
                }
            } else {
                LoginNavigator.navigateToLogin(this)
            }
        } else if (v == tvEdit) {// 编辑相册
            // Leaving edit mode picks the button state from the app bar position; entering it
            // switches the thumbnails to delete mode and shows "完成".
            if (editing) {
                editing = false
                // appbar.height - appbar.bottom equals -top, so zero means the app bar is fully
                // expanded, which uses the light state.
                if (appbar.height - appbar.bottom == 0) {
                    setEditButtonState(STATE_EDIT_LIGHT)
                } else {
                    setEditButtonState(STATE_EDIT_DARK)
                }
                posterThumbAdapter.editable = false
            } else {
                editing = true
                posterThumbAdapter.editable = true
                setEditButtonState(STATE_EDIT_DONE)
            }
        } else if (v == tvMerchantName || v == findViewById<LinearLayout>(R.id.ll_join)  ) {// 跳转到服务商信息
            // Opens the merchant page with the viewed member's merchantId, and only once a detail
            // with basic info has been loaded.
            if (userDetail != null){
                val memberBasicInfo = userDetail!!.memberBasicInfo
                if (memberBasicInfo != null) {
                    RouterNavigator.openShopDetails(this, memberBasicInfo.merchantId)
                }
            }
        }
    }

    /**
     * The call is placed only if CALL_PHONE is granted, using ACTION_CALL with a tel: URI; a
     * denial does nothing.
     */
    override fun onProtectedPhoneReceived(phone: String) {
        addDisposable(PermissionRequest(this).request(Manifest.permission.CALL_PHONE).subscribe(object : Consumer<Boolean> {
            @SuppressLint("MissingPermission")
            override fun accept(t: Boolean) {
                if (t) {
                    val intent = Intent("android.intent.action.CALL")
                    intent.data = Uri.parse("tel:$phone")
                    startActivity(intent)
                }
            }
        }))
    }

    private fun showCallDialog() {
        val dialog = CallPhoneDialog()

        dialog.setConfirmListener(object : CallPhoneDialog.ConfirmListener {
            override fun onConfirm() {
                // Confirming only requests the protected number. The call is placed from
                // onProtectedPhoneReceived with the number it receives.
                presenter.requestProtectedPhone(userId)
            }
        }
        )
        // The dialog class name is used as the fragment tag.
        dialog.show(supportFragmentManager, CallPhoneDialog::class.java.name)
    }

    /**
     * Only a successful pick with at least one path starts an upload; a cancelled pick or an empty
     * result does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            val selectedPaths = Matisse.obtainPathResult(data)
            if (selectedPaths != null && selectedPaths.isNotEmpty()) {

                // The upload is filed under the id stored in Hawk under "user_info", which is the
                // viewer's own id, not userId.
                val user: UserEntity = Hawk.get("user_info")
                val albumModel = UploadAlbumModel()
                albumModel.userId = user.userId
                albumModel.pictureUrls = selectedPaths
                presenter.uploadPictures(albumModel)
            }
        }
    }

    /**
     * After an upload, only the album list is refreshed.
     */
    override fun onSubmitSuccess() {
        presenter.loadAlbumList(userId)
    }

    override fun onVisitRecorded() {
    }

    /**
     * The isRegistered check keeps unregister from running for an instance that never got as far
     * as registering in initViews.
     */
    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Runs on the main thread; a null message is ignored, and codes 3 and 53 reload the full
     * detail, which also restores the last tab through pageIndex.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusShowUserA(msg: EventMsgEntity<*>?) {
        msg ?: return
        if (msg.code == 3 ||
            msg.code == 53
        ) {
            initData()
        }
    }

}
