/*
 * Runs the bottom-navigation main screen: a tab bar bound to a view pager, plus a slot-based queue
 * that shows startup popups one at a time. initViews builds the tabs and then calls init(), which
 * wires the presenter and routes the launch intent. init() also starts the upgrade check and the
 * ad load, and registers the newbie, badge and EventBus listeners. Presenter callbacks from
 * MainContract.MainView and EventBus events write payloads or markers into popupQueue, and each
 * write reruns showNextPopup, which shows the first slot that holds real data. onResume marks
 * slots handled after the upgrade screen or a live invite returns, and onDestroy undoes what init
 * registered.
 */
package com.braneria.ui.main.activity

import android.app.Notification
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.util.SparseArray
import android.view.WindowManager
import android.widget.Button
import android.widget.RemoteViews
import android.widget.TextView
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.model.entity.UpgradeEntity
import com.braneria.model.entity.home.QueryReconnectEntity
import com.braneria.model.entity.live.AliRtcTokenEntity
import com.braneria.model.entity.live.AssistsJoinLiveEntity
import com.braneria.model.entity.live.LiveCharCloseParm
import com.braneria.model.entity.live.LiveShowActivityEntity
import com.braneria.model.entity.main.PhoneEvaluationEntity
import com.braneria.modulebase.activity.ActivityStack
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.ADsDetailEntity
import com.braneria.modulebase.entity.AuthInfoEntity
import com.braneria.modulebase.entity.ConfirmMemberEntity
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.extensions.getRoleStr
import com.braneria.modulebase.extensions.getViewModel
import com.braneria.modulebase.viewmodel.MainPageViewModel
import com.braneria.modulebase.util.GrowingTracker
import com.braneria.modulebase.util.LoginNavigator
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.UnreadCountManager
import com.braneria.utils.UnreadMsgInstance
import com.braneria.modulebase.util.UserPrefs
import com.braneria.modulebase.util.log.LogUtil
import com.braneria.modulebase.widgets.NoTouchViewPager
import com.braneria.modulebase.widgets.pagebottomtab.OnlyTextTab
import com.braneria.modulebase.widgets.pagebottomtab.SpecialTabRound
import com.braneria.service.UpGradeService
import com.braneria.ui.common.UpgradeActivity
import com.braneria.ui.live.LiveLauncher
import com.braneria.ui.live.activity.LiveCharCloseActivity
import com.braneria.ui.main.activity.splash.MainPagerAdapter
import com.braneria.ui.main.fragment.dialog.EventDialogFragment
import com.braneria.ui.newbie.NewbieHomeDialogFragment
import com.braneria.ui.newbie.NewbieMarriageDialogFragment
import com.braneria.ui.newbie.NewbieTakeSingleDialogFragment
import com.braneria.utils.LiveInviteQueue
import com.braneria.utils.UrlSchemeHandler
import com.braneria.utils.UserSessionUtils
import com.braneria.utils.base.DownloadListener2
import com.braneria.utils.base.FileDisposable
import com.braneria.utils.base.FileUtils
import com.braneria.utils.base.NotificationBuilder
import com.braneria.utils.base.NotificationHelper
import com.braneria.widgets.popup.AdsDialogListener
import com.braneria.widgets.popup.AdsDialogPopupView
import com.braneria.widgets.popup.CallScoreCardPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.orhanobut.hawk.Hawk
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.valdaren.database.DAOManager
import com.valdaren.netty.client.Netty
import com.valdaren.network.http.EventBusRefreshToken
import com.valdaren.network.http.EventBusTokenLose
import com.valdaren.network.http.token.TokenCache
import io.south.park.dialog.CustomDialogFragment
import io.south.park.dialog.DialogBuilder
import me.leolin.shortcutbadger.ShortcutBadger
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 底部导航主页面
 * 实现了 接口 MainContract.MainView
 */
@Route(path = "/app/activity/MainActivity")
class MainActivity : BaseActivity<MainPresenter>(), MainContract.MainView {

    /**
     * Action strings are matched against the incoming intent in handleIntent. The TAB_ values are
     * indices passed to navigationController.setSelect and used to index tabTitles.
     */
    companion object {
        const val ACTION_TO_LIVE = "action_to_live"
        const val ACTION_LOGOUT = "action_logout"
        const val ACTION_TO_HOME = "action_to_home"
        const val ACTION_INVITE_LIVE = "action_invite_live"
        const val ACTION_ASSETS_LIVE = "action_assets_live"
        const val ACTION_CLOSE_ROOM = "action_close_room"
        const val ACTION_MATCHMAKER = "action_matchmaker"

        const val TAB_HOME = 0
        const val TAB_MATCHMAKER = 1
        const val TAB_MARRIAGE = 2
        const val TAB_MINE = 3
        const val TAB_LAST = 4
    }


