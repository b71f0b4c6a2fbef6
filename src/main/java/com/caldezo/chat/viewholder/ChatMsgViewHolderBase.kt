/*
 * Renders one chat message row: convert stores the row's view, context and message, inflate looks
 * up the shared frame views and inflates the subclass content layout once, and refresh fills in
 * the avatar, time, click handling and bubble placement before handing off to bindContentView.
 * Subclasses supply the content layout id and the two content hooks, and may override the
 * direction, bubble, middle-item and background hooks. Whether a message is received decides which
 * avatar is shown, which side the content sits on and which bubble it gets. Avatar URLs come from
 * ChatCache and are loaded through Fresco by loadImage.
 */
package com.caldezo.chat.viewholder

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.BasePostprocessor
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.caldezo.chat.R
import com.caldezo.chat.adapter.ChatMsgAdapter
import com.caldezo.chat.common.ChatCache
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.braneria.modulebase.util.MediaUtils
import com.braneria.modulebase.util.RouterNavigator
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import ydk.ui.list.item.ItemViewDelegate
import ydk.ui.list.item.ItemViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

/**
 * One delegate instance can bind many rows, so the view fields are overwritten on every convert
 * and describe only the row bound most recently.
 */
abstract class ChatMsgViewHolderBase(chatMsgAdapter: BaseRecyclerAdapter<IMMessage, ItemViewHolder>) : ItemViewDelegate<BaseRecyclerAdapter<*, *>, ItemViewHolder, IMMessage>(chatMsgAdapter) {
    private var contentContainer: FrameLayout? = null
    private var alertButton: View? = null
    private var avatarLeft: SimpleDraweeView? = null
    private var avatarRight: SimpleDraweeView? = null
    private var progressBar: ProgressBar? = null
    private var nameTextView: TextView? = null
    var chatMsgAdapter: BaseRecyclerAdapter<IMMessage, ItemViewHolder> = chatMsgAdapter
    protected var context: Context? = null
    private var view: View? = null
    private var timeTextView: TextView? = null
    private var nameContainer: LinearLayout? = null
    private var readReceiptTextView: TextView? = null
    private var ackMsgTextView: TextView? = null
    /**
     * Assigned only in convert; reading it before the first convert throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var message: IMMessage

    /**
     * 内容区域布局id
     */
    protected abstract fun getContentResId(): Int

    /**
     * 填充内容区域
     */
    protected abstract fun inflateContentView()

    /**
     * 绑定内容数据
     */
    protected abstract fun bindContentView()

    /**
     * Unchecked cast that throws ClassCastException unless the adapter really is a ChatMsgAdapter;
     * setTimeTextView needs it for needShowTime.
     */
    protected fun getChatAdapter() = chatMsgAdapter as ChatMsgAdapter<IMMessage>

    /**
     * Drives avatar side, content index, gravity and bubble choice in setHeadImageView and
     * setContent.
     */
    protected open val isReceivedMessage: Boolean
        get() = message.direct == MsgDirectionEnum.In

    protected open val isShowHeadImage: Boolean
        get() = true

    protected open val isShowBubble: Boolean
        get() = true

    private val shouldDisplayNick: Boolean
        get() = !isMiddleItem

    protected fun shouldDisplayReceipt(): Boolean {
        return false
    }

    protected open val isMiddleItem: Boolean
        get() = false

    /**
     * TextUtils.isEmpty is true for both null and "", so either case falls back to an empty
     * string.
     */
    private val nameText: String
        get() {
            if (!TextUtils.isEmpty(message.fromNick)) {
                return message.fromNick
            }
            return ""
        }

    /**
     * Order matters: view and message must be set before inflate looks views up, and refresh needs
     * the looked-up views, so bindHolder runs last.
     */
    override fun convert(holder: ItemViewHolder, data: IMMessage, position: Int, isScrolling: Boolean) {
        view = holder.convertView
        context = holder.context
        message = data
        inflate()
        refresh()
        bindHolder(holder)
    }

    /**
     * Unchecked generic cast: a wrong target type fails with ClassCastException where the result
     * is used, and calling this before convert fails on view!!.
     */
    protected fun <T : View> findViewById(id: Int): T {
        return view!!.findViewById<View>(id) as T
    }

