/*
 * Lets the user share a person's card, given by id, name and image in the intent extras, with a
 * contact. initData reads those extras, builds the list and asks the presenter for contacts, which
 * return through showContacts. Tapping the header opens a customer-service chat carrying the card.
 * Tapping a contact opens a confirm popup, and confirming runs shareCard. A serviceType of
 * Int.MAX_VALUE first checks the order relation and sends an IM custom message; any other type
 * routes to a customer chat with the card. Both paths close this screen on success.
 */
package com.braneria.ui.chatsharp

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.model.entity.news.ChatMsgListEntity
import com.braneria.model.entity.sharp.ChatEntity
import com.braneria.modulebase.dialog.AlertDialogFragment
import com.braneria.modulebase.entity.UserCardEntity
import com.braneria.modulebase.extensions.inflate
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.RxSchedulers
import com.braneria.ui.message.activity.ChatActivity
import com.braneria.ui.chatsharp.adapter.ChatSharpAdapter
import com.braneria.widgets.popup.ChatSharpPopupView
import com.netease.nim.uikit.api.CustomMsgAttachment
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.valdaren.modulerapi.net.ApiClient
import kotlinx.android.synthetic.main.activity_chat_sharp.*

@Route(path = "/app/activity/SharpActivity")
class ChatSharpActivity: BaseActivity<ChatSharpPresenter>(), ChatSharpContract.View2 {

    companion object {
        const val EXTRA_SHARP_NAME = "sharp_name"
        const val EXTRA_SHARP_IMG = "sharp_img"
        const val EXTRA_SHARP_ID = "sharp_id"

        /**
         * Puts the three extras that initData reads into an explicit intent. nikeName and userImg
         * must be non-null, because initData asserts both with !!.
         */
        @JvmStatic
        fun startSharpActivity(context: Context, id: Long, nikeName: String?, userImg: String?, isDialog: Boolean) {
            val intent = Intent(context, ChatSharpActivity::class.java)
            intent.putExtra(EXTRA_SHARP_ID, id)
            intent.putExtra(EXTRA_SHARP_NAME, nikeName)
            intent.putExtra(EXTRA_SHARP_IMG, userImg)
            context.startActivity(intent)
        }
    }

    // Created in initRecyclerView. Because every use goes through ?., showContacts is a no-op if
    // it arrives before the adapter exists.
    private var adapter: ChatSharpAdapter? = null
    private var sharpName: String = ""
    private var sharpImg: String = ""
    private var sharpId: Long = 0