    /**
     * Assigned in initViews before init() runs, so selectTab and the newbie dialog checks only
     * work once initViews has finished.
     */
    private lateinit var navigationController: NavigationController
    private lateinit var homeTab: OnlyTextTab
    private lateinit var loveTab: OnlyTextTab
    private lateinit var marriageTab: OnlyTextTab
    private lateinit var mineTab: OnlyTextTab
    /**
     * Indexed by the TAB_HOME..TAB_MINE constants. Its size, 4, also sets the view pager's
     * offscreen page limit.
     */
    private val tabTitles = arrayOf("首页", "倾心", "征婚", "我的")
    private val mainPageViewModel: MainPageViewModel by lazy {
        getViewModel(MainPageViewModel::class.java)
    }
    /**
     * Set when the upgrade screen is launched from the queue. The next onResume consumes it, marks
     * slot 0 as handled and advances the queue.
     */
    private var upgradePending = false
    /**
     * Set when a live invite is handed to LiveInviteQueue. The next onResume consumes it and marks
     * slot 1 as handled.
     */
    private var liveInvitePending = false


    /**
     * While true, showNextPopup does nothing. The newbie home dialog and the pending newbie state
     * use it to hold back every queued popup.
     */
    private var dialogShowing = false
    /**
     * Guards against stacking a second ad popup while one is loading or visible.
     */
    private var adsDialogShowing = false
    /**
     * Marks the 2-second window in which a second back press exits.
     */
    private var backPressedOnce = false
    // 弹窗队列中表示“无数据”的占位
    private val emptyMarker = -1
    // 弹窗队列中表示“已处理”的占位
    private val clearedSlot = 0
    /**
     * Slots are ordered by priority: 0 holds upgrade info, 1 a live invite and 3 an ad. Each slot
     * holds null (not yet known), emptyMarker (known to have nothing), clearedSlot (already
     * handled) or a payload. All three markers are skipped, so null does not hold back later
     * slots. For example, with null in slot 0 and an ad in slot 3, the ad shows at once; with
     * UpgradeInfo in slot 0, the upgrade wins.
     */
    private val popupQueue: SparseArray<Any?> = SparseArray<Any?>().apply {
        put(0, null)
        put(1, emptyMarker)
        put(2, emptyMarker)
        put(3, null)
    }
    /**
     * Recomputes the launcher badge on every unread-count change. It is added in
     * registerBadgeListener and removed in onDestroy.
     */
    private val statusListener = object : UnreadCountManager.Listener {
        override fun onCountChanged() {
            updateAppBadge()
        }
    }
    /**
     * Logs the user out when the IM status reports a kick-out by the server or by another client.
     * It is registered through presenter.observeStatus in init and removed in onDestroy.
     */
    private val statusObserver = object : Observer<StatusCode> {
        override fun onEvent(statusCode: StatusCode) {
            if (statusCode == StatusCode.KICKOUT || statusCode == StatusCode.KICK_BY_OTHER_CLIENT) {
                showToast("其他端登录")
                LogUtil.trace("MainActivity start 其他端登录")
                UserSessionUtils.logout(this@MainActivity)
            }
        }
    }

