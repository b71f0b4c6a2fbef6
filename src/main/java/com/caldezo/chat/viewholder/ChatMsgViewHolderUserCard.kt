/*
 * Shows a user card message with an avatar, a nickname and like/dislike buttons, and lets the
 * viewer rate the card once. bindContentView reads the ChatUserCardAttachment status to choose
 * which buttons show. A tap on either button while the status is still 1 calls
 * updateUserCardState, which posts the rating to the chat service. On a 200 response it rewrites
 * the message's attach JSON with the new status, saves the message through DAOManager, updates the
 * in-memory attachment and refreshes the adapter, so the card rebinds with one button gone.
 * Tapping the item opens the card user's profile.
 */
package com.caldezo.chat.viewholder

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.caldezo.chat.R
import com.caldezo.chat.attachment.ChatUserCardAttachment
import com.caldezo.chat.common.ChatCache
import com.caldezo.chat.model.ChatMessageModel
import com.caldezo.chat.transformIMMessageIntoDbEntity
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setOnClick
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.RxSchedulers
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valdaren.database.DAOManager
import com.valdaren.modulerapi.api.client.ApiClient
import io.reactivex.functions.Consumer
import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter as RecyclerAdapter

class ChatMsgViewHolderUserCard(adapter: RecyclerAdapter<IMMessage, BaseViewHolder>) :
        ChatMsgViewHolderBase(adapter) {

    private lateinit var ivAvatar: ImageView
    private lateinit var tvNickName: TextView
    private lateinit var btnDislike: ImageView
    private lateinit var btnLike: ImageView

    override fun getContentResId(): Int {
        return R.layout.chat_message_user_card
    }

    override fun inflateContentView() {
        tvNickName = findViewById(R.id.tvNickName)
        ivAvatar = findViewById(R.id.ivAvatar)
        btnDislike = findViewById(R.id.btnDislike)
        btnLike = findViewById(R.id.btnLike)
    }

    override fun bindContentView() {
        // The cast assumes only messages with a ChatUserCardAttachment are bound to this holder;
        // any other attachment throws ClassCastException.
        val attachment: ChatUserCardAttachment = message.attachment as ChatUserCardAttachment
        // status 1: not rated yet, 2: liked, 3: disliked
        when (attachment.status) {
            1 -> {
                setVisible(btnDislike)
                setVisible(btnLike)
            }
            2 -> {
                setGone(btnDislike)
                setVisible(btnLike)
            }
            3 -> {
                setVisible(btnDislike)
                setGone(btnLike)
            }
        }
        tvNickName.text = attachment.nickName
        ImageLoader.getInstance().loadDefaultImage(context, attachment.userImg, ivAvatar)
        btnDislike.setOnClick {
            // The status is read when the tap happens, not when the card is bound, so once a
            // rating has set it to 2 or 3 every later tap returns here.
            if (attachment.status > 1) return@setOnClick
            updateUserCardState(false)
        }
        btnLike.setOnClick {
            if (attachment.status > 1) return@setOnClick
            updateUserCardState(true)
        }
    }

    override fun onItemClick() {
        val attachment: ChatUserCardAttachment = message.attachment as ChatUserCardAttachment
        RouterNavigator.openUserInfoById(context, attachment.userId)
    }

    private fun updateUserCardState(star: Boolean) {
        // The message must be a ChatMessageModel, since the request needs its kid and the success
        // path rewrites its attach string.
        val chatMessageModel = message as ChatMessageModel
        val queryMap = hashMapOf<String, Any>()
        queryMap["kid"] = chatMessageModel.kid
        // When ChatCache.mType is "1", the request carries merchantId and serviceType 2; any other
        // mType sends serviceType 1 and no merchantId.
        if (TextUtils.equals(ChatCache.mType, "1")) {
            queryMap["merchantId"] = ChatCache.merchantId
            queryMap["serviceType"] = 2
        } else {
            queryMap["serviceType"] = 1
        }
        queryMap["star"] = star
        // ioMain brings the result back so accept can touch the adapter; a failed call goes to the
        // empty error consumer and changes nothing.
        ApiClient.getChatService().updateUserCardState(queryMap)
                .compose(RxSchedulers.ioMain())
                .subscribe(object : Consumer<ResponseEntity<Boolean>> {
                    override fun accept(entity: ResponseEntity<Boolean>) {
                        // Any code other than 200 leaves the status at 1, so the buttons stay
                        // active and the user can tap again.
                        if (entity.intCode != 200) return
                        val attachment: ChatUserCardAttachment = chatMessageModel.attachment as ChatUserCardAttachment
                        // The attach JSON is rebuilt from the current attachment with only the
                        // status changed, for example a like gives "status": 2 with the same
                        // nickName, userId and userImg.
                        val attach = JSONObject()
                        attach.put("msgType", "USER_CARD")
                        attach.put("nickName", attachment.nickName)
                        attach.put("userId", attachment.userId)
                        attach.put("userImg", attachment.userImg)
                        attach.put("status", if (star) 2 else 3)
                        chatMessageModel.attach = attach.toJSONString()
                        val daoManager = DAOManager.getInstance()
                        // The database row is built from the model after its attach string is
                        // replaced, so the stored copy carries the new status.
                        daoManager.getChatMessageServer().insertOrReplaceMessage(transformIMMessageIntoDbEntity(chatMessageModel))
                        // The in-memory attachment gets the same value, so the next bind hides the
                        // other button without re-reading attach.
                        attachment.status = if (star) 2 else 3
                        chatMessageModel.attachment = attachment
                        // This rebinds every visible row, not just this card.
                        adapter.notifyDataSetChanged()
                    }
                }, Consumer<Throwable> { })
    }

}