    override fun initToolBar() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_sharp
    }

    override fun createPresenter(): ChatSharpPresenter {
        return ChatSharpPresenter(this)
    }

    // The extras are read before the list is built because the header and item listeners read
    // sharpId, sharpName and sharpImg when they are clicked. A missing id falls back to 0, while a
    // missing name or image throws.
    override fun initData() {
        sharpName = intent.getStringExtra(EXTRA_SHARP_NAME)!!
        sharpImg = intent.getStringExtra(EXTRA_SHARP_IMG)!!
        sharpId = intent.getLongExtra(EXTRA_SHARP_ID, 0L)

        initRecyclerView()
        presenter.loadSharableContacts()
        iv_back.setOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = ChatSharpAdapter(java.util.ArrayList())
        val headerView = this.inflate(R.layout.layout_chat_sharp_item_header, recyclerview, false)
        // The header row sends the card to customer service straight away, with no popup, and then
        // closes this screen.
        headerView.setOnClickListener {
            val entity = UserCardEntity()
            entity.userId = sharpId
            entity.userImg = sharpImg
            entity.nikeName = sharpName
            RouterNavigator.openCustomerServiceWithCard(this@ChatSharpActivity, entity)
            finish()
        }
        adapter?.addHeaderView(headerView)
        // The safe cast skips any item that is not a ChatMsgListEntity. The popup gets a
        // ChatEntity that pairs the card being shared (sharp fields) with the chosen contact (user
        // fields).
        adapter?.setOnItemClickListener { adapter, _, position ->
            val chatMsgListEntity = adapter.data[position] as? ChatMsgListEntity
            chatMsgListEntity?.let {
                val entity = ChatEntity()
                entity.sharpId = sharpId
                entity.sharpName = sharpName
                entity.sharpImg = sharpImg
                entity.userId = it.userId
                entity.userImg = it.serviceImg
                entity.userName = it.serviceNickName
                showPopup(R.layout.layout_chat_sharp_pop, entity, it)
            }
        }
        recyclerview.adapter = adapter
    }

    private fun showPopup(layoutId: Int, chatEntity: ChatEntity, msgEntity: ChatMsgListEntity) {
        val popup = ChatSharpPopupView(this, layoutId, chatEntity)
        popup.setConfirmListener(object: ChatSharpPopupView.ChatConfirmListener {
            override fun onConfirm(view: View?) {
                shareCard(popup, chatEntity, msgEntity)
            }
        })
        // The popup closes on back but not on an outside touch, so the user has to confirm or
        // press back.
        com.lxj.xpopup.XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(false)
            .asCustom(popup)
            .show()
    }

    private fun shareCard(view: ChatSharpPopupView, chatEntity: ChatEntity, msgEntity: ChatMsgListEntity) {
        // Only this serviceType goes through the order-relation check before sending; all other
        // types go to the else branch below.
        if (msgEntity.serviceType == Int.MAX_VALUE) {
            ApiClient.orderApi
                .checkOrderRelation(msgEntity.userId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe({
                    // The card is sent only when the check returns code 200 and data is true. Any
                    // other code leaves the popup open with no feedback; a failed check shows a
                    // toast. Loading starts only after the check, so those paths have nothing
                    // to hide.
                    if (it.intCode == 200) {
                        if (it.data as Boolean) {
                            showLoading("分享名片中...")
                            val attachment = CustomMsgAttachment(Gson().toJson(chatEntity))
                            // Builds a P2P custom message to the contact's userId string whose
                            // attachment carries the ChatEntity serialized as JSON.
                            val imMessage = MessageBuilder.createCustomMessage(chatEntity.userId.toString(), SessionTypeEnum.P2P, "卡片分享", attachment)
                            imMessage.attachment = attachment
                            val msgService = NIMClient.getService(MsgService::class.java)
                            msgService.sendMessage(imMessage, true).setCallback(object : RequestCallback<Void> {
                                override fun onSuccess(result: Void?) {
                                    // After sending succeeds, waits 500 ms on the popup view, then
                                    // hides loading, closes the popup, opens the chat with the
                                    // contact and finishes this screen.
                                    view.postDelayed({
                                        hideLoading()
                                        view.dismiss()
                                        ChatActivity.startChat(this@ChatSharpActivity, msgEntity.userId.toString(), msgEntity.serviceNickName, 1)
                                        finish()
                                    }, 500)
                                }

                                // On failure or exception, only the loading is hidden, so the
                                // popup stays open and the user can try again.
                                override fun onFailed(code: Int) {
                                    hideLoading()
                                }

                                override fun onException(exception: Throwable) {
                                    hideLoading()
                                }
                            })
                        } else {
                            // When there is no order relation, the popup closes and a
                            // single-button alert explains that chatting is not possible.
                            view.dismiss()
                            val dialogFragment = AlertDialogFragment.Factory.createSingleButton("您与对方已无订单关系\n无法进行聊天", "知道了") { }
                            dialogFragment.show(supportFragmentManager, "alertDialogFragment")
                        }
                    }
                }, {
                    // A failed check shows a network-error toast and leaves the popup open.
                    Toast.makeText(this@ChatSharpActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
                })
        } else {
            // For other service types, the card is handed to a customer chat identified by the
            // contact's kid and merchantId, and no order check is made.
            val entity = UserCardEntity()
            entity.userId = sharpId
            entity.userImg = sharpImg
            entity.nikeName = sharpName
            RouterNavigator.openCustomerChatWithCard(this, msgEntity.kid, msgEntity.merchantId, msgEntity.serviceNickName, msgEntity.serviceImg, entity)
            view.dismiss()
            finish()
        }
    }

    // Replaces the adapter's data with the loaded contacts, and the header view stays in place.
    override fun showContacts(contacts: List<ChatMsgListEntity>) {
        adapter?.setNewData(contacts)
    }

}