    /**
     * The view must sit in a FrameLayout, since its params are cast to FrameLayout.LayoutParams
     * and changed in place.
     */
    protected fun setGravity(view: View, gravity: Int) {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = gravity
    }

    /**
     * Applies the same size to every view passed, reassigning the params so each view is laid out
     * again; an empty vararg does nothing.
     */
    protected fun setLayoutParams(width: Int, height: Int, vararg views: View) {
        for (v in views) {
            val layoutParams = v.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            v.layoutParams = layoutParams
        }
    }

    /**
     * 内容区域点击
     */
    protected open fun onItemClick() {

    }

    protected fun onItemLongClick(): Boolean {
        return false
    }

    protected open fun bindHolder(holder: ItemViewHolder) {

    }

    private fun inflate() {
        timeTextView = findViewById(R.id.message_item_time)
        avatarLeft = findViewById(R.id.message_item_portrait_left)
        avatarRight = findViewById(R.id.message_item_portrait_right)
        alertButton = findViewById(R.id.message_item_alert)
        progressBar = findViewById(R.id.message_item_progress)
        nameTextView = findViewById(R.id.message_item_nickname)
        contentContainer = findViewById(R.id.message_item_content)
        nameContainer = findViewById(R.id.message_item_name_layout)
        readReceiptTextView = findViewById(R.id.textViewAlreadyRead)
        ackMsgTextView = findViewById(R.id.team_ack_msg)
        // Recycled rows already hold their content, so inflating again would add a second copy;
        // inflateContentView still runs every time so subclass fields point at this row's views.
        if (contentContainer!!.childCount == 0) {
            View.inflate(view!!.context, getContentResId(), contentContainer)
        }
        inflateContentView()
    }

    /**
     * bindContentView runs last so subclass data is applied after the shared frame and bubble are
     * set up.
     */
    private fun refresh() {
        setHeadImageView()
        setNameTextView()
        setTimeTextView()
        setOnClickListener()
        setLongClickListener()
        setContent()
        bindContentView()
    }

    private fun setContent() {
        // Rows without a bubble that are not middle items keep whatever content position and
        // background they had.
        if (!isShowBubble && !isMiddleItem) {
            return
        }
        val body = view!!.findViewById<View>(R.id.message_item_body) as LinearLayout
        // Received content goes first in the body and sent content at index 4; for example, a
        // received row whose body child 0 is not the container gets it removed and re-added at 0.
        // Index 4 needs at least four other children, or addView throws IndexOutOfBoundsException.
        val viewIndex = if (isReceivedMessage) 0 else 4
        val view = body.getChildAt(viewIndex)
        if (view !== contentContainer) {
            // 如果顺序不对,移除内容区域再重新添加
            body.removeView(contentContainer)
            body.addView(contentContainer, viewIndex)
        }
        // Middle items are only centred and get no background; sent items get one only when
        // needRightBackground is true.
        if (isMiddleItem) {
            setGravity(body, Gravity.CENTER)
        } else if (isReceivedMessage) {
            setGravity(body, Gravity.LEFT)
            contentContainer!!.setBackgroundResource(leftBackground())
        } else {
            setGravity(body, Gravity.RIGHT)
            if (needRightBackground()) {
                contentContainer!!.setBackgroundResource(rightBackground())
            }
        }
    }

    protected open fun leftBackground(): Int {
        return R.drawable.bg_chat_bubble_white_left
    }

    protected open fun rightBackground(): Int {
        return R.drawable.bg_chat_bubble_theme_right
    }

    protected open fun needRightBackground(): Boolean {
        return true
    }