    /**
     * Stored by onSuccess so onComplete can reach the downloaded file to install.
     */
    var downloadTask: FileDisposable? = null
    /**
     * These notification fields are only filled on the non-forced path, where progress goes to a
     * notification instead of the dialog buttons.
     */
    var notificationViews: RemoteViews? = null
    var notificationBuilder: NotificationHelper? = null
    /**
     * A forceUpgradeFlag of 2 means forced. In that case progress is written into the start
     * button's text and both buttons are locked during the download. Otherwise the caller passes
     * null buttons and progress goes to a notification, updated at most once every 2 seconds.
     */
    private fun startUpgradeDownload(
            upgradeEntity: UpgradeEntity,
            start: Button?,
            cancel: Button?
    ) {
        val isForced = upgradeEntity.forceUpgradeFlag == 2
        UpGradeService.start(this, upgradeEntity.newAppVersion, upgradeEntity.downloadUrl, object : DownloadListener2 {
            // Starts at 0, so the first non-forced progress update always passes the 2-second
            // throttle.
            var lastProgressTime = 0L
            override fun onProgress(progress: Float) {
                if (isForced) {
                    Log.e("onCheck", " Main 下载进度$progress(强制更新)")
                    // progress is scaled by 100 and printed as a raw float, so 0.5f shows as
                    // "50.0%".
                    start?.text = "${progress * 100}%"
                } else {
                    Log.e("onCheck", " Main 下载进度$progress(非强制更新)")
                    val currentTimeMillis = System.currentTimeMillis()
                    // Throttles notification refreshes. With the last refresh at 10000 ms, an
                    // update at 11500 is dropped and one at 12001 is shown.
                    if (currentTimeMillis - lastProgressTime > 2 * 1000) {
                        // Max is 100 and the scaled value is truncated, so 0.427f sets the bar to
                        // 42. Until onSuccess builds the notification, notificationViews is null
                        // and updates are silently dropped.
                        notificationViews?.setProgressBar(R.id.pb_download, 100, (progress * 100).toInt(), false)
                        notificationBuilder?.show()
                        lastProgressTime = currentTimeMillis
                    }
                }
            }

            // Keeps the disposable for onComplete. The forced path disables both buttons so the
            // dialog can't be dismissed mid-download. The non-forced path builds the notification
            // that onProgress later updates.
            override fun onSuccess(disposable: FileDisposable) {
                downloadTask = disposable
                if (isForced) {
                    Log.e("onCheck", " Main 下载开始(强制更新)")
                    start?.let {
                        it.isEnabled = false
                        it.isClickable = false
                    }
                    cancel?.let {
                        it.isEnabled = false
                        it.isClickable = false
                    }
                } else {
                    Log.e("onCheck", " Main 下载开始(非强制更新)")
                    notificationBuilder = NotificationBuilder(this@MainActivity)
                            .largeIcon(R.mipmap.ic_launcher)
                            .customLayout(R.layout.apk_download_notification)
                            .priority(Notification.PRIORITY_HIGH)
                            .channelId("apkId")
                            .channelName("apkName")
                            .showBadge(true)
                            .build()
                    notificationBuilder?.show()
                    // Keeps the same RemoteViews that show() posts, so later setProgressBar calls
                    // change what the next show() displays.
                    notificationViews = notificationBuilder?.getCustomContentView()
                    notificationViews?.setTextViewText(R.id.txt_version_code, upgradeEntity.newAppVersion)
                }
            }

            // The forced path re-enables the buttons and labels the start button as finished
            // before installing. The non-forced path removes the progress notification.
            override fun onComplete() {
                if (isForced) {
                    Log.e("onCheck", " Main 下载完成(强制更新)")
                    cancel?.let {
                        it.isEnabled = true
                        it.isClickable = true
                    }
                    start?.let {
                        it.isEnabled = true
                        it.isClickable = true
                        it.text = "下载完成"
                    }
                    FileUtils.installApk(this@MainActivity, downloadTask!!.file)
                } else {
                    Log.e("onCheck", " Main 下载完成(非强制更新)")
                    notificationBuilder?.cancel()
                }
                // Installs from the file held by downloadTask. This step is skipped when onSuccess
                // never stored a disposable or it has no file.
                downloadTask?.file?.let { FileUtils.installApk(this@MainActivity, it) }
            }

            // A failed download gives the buttons back, so the start button tries again.
            override fun onError(e: Exception) {
                if (isForced) {
                    cancel?.let {
                        it.isEnabled = true
                        it.isClickable = true
                    }
                    start?.let {
                        it.isEnabled = true
                        it.isClickable = true
                        it.text = "下载失败，点击重试"
                    }
                } else {
                    // A non-forced failure only removes the notification. Both paths then show the
                    // same toast.
                    notificationBuilder?.cancel()
                }
                showToast("下载失败")
            }

        })
    }

    /**
     * 更新角标
     */
    private fun updateAppBadge() {
        // The badge total is the customer-service message list size plus the customer-message
        // counts for types 1, 2 and 3. For example, 2 listed messages with type counts 1, 0 and 3
        // give a badge of 6.
        val messageList = DAOManager.getInstance().customerServiceServer.queryMessageList()
        val customerMessageServer = DAOManager.getInstance().customerMessageServer
        val typeSize1 = customerMessageServer.checkHasMessageByTypeSize(1)
        val typeSize2 = customerMessageServer.checkHasMessageByTypeSize(2)
        val typeSize3 = customerMessageServer.checkHasMessageByTypeSize(3)
        val total = messageList.size + typeSize1 + typeSize2 + typeSize3
        LogUtil.trace("total---------------->$total")
        ShortcutBadger.applyCount(this, total)
    }

    /**
     * 注册角标监听，一旦未读数变化执行更新
     */
    private fun registerBadgeListener() {
        // The listener is added first and the badge is then computed once, so the badge is current
        // even before any change is reported.
        UnreadCountManager.getInstance().addListener(statusListener)
        updateAppBadge()
    }


    //每次启动都需要判断是否升级
    private fun checkUpgradeInfo() {
        // A null result is stored as emptyMarker so slot 0 reads as known-empty. Otherwise the
        // UpgradeInfo is queued, and showNextPopup routes it to showUpgradeActivity.
        val upgradeInfo = Beta.getUpgradeInfo()
        if (upgradeInfo == null) {
            popupQueue.put(0, emptyMarker)
            showNextPopup()
            return
        }
        popupQueue.put(0, upgradeInfo)
        showNextPopup()
    }

    /**
     * Looked up on every access. The !! throws if the layout has no navMain view.
     */
    val navigationView: PageNavigationView
        get() = findViewById<PageNavigationView>(R.id.navMain)!!

    private fun createTextTab(title: String): OnlyTextTab {
        return OnlyTextTab(this, title)
    }

