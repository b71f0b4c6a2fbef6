/*
 * Shows a bottom sheet of share and action tiles for one ShareModel, and routes each tap to the
 * share helper, the clipboard, the report screen or the caller's option listener. The constructor
 * runs the caller's Builder block first, then copies every builder value into fields, so the
 * builder is read only once. onCreate builds the tile list from showService and showSavePoster.
 * onItemClick matches the tapped tile's title back to an action and then dismisses. The show
 * callback fires from onShow and the dismiss callback from onDestroy.
 */
package com.braneria.takesingle.ui.commune

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.growingio.android.sdk.autoburry.VdsAgent
import com.braneria.modulebase.entity.ShareModel
import com.braneria.modulebase.util.ClipboardUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.ShareHelper
import com.braneria.modulebase.widgets.share.ShareAdapter
import com.braneria.modulebase.widgets.share.ShareItem as ShareEntity
import com.braneria.takesingle.R
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

/**
 * The block runs with Builder as its receiver, so callers write setShareModel(m) or
 * setTargetId(5L) directly inside it.
 */
class KtSharePopupView(context: Context, block: Builder.() -> Unit) : BottomPopupView(context), BaseQuickAdapter.OnItemClickListener {

    private var shareHelper: ShareHelper

    private val config: Builder
    private var showCallback: (() -> Unit)?
    private var dismissCallback: (() -> Unit)?
    private var optionListener: ((String) -> Unit)?
    private var shareModel: ShareModel
    private var targetUserId: Long
    private var showService = false
    private var targetName: String
    private var showSavePoster: Boolean = true

