/*
 * Shows a notice with its text and a cancel button and a submit button, and records the user's
 * answer. bindContentView reads doFlag: 0 keeps both buttons active, while 1 or 2 greys them out
 * as already answered. A click sends the new flag and the message kid to the server. On success
 * the attachment JSON is rebuilt with that flag, the message is saved locally, and the buttons are
 * disabled if this holder still shows that message. Submitting also opens the seek-help page.
 */
package com.caldezo.chat.viewholder

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.alibaba.fastjson.JSONObject
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.caldezo.chat.R
import com.caldezo.chat.attachment.ChatNoticeAttachment
import com.caldezo.chat.model.ChatMessageModel
import com.caldezo.chat.transformIMMessageIntoDbEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.util.RxSchedulers
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valdaren.database.DAOManager
import com.valdaren.network.http.HttpClient

import io.reactivex.functions.Consumer

import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

class ChatMsgViewHolderNotice(adapter: BaseRecyclerAdapter<IMMessage, BaseViewHolder>) : ChatMsgViewHolderBase(adapter), View.OnClickListener {

    private lateinit var tvTitle: TextView

    private lateinit var btnCancel: Button
    private lateinit var btnSubmit: Button

    private val apiService: ApiService = HttpClient.client.createService(ApiService::class.java)

    override fun getContentResId(): Int {
        return R.layout.chat_message_notice
    }

    override fun inflateContentView() {
        tvTitle = findViewById(R.id.tvTitle)

        btnCancel = findViewById(R.id.btnCancel)
        btnSubmit = findViewById(R.id.btnSubmit)

        // The listeners are attached once, at inflation. onClick then tells the two buttons apart
        // by view id.
        btnCancel.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
    }

    override fun bindContentView() {
        var attachment = message.attachment as ChatNoticeAttachment
        tvTitle.text = attachment.msgContent
        val doFlag = attachment.doFlag
        // Any other doFlag value changes nothing, so the buttons keep the state the recycled view
        // last had.
        when (doFlag) {
            0 -> {
                changeClickState(true)
            }
            1 -> {
                changeClickState(false)
            }
            2 -> {
                changeClickState(false)
            }
            else -> {
            }
        }
    }

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Cancel sends 2 and submit sends 1, the same values bindContentView treats as answered.
        when (v?.id) {
            btnCancel.id -> {
                updateNoticeState(2)
            }
            btnSubmit.id -> {
                updateNoticeState(1)
            }
        }
    }

    /**
     * 更新消息回复状态
     */
    private fun updateNoticeState(flag: Int) {
        // The cast throws unless the message is a ChatMessageModel. Keeping this reference lets
        // the callback update this message even if the holder is rebound meanwhile.
        val messageModel = message as ChatMessageModel
        val params = HashMap<String, Any>()
        params["doFlag"] = flag
        params["msgKid"] = messageModel.kid

        apiService.updateNoticeState(params)
                .compose(RxSchedulers.transformer<ResponseEntity<Boolean>>())
                .subscribe(Consumer {
                    // Only intCode 200 changes any state. Other codes and errors are ignored, so
                    // the buttons stay enabled and the user can retry.
                    if (it.intCode == 200) {
                        if (flag == 1) {
                            RouterNavigator.openSeekHelp(context)
                        }

                        val attachment = messageModel.attachment as ChatNoticeAttachment
                        // Only msgContent, msgType NOTICE and the new doFlag are written into
                        // attach, so the next bind reads the answered state.
                        val jsonObject = JSONObject()
                        jsonObject["msgContent"] = attachment.msgContent
                        jsonObject["msgType"] = "NOTICE"
                        jsonObject["doFlag"] = flag
                        messageModel.attach = jsonObject.toJSONString()

                        // Saving the rebuilt message keeps the answer after the list reloads.
                        val dbMessageInfo = transformIMMessageIntoDbEntity(messageModel)
                        DAOManager.getInstance().chatMessageServer.insertOrReplaceMessage(dbMessageInfo)

                        // The identity check covers recycling: if the holder now shows a different
                        // message, its buttons are left as they are.
                        if (message === messageModel) {
                            changeClickState(false)
                        }
                    }
                }, Consumer<Throwable> { })
    }

    /**
     * 改变点击状态
     */
    private fun changeClickState(enabled: Boolean) {
        if (enabled) {
            btnCancel.setBackgroundResource(R.drawable.btn_round_line_theme)
            btnSubmit.setBackgroundResource(R.drawable.btn_round_theme)

            // When the context is null, the text colors are left unchanged.
            context?.resources?.getColor(R.color.themeColor)?.let { btnCancel.setTextColor(it) }
            context?.resources?.getColor(R.color.white)?.let { btnSubmit.setTextColor(it) }

            btnCancel.isEnabled = true
            btnSubmit.isEnabled = true
        } else {
            btnCancel.setBackgroundResource(R.drawable.btn_round_unselected)
            btnSubmit.setBackgroundResource(R.drawable.btn_round_unselected)

            btnCancel.setTextColor(Color.parseColor("#FFB0B4BA"))
            btnSubmit.setTextColor(Color.parseColor("#FFB0B4BA"))

            // Disabling both buttons blocks a second answer for the same notice.
            btnCancel.isEnabled = false
            btnSubmit.isEnabled = false
        }
    }
}