    /**
     * The round middle tab; at its call site, the same drawable is passed for both the normal and
     * the pressed state.
     */
    private fun createSpecialTab(normalIconRes: Int, pressedIconRes: Int): BaseTabItem {
        val specialTabRound = SpecialTabRound(this)
        specialTabRound.initialize(normalIconRes, pressedIconRes)
        return specialTabRound
    }

    /**
     * Text is grey when unselected and pink-red when checked.
     */
    private fun createNormalTab(normalIconRes: Int, pressedIconRes: Int, title: String?): BaseTabItem {
        val normalItemView = NormalItemView(this)
        normalItemView.initialize(normalIconRes, pressedIconRes, title)
        normalItemView.setTextDefaultColor(Color.parseColor("#666666"))
        normalItemView.setTextCheckedColor(Color.parseColor("#FF345F"))
        return normalItemView
    }

    //弹出直播邀请
    private fun showLiveInvite(liveShowActivity: LiveShowActivityEntity) {
        LogUtil.trace("收到直播间邀请哦~")
        LiveInviteQueue.getInstance().enqueue(this, liveShowActivity)
        liveInvitePending = true
    }

    private fun showAdsPopup(dialogUrl: String, linkUrl: String, title: String) {
        if (adsDialogShowing) {
            return
        }
        adsDialogShowing = true
        val popupView = AdsDialogPopupView(this, dialogUrl, object : AdsDialogListener {
            override fun onClose() {
                enqueuePopup(clearedSlot)
                adsDialogShowing = false
            }

            override fun onAdClick() {
                enqueuePopup(clearedSlot)
                adsDialogShowing = false
                if (TextUtils.isEmpty(linkUrl)) return
                if (linkUrl.startsWith("braneria://")) {
                    UrlSchemeHandler.handleSchemeUrl(this@MainActivity, linkUrl)
                } else {
                    RouterNavigator.openWebUrlWithTitle(this@MainActivity, linkUrl, title)
                }
                try {
                    val json = JSONObject()
                    // The key begins with a literal dollar sign, escaped for the Kotlin template.
                    // Any tracking error is swallowed so the click still completes.
                    json.put("\$popad_Click", linkUrl)
                    GrowingTracker.trackEventWithData("popAdClick", json)
                } catch (ignored: Exception) {

                }
            }
        })
        // The guard is set before the image load starts, so repeated calls during loading are
        // ignored as well.
        ImageLoader.getInstance().loadWithCallback(this, dialogUrl, Runnable {
            XPopup.Builder(this).dismissOnBackPressed(true).dismissOnTouchOutside(false).asCustom(popupView).show()
        })
        //回调，加载完图片后再打开该popup
    }

    /**
     * 接听状态弹窗
     *
     * @param entity
     */
    private fun showCallScoreCard(entity: PhoneEvaluationEntity?) {
        // A null entity shows nothing. The clear-line answer is sent as 1 or 0, together with the
        // score and callId, to presenter.submitCallScore.
        if (entity == null) return
        val scoreCardPopup = CallScoreCardPopupView(this, entity.nickName)
        scoreCardPopup.setScoreCardPopupViewListener(object : CallScoreCardPopupView.ScoreCardListener {
            override fun onScore(score: Int, phoneClear: Boolean) {
                presenter.submitCallScore(entity.callId, if (phoneClear) 1 else 0, score)
            }
        })
        XPopup.Builder(this).moveUpToKeyboard(false).asCustom(scoreCardPopup).show()
    }

    /**
     * Tapping the image asks the presenter to claim the gift and then closes the dialog.
     */
    private fun showEventDialog(eventUrl: String) {
        val dialogFragment = EventDialogFragment(eventUrl)
        dialogFragment.setOnImageClickListener(object : EventDialogFragment.ImageClickListener {
            override fun onImageClick() {
                presenter.receiveGift()
                dialogFragment.dismiss()
            }
        })
        dialogFragment.show(supportFragmentManager, EventDialogFragment::class.java.name)
    }

    /**
     * Shown only while the home tab is selected; otherwise nothing happens and the queue is left
     * as it was. When shown, it pauses the popup queue until its confirm callback clears
     * dialogShowing and rescans.
     */
    private fun showNewbieHomeDialog() {
        val homeDialogFragment = NewbieHomeDialogFragment()
        if (navigationController.getSelected() == TAB_HOME) {
            homeDialogFragment.setConfirmListener(object : NewbieHomeDialogFragment.ConfirmListener {
                override fun onConfirm() {
                    dialogShowing = false
                    showNextPopup()
                }
            })
            homeDialogFragment.show(supportFragmentManager, NewbieHomeDialogFragment::class.java.name)
            dialogShowing = true
        }
    }