    init {
        config = Builder()
        // Running the block is the only thing that fills the builder. Without it, the reads below
        // would see only the defaults: showService false, showSavePoster true, targetId 0, an
        // empty targetName and null callbacks.
        block.invoke(config)
        shareHelper = ShareHelper(context)
        // The block must have called setShareModel, because Builder.shareModel is lateinit and
        // this read would otherwise throw UninitializedPropertyAccessException.
        shareModel = config.getShareModel()
        targetUserId = config.getTargetId()
        targetName = config.getTargetName()
        optionListener = config.getOptionListener()
        showCallback = config.getShowCallback()
        dismissCallback = config.getDismissCallback()
        showService = config.isShowService()
        showSavePoster = config.isShowSavePoster()
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)!!
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)!!
        tvCancel.setOnClickListener { dismiss() }
        // Four columns: with both optional tiles the list holds 8 entries and fills two rows, and
        // with neither it holds 6, which leaves the second row two tiles short.
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        val list = ArrayList<ShareEntity>()
        // When showService is true this tile comes first, and every later tile moves one position
        // along.
        if (showService) {
            list.add(ShareEntity(R.drawable.ic_share_im, "客服"))
        }
        list.add(ShareEntity(R.drawable.ic_wechat_moment, "朋友圈"))
        list.add(ShareEntity(R.drawable.ic_wechat, "微信好友"))
        list.add(ShareEntity(R.drawable.ic_qq, "QQ好友"))
        list.add(ShareEntity(R.drawable.ic_qzone, "QQ空间"))
        if (showSavePoster) {
            list.add(ShareEntity(R.drawable.ic_hb, "保存海报"))
        }
        list.add(ShareEntity(R.drawable.ic_copylink, "复制链接"))
        list.add(ShareEntity(R.drawable.ic_report, "举报"))
        val adapter = ShareAdapter(list, false)
        // Registering this popup as the listener sends every tile tap to onItemClick below.
        adapter.setOnItemClickListener(this)
        recyclerView.adapter = adapter
    }

    /**
     * dismissCallback fires here, in onDestroy, rather than in onDismiss, which only calls the
     * superclass.
     */
    override fun onDestroy() {
        dismissCallback?.invoke()
    }

    override fun onShow() {
        super.onShow()
        // showCallback runs after the superclass onShow, each time the popup is shown.
        showCallback?.invoke()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // This unchecked cast holds only for the adapter built in onCreate() from a List<ShareEntity>.
        val data = adapter.data as List<ShareEntity>
        // Dispatch is by title, not position, because optional entries shift positions; labels
        // here must match onCreate() exactly, and an unmatched title does nothing but dismiss().
        when (data[position].title) {
            "客服" -> optionListener?.invoke("客服")
            "微信好友" -> {
                // This branch passes 0 and the other WeChat tile passes 1; that first argument is
                // the only difference between the two calls.
                shareHelper.shareToWeChat(0, shareModel)
            }
            "朋友圈" -> shareHelper.shareToWeChat(1, shareModel)
            "QQ好友" -> shareHelper.shareToQQ(1, shareModel)
            "QQ空间" -> shareHelper.shareToQQ(1, shareModel)
            "复制链接" -> {
                // 复制链接
                ClipboardUtils.copyToClipboard(context, shareModel.url)
                val toast = Toast.makeText(context, "已复制,赶紧去分享吧!!!", Toast.LENGTH_SHORT)
                toast.show()
                VdsAgent.showToast(toast)
            }
            "举报" -> RouterNavigator.openReport(context, 9, targetUserId, targetName, 0L)
            "保存海报" -> optionListener?.invoke("保存海报")
        }
        // dismiss() runs after every tap, whichever branch ran.
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.ts_share_pop_up
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    override fun getMaxHeight(): Int {
        // Height is capped at 85% of XPopupUtils.getWindowHeight(context), e.g. 2000 gives 1700.
        return (XPopupUtils.getWindowHeight(context) * 0.85f).toInt()
    }

    /**
     * Mutable holder filled by the constructor's block. Each field keeps its default unless its
     * setter runs, and shareModel is the only field with no default.
     */
    class Builder {

        private var showService: Boolean = false
        private var targetName: String = ""
        /**
         * showSavePoster defaults to true while showService defaults to false, so a block that
         * sets neither gets 7 tiles.
         */
        private var showSavePoster: Boolean = true

        fun getTargetName(): String {
            return targetName
        }

        fun setTargetName(targetName: String) {
            this.targetName = targetName
        }

        /**
         * targetId 0 and an empty targetName are what openReport receives when the block never
         * sets them.
         */
        private var targetId: Long = 0

        fun getTargetId(): Long {
            return targetId
        }

        fun setTargetId(targetId: Long) {
            this.targetId = targetId
        }

        /**
         * lateinit, so getShareModel throws UninitializedPropertyAccessException until
         * setShareModel has run.
         */
        private lateinit var shareModel: ShareModel

        fun getShareModel(): ShareModel {
            return shareModel
        }

        fun setShareModel(shareModel: ShareModel) {
            this.shareModel = shareModel
        }

        /**
         * When this listener is null, the two tiles that call it only dismiss the popup.
         */
        private var optionListener: ((String) -> Unit)? = null

        fun getOptionListener(): ((String) -> Unit)? {
            return optionListener
        }

        fun setOptionListener(optionListener: ((String) -> Unit)?) {
            this.optionListener = optionListener
        }


        private var showCallback: (() -> Unit)? = null

        fun getShowCallback(): (() -> Unit)? {
            return showCallback
        }

        fun setShowCallback(showCallback: (() -> Unit)?) {
            this.showCallback = showCallback
        }


        private var dismissCallback: (() -> Unit)? = null

        fun getDismissCallback(): (() -> Unit)? {
            return dismissCallback
        }

        fun setDismissCallback(dismissCallback: (() -> Unit)?) {
            this.dismissCallback = dismissCallback
        }

        fun isShowService(): Boolean {
            return showService
        }

        fun setShowService(showService: Boolean) {
            this.showService = showService
        }

        fun isShowSavePoster(): Boolean {
            return showSavePoster
        }

        fun setShowSavePoster(showSavePoster: Boolean) {
            this.showSavePoster = showSavePoster
        }
    }
}