    private fun setHeadImageView() {
        // The avatar for the other side is hidden every time, and middle items hide both avatars.
        val headImageView = if (isReceivedMessage) avatarLeft else avatarRight
        val viewToHide = if (isReceivedMessage) avatarRight else avatarLeft
        viewToHide!!.visibility = View.GONE
        if (isMiddleItem) {
            headImageView!!.visibility = View.GONE
        } else {
            headImageView!!.visibility = View.VISIBLE
            val url = if (isReceivedMessage) {
                // When ChatCache.mType is "2" the fixed customer service avatar replaces
                // toUserImg; the received URL goes through thumbnailUrl at 100, while the sent URL
                // is parsed unchanged.
                var imgPic = if (ChatCache.mType == "2"){
                    "https://cdn.chat.example/image/public/201901/kf.png"
                }else {
                    ChatCache.toUserImg
                }
                Uri.parse(MediaUtils.thumbnailUrl(imgPic,100))
            } else {
                 Uri.parse(ChatCache.fromUserImg)
            }
            // Requests a 200x200 decode, so the avatar is resized rather than decoded at full
            // size.
            loadImage(headImageView, url, 200,200)
        }
        // The listener is set on every bind, whatever the direction, and opens the full URL rather
        // than the thumbnail.
        avatarLeft!!.setOnClickListener {
            val headUrl = if (ChatCache.mType == "2") { "https://cdn.chat.example/image/public/201901/kf.png"} else { ChatCache.toUserImg }
            RouterNavigator.openSinglePhotoBrowser(context, headUrl)
        }
    }

    private fun setNameTextView() {
        if (!shouldDisplayNick) {
            nameTextView!!.visibility = View.GONE
            return
        }
        nameTextView!!.visibility = View.GONE
        nameTextView!!.text = nameText
    }

    /**
     * The adapter decides per message whether the time label appears; when it is hidden, the old
     * text is left in place.
     */
    private fun setTimeTextView() {
        val adapter = getChatAdapter()
        if (!adapter.needShowTime(message)) {
            timeTextView!!.visibility = View.GONE
            return
        }
        timeTextView!!.visibility = View.VISIBLE
        timeTextView!!.text = TimeUtil.getTimeShowString(message.time, false)
    }

    /**
     * Only the content area is clickable, and the listener is replaced on every bind.
     */
    private fun setOnClickListener() {
        contentContainer!!.setOnClickListener {
            onItemClick()
        }
    }

    private fun setLongClickListener() {}

    /**
     * Builds a Fresco request with auto rotation and non-progressive rendering. By default it uses
     * the small disk cache, which suits avatars.
     */
    fun loadImage(simpleDraweeView: SimpleDraweeView,
                  uri: Uri,
                  reqWidth: Int,
                  reqHeight: Int,
                  postprocessor: BasePostprocessor? = null,
                  controllerListener: ControllerListener<ImageInfo>? = null,
                  isSmall: Boolean = true) {

        val builder = ImageRequestBuilder.newBuilderWithSource(uri);

        builder.setRotationOptions(RotationOptions.autoRotate())
        builder.setProgressiveRenderingEnabled(false)
        if (isSmall) builder.setCacheChoice(ImageRequest.CacheChoice.SMALL)
        // A zero or negative size skips resizing, so the image is decoded at its full size.
        if (reqWidth > 0 && reqHeight > 0) {
            builder.setResizeOptions(ResizeOptions(reqWidth, reqHeight))
        }
        // Local file URIs can show an embedded thumbnail while the full image decodes.
        if (UriUtil.isLocalFileUri(uri)) {
            builder.setLocalThumbnailPreviewsEnabled(true)
        }

        if (postprocessor != null) {
            builder.setPostprocessor(postprocessor)
        }

        val imageRequest = builder.build()
        val controllerBuilder = Fresco.newDraweeControllerBuilder()

        // Passing the old controller lets Fresco reuse it when a recycled row is rebound.
        controllerBuilder.setOldController(simpleDraweeView.controller)
        controllerBuilder.setImageRequest(imageRequest)

        if (controllerListener != null) {
            controllerBuilder.setControllerListener(controllerListener)
        }

        // Tapping a failed image retries the load, and animated images start playing on their own.
        controllerBuilder.setTapToRetryEnabled(true)
        controllerBuilder.setAutoPlayAnimations(true)
        simpleDraweeView.controller = controllerBuilder.build()
    }

    companion object {
        /**
         * 客服头像
         */
        const val CUSTOMER_SERVICE_AVATAR = "https://cdn.chat.example/image/public/201901/kf.png"
    }
}