    private fun showNewbieMarriageDialog() {
        val dialogFragment = NewbieMarriageDialogFragment()
        // Shown only when the selected index is 1. Unlike the home dialog, it does not pause the
        // popup queue.
        if (navigationController.getSelected() == 1) {
            dialogFragment.show(supportFragmentManager, NewbieMarriageDialogFragment::class.java.name)
        }
    }

    private fun showNewbieTakeSingleDialog(btnText: String) {
        val dialogFragment = NewbieTakeSingleDialogFragment(btnText)
        // Shown only when the selected index is 2, with the button text taken from the event
        // payload.
        if (navigationController.getSelected() == 2) {
            dialogFragment.show(supportFragmentManager, NewbieTakeSingleDialogFragment::class.java.name)
        }
    }

    private fun showUpgradeActivity(upgradeInfo: UpgradeInfo) {
        LogUtil.trace("有更新啦------------>${upgradeInfo.versionName}")
        // If UpgradeActivity is already on the activity stack, nothing is launched and
        // upgradePending stays as it was.
        if (ActivityStack.getInstance().findActivity(UpgradeActivity::class.java) is UpgradeActivity) {
            // 已经在升级页面
            return
        }
        startActivity(Intent(this, UpgradeActivity::class.java))
        // Zero animations make the screen switch without a transition. upgradePending then lets
        // onResume release slot 0 once the user returns.
        overridePendingTransition(0, 0)
        upgradePending = true
    }

    /**
     * Scans slots 0 to 3 in order and acts on the first one holding a payload, then stops. The
     * next entry waits for another call, which comes from a slot write, a dialog confirm or
     * onResume.
     */
    private fun showNextPopup() {
        if (dialogShowing) {
            return
        }
        for (i in 0 until 4) {
            if (popupQueue[i] != null && popupQueue[i] != emptyMarker && popupQueue[i] != clearedSlot) {
                when (i) {
                    0 -> showUpgradeActivity(popupQueue[i] as UpgradeInfo)
                    1 -> showLiveInvite(popupQueue[i] as LiveShowActivityEntity)
                    3 -> {
                        val adsDetailEntity = popupQueue[i] as ADsDetailEntity
                        // The ad entity must carry non-null img, link and title; otherwise the !!
                        // throws.
                        showAdsPopup(adsDetailEntity.img!!, adsDetailEntity.link!!, adsDetailEntity.title!!)
                    }
                }
                return
            }
        }
    }

    /**
     * Always writes into slot 3 and then rescans. The slot receives an ad payload, emptyMarker
     * when there are no ads, or clearedSlot after the ad popup closes.
     */
    private fun enqueuePopup(data: Any?) {
        popupQueue.put(3, data)
        showNextPopup()
    }

    /**
     * A single shared object, so every delayed post reuses the same Runnable to send an event with
     * code 66.
     */
    private object EventPostRunnable : Runnable {
        override fun run() {
            EventBus.getDefault().post(EventMsgEntity<Any>(66))
        }
    }

    /**
     * Routes on intent.action. It is called from init and again from onNewIntent after setIntent,
     * so it always reads the latest intent.
     */
    private fun handleIntent() {
        val intent = intent
        if (TextUtils.equals(intent.action, ACTION_TO_LIVE)) {
            //跳转直播不做处理
        } else if (TextUtils.equals(intent.action, ACTION_MATCHMAKER)) {
            //跳转到倾心
            selectTab(TAB_MATCHMAKER)
            // The event is posted 300 ms after the tab switch.
            Handler().postDelayed(EventPostRunnable, 300)
        } else if (TextUtils.equals(intent.action, ACTION_TO_HOME)) {
            //跳转到首页
            selectTab(TAB_HOME)
        } else if (TextUtils.equals(intent.action, "action_to_tab")) {
            //跳转到指定tab
            intent.extras?.let {
                // A missing "index" extra makes getInt return 0, which selects the home tab.
                selectTab(it.getInt("index"))
            }
        } else if (TextUtils.equals(intent.action, ACTION_LOGOUT)) {
            // Switches to home and then ends the IM session and clears the cached token.
            selectTab(TAB_HOME)
            NIMClient.getService(AuthService::class.java).logout()
            NimUIKit.logout()
            TokenCache.clearToken()
        } else if (TextUtils.equals(intent.action, ACTION_INVITE_LIVE)) {
            selectTab(TAB_HOME)
            // The extra must be present: a missing value fails the non-null cast and throws.
            val tokenEntity = intent.getParcelableExtra<Parcelable>("aliRtcTokenEntity") as AliRtcTokenEntity
            LiveLauncher.openLiveActivity(this, tokenEntity, false)
        } else if (TextUtils.equals(intent.action, "ACTION_TO_FAMILY_LIVE")) {
            intent.extras?.let {
                // The non-null cast throws if "family_to_live" is absent while extras exist.
                val liveEntity = it.getParcelable<Parcelable>("family_to_live") as AssistsJoinLiveEntity
                presenter.onAssistsJoin(liveEntity)
            }
        } else if (TextUtils.equals(intent.action, ACTION_CLOSE_ROOM)) {
            //关闭房间跳转到首页
            selectTab(TAB_HOME)
            // The cast is nullable, so a missing extra only selects home and skips the close
            // screen.
            val liveEntity = intent.getParcelableExtra<Parcelable>("liveShowActivityInfo") as LiveShowActivityEntity?
            liveEntity?.let { liveShowActivityEntity ->
                val intentLive = Intent(this@MainActivity, LiveCharCloseActivity::class.java)
                // Copies the host's profile fields into the parameter object. showAssistsJoinLive
                // builds the same object from its anchor fields.
                val parm = LiveCharCloseParm()
                parm.address = liveShowActivityEntity.userCity
                parm.age = liveShowActivityEntity.userAge
                parm.height = liveShowActivityEntity.userHeight
                parm.name = liveShowActivityEntity.nickName
                parm.img = liveShowActivityEntity.userImg
                intentLive.putExtra("LIVE_CHAR_CLOSE", parm)
                startActivity(intentLive)
            }
        } else if (TextUtils.equals(intent.action, ACTION_ASSETS_LIVE)) {
            //跳转到首页，未登录则去登录
            selectTab(TAB_HOME)
            // Only logged-out users are sent to the login screen; logged-in users just land on
            // home.
            if (!LoginNavigator.isLoggedIn()) {
                LoginNavigator.navigateToLogin(this)
            }
        }

    }

    /**
     * The token cache is restored and the status observer attached before Netty login, intent
     * routing and the logged-in requests in initData. EventBus registration comes last, so events
     * posted before init finishes are not delivered here.
     */
    private fun init() {
        presenter.restoreTokenCache()
        presenter.observeStatus(statusObserver)
        presenter.loginNetty()
        handleIntent()
        initData()
        checkUpgradeOnStart()
        requestInitialData()
        observeNewbieState()
        registerBadgeListener()
        EventBus.getDefault().register(this)
    }

    /**
     * Does nothing for logged-out users. Event 53 calls it again after a login change.
     */
    override fun initData() {
        if (LoginNavigator.isLoggedIn()) {
            onLoginReady()
            presenter.checkReconnect()
            presenter.loadEventImage()
            val registrationID = JPushInterface.getRegistrationID(this)
            presenter.bindJpushId(registrationID)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_main
    }


    override fun createPresenter(): MainPresenter {
        return MainPresenter(this)
    }

    override fun initToolBar() {

    }

    /**
     * The bar has five items, including the round special tab. init() runs last because selectTab
     * and the newbie checks need navigationController.
     */
    override fun initViews() {
        homeTab = createTextTab(tabTitles[TAB_HOME])
        loveTab = createTextTab(tabTitles[TAB_MATCHMAKER])
        marriageTab = createTextTab(tabTitles[TAB_MARRIAGE])
        mineTab = createTextTab(tabTitles[TAB_MINE])

        navigationController = navigationView.custom()
                .addItem(createNormalTab(R.drawable.ic_home_norm, R.drawable.ic_home_selector, "首页"))
                .addItem(createNormalTab(R.drawable.ic_home_love_norm, R.drawable.ic_home_love_selector, "倾心"))
                .addItem(createSpecialTab(R.drawable.ic_tab_take_single_check, R.drawable.ic_tab_take_single_check))
                .addItem(createNormalTab(R.drawable.ic_marriage_norm, R.drawable.ic_marriage_selector, "征婚"))
                .addItem(createNormalTab(R.drawable.ic_home_my_norm, R.drawable.ic_home_my_selector, "我的"))
                .build()
        val viewPager = findViewById<NoTouchViewPager>(R.id.viewPager)!!
        viewPager.adapter = MainPagerAdapter(supportFragmentManager)
        // Keeps all pages alive when switching tabs.
        viewPager.offscreenPageLimit = tabTitles.size
        navigationController.setupWithViewPager(viewPager)
        navigationController.addTabItemSelectedListener(object : OnTabItemSelectedListener {
            // Every real tab change refreshes user info and reports the new index to the shared
            // view model. Tapping the current tab again goes to onRepeat instead.
            override fun onSelected(index: Int, old: Int) {
                LogUtil.debug("------------->onSelected index:$index old:$old ")
                presenter.refreshUserInfo()
                mainPageViewModel.onTabSelected(index)
            }

            override fun onRepeat(index: Int) {
                mainPageViewModel.onTabReselected(index)
            }
        })
        init()
    }

    override fun showCallScoreSubmitted() {
    }

    override fun showRtcToken(entity: AliRtcTokenEntity?) {
        entity ?: return
        LiveLauncher.openLiveActivity(this, entity, false)
    }

    override fun showAssistsJoinLive(entity: AssistsJoinLiveEntity?) {
        entity ?: return
        val intent = Intent(this@MainActivity, LiveCharCloseActivity::class.java)
        val parm = LiveCharCloseParm()
        parm.address = entity.anchorCity
        parm.age = entity.anchorAge
        parm.height = entity.anchorHeight
        parm.name = entity.anchorName
        parm.img = entity.anchorImg
        intent.putExtra("LIVE_CHAR_CLOSE", parm)
        startActivity(intent)
    }

    /**
     * The live screen opens only when the reconnect result carries a liveRoomToken, with the final
     * argument set to true.
     */
    override fun showReconnect(entity: QueryReconnectEntity?) {
        entity ?: return
        entity.liveRoomToken?.let {
            LiveLauncher.openLiveActivity(this, it, true)
        }
    }


    /**
     * 用户信息
     *
     * @param entity
     */
    override fun showUserInfo(entity: UserEntity?) {

    }

    override fun showCurrentTab(index: Int) {
    }

    /**
     * Each distinct URL is shown once: the last shown URL is kept in Hawk under "main_event_url".
     * For example, "a" then "a" shows once, while a later "b" shows again.
     */
    override fun showEventImage(eventUrl: String?) {
        if (TextUtils.isEmpty(eventUrl)) {
            return
        }
        if (TextUtils.equals(Hawk.get<String>("main_event_url"), eventUrl)) {
            return
        }
        Hawk.put("main_event_url", eventUrl)
        showEventDialog(eventUrl!!)
    }

    override fun showGiftPage(url: String?) {
        RouterNavigator.openWebUrl(this, url)
    }

    /**
     * Marks the ad slot as known-empty so it no longer counts as pending.
     */
    override fun showNoAds() {
        enqueuePopup(emptyMarker)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMainA(event: EventMsgEntity<*>?) {
        event ?: return
        when (event.code) {
            17 -> showCurrentTab(event.data as Int)
            44 -> {
                val tab = event.data as Int
                if (tab != -1) {
                    selectTab(tab)
                }
            }
            48 -> showNewbieHomeDialog()
            //如果收到了直播间的邀请
            51 -> setLiveShowInfo(event.data as LiveShowActivityEntity)
            //接听状态弹窗
            52 -> showCallScoreCard(event.data as PhoneEvaluationEntity)
            53 -> {
                initData()
                if (event.data as Boolean) {
                    presenter.restoreTokenCache()
                    presenter.loginNetty()
                    val liveShowInfoJson = Hawk.get<String>("live_not_login_assists")
                    if (TextUtils.isEmpty(liveShowInfoJson)) return
                    // If Gson returns null, the handler returns without touching the stored JSON.
                    // The key is deleted only after onAssistsJoin has been called.
                    val liveEntity = Gson().fromJson(liveShowInfoJson, AssistsJoinLiveEntity::class.java) ?: return
                    presenter.onAssistsJoin(liveEntity)
                    Hawk.delete("live_not_login_assists")
                } else {
                    Netty.stop()
                }
            }
            78 -> showNewbieTakeSingleDialog(event.data as String)
            82 -> selectTab(TAB_HOME)
            88 -> showNewbieMarriageDialog()
            94 -> presenter.updateConfirmStatus(true)
        }
    }

    /**
     * 机构方跳转C跟帐号弹窗
     *
     * @param entity
     */
    override fun showConfirmMember(entity: ConfirmMemberEntity?) {
        // The merchant name appears twice in the message, along with the role text. The popup is
        // attached to the current top activity and can't be closed by back or an outside tap.
        // Confirm reports true and cancel reports false to updateConfirmStatus.
        if (entity != null) {
            val content1 = entity.merchantName + "正在尝试绑定您的账号，如果您是" + entity.merchantName + "的" + getRoleStr(entity.userRole) + "，请点击【确认】完成绑定。"
            XPopup.Builder(ActivityStack.getInstance().currentActivity()).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
                    ConfirmPopupView(this).bindLayout(R.layout.layout_center_popup).setTitleContent("温馨提示", content1, null).setConfirmText("确认").setCancelText("取消").setListener(object : OnConfirmListener {
                        override fun onConfirm() {
                            presenter.updateConfirmStatus(true)
                        }
                    }, object : OnCancelListener {
                        override fun onCancel() {
                            presenter.updateConfirmStatus(false)
                        }
                    })).show()
        }
    }

    //直播邀请
    @Synchronized
    private fun setLiveShowInfo(entity: LiveShowActivityEntity?) {
        if (entity == null) {
            LogUtil.info("aksUserJoinRoom liveShowActivityInfo is null")
            popupQueue.put(1, emptyMarker)
            showNextPopup()
            return
        }
        popupQueue.put(1, entity)
        showNextPopup()
    }

    /**
     * 平台广告
     *
     * @param data
     */
    override fun showAdsDetail(data: ADsDetailEntity) {
        enqueuePopup(data)
    }

    override fun onBackPressedSupport() {
        // While the view model reports a blocking state, back presses are ignored entirely.
        if (mainPageViewModel.blockingState().value == true) {
            return
        }
        // A second press within 2000 ms of the first finishes the activity. After that, the
        // delayed reset re-arms the toast.
        if (backPressedOnce) {
            finish()
            return
        }
        backPressedOnce = true
        showToast("再按一次退出程序")
        Handler().postDelayed(object : Runnable {
            override fun run() {
                backPressedOnce = false
            }
        }, 2000)
    }

    override fun onDestroy() {
        // Reverses what init and onCreate registered: status observer, Netty, EventBus and the
        // badge listener. The isRegistered check keeps unregister from throwing if init never ran.
        presenter.unobserveStatus(statusObserver)
        Netty.stop()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        UnreadCountManager.getInstance().removeListener(statusListener)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshToken(event: EventBusRefreshToken?) {
        event ?: return
        val refreshTokenVo = event.refreshTokenVo
        val entity = AuthInfoEntity()
        entity.userId = refreshTokenVo.userId
        entity.isFrozen = refreshTokenVo.isFrozen
        entity.token = refreshTokenVo.token
        entity.tenantId = refreshTokenVo.tenantId
        entity.type = refreshTokenVo.type
        entity.expireAt = refreshTokenVo.expireAt
        entity.refreshToken = refreshTokenVo.refreshToken
        entity.refreshExpireAt = refreshTokenVo.refreshExpireAt
        entity.isRefreshTokenFlag = refreshTokenVo.isRefreshTokenFlag
        Hawk.put("AUTH_TOKEN", entity)
    }

    /**
     * The dialog is non-cancelable. lateinit lets the click lambdas refer to the dialog, which is
     * assigned before any click can happen. When forced, start passes the clicked button and the
     * sibling cancel button, found through rootView, and keeps the dialog open, while cancel exits
     * the app. Otherwise, start downloads in the background and dismisses the dialog.
     */
    override fun showUpgrade(upgradeEntity: UpgradeEntity) {
        lateinit var upgradeDialog: CustomDialogFragment
        upgradeDialog = DialogBuilder(this, R.layout.activity_upgrade)
                .withWidthPercent(0.85f)
                .withHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .withCancelable(false)
                .withText(R.id.version, "版本号:" + upgradeEntity.newAppVersion)
                .withText(R.id.content, upgradeEntity.upgradeNotice)
                .withClickAction(R.id.start) {
                    if (upgradeEntity.forceUpgradeFlag == 2) {
                        startUpgradeDownload(upgradeEntity, it as Button?, it.rootView.findViewById(R.id.cancel))
                    } else {
                        startUpgradeDownload(upgradeEntity, null, null)
                        upgradeDialog.dismissAllowingStateLoss()
                    }
                }
                .withClickAction(R.id.cancel) {
                    if (upgradeEntity.forceUpgradeFlag == 2) {
                        ActivityStack.getInstance().exitApp()
                    } else {
                        upgradeDialog.dismissAllowingStateLoss()
                    }
                }
                .createFragment()
        upgradeDialog.showDialog("upgrade")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tokenLose(event: EventBusTokenLose?) {
        LogUtil.trace("MainActivity start tokenLose")
        UserSessionUtils.logout(this)
    }

    @Instrumented
    override fun onNewIntent(intent: Intent?) {
        // The VdsAgent hook runs first. setIntent replaces the launch intent so handleIntent reads
        // the new action.
        VdsAgent.onNewIntent(this, intent)
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent()
    }

    private fun selectTab(index: Int) {
        navigationController.setSelect(index)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. The pending flags then release slots 0 and 1 once the upgrade
        // screen or invite has been left.
        presenter.updateConfirmStatus(true)
        if (upgradePending) {
            upgradePending = false
            popupQueue.put(0, clearedSlot)
            showNextPopup()
        }
        if (liveInvitePending) {
            liveInvitePending = false
            popupQueue.put(1, clearedSlot)
            showNextPopup()
        }
    }

    override fun onStart() {
        super.onStart()
        // Subscribes to Netty messages on every start.
        presenter.subscribeNettyMessages()
    }

    private fun checkUpgradeOnStart() {
        // The Beta result feeds popup slot 0. The presenter's server check reports separately
        // through showUpgrade, outside the queue.
        checkUpgradeInfo()
        presenter.checkUpgrade()
    }

    private fun onLoginReady() {
        UnreadMsgInstance.instance.init()
    }

    private fun requestInitialData() {
        presenter.loadAds()
    }

    private fun observeNewbieState() {
        // If the newbie dialog isn't due, the queue runs freely. Otherwise it stays paused until
        // newbieState emits false; emitting true leaves it paused.
        if (!UserPrefs.shouldShowNewbieDialog(0)) return
        dialogShowing = true
        mainPageViewModel.newbieState().observe(this, androidx.lifecycle.Observer<Boolean> { disable ->
            if (!disable) {
                dialogShowing = false
                showNextPopup()
            }
        })
    }

}
