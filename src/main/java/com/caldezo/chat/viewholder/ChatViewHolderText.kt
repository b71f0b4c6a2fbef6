/*
 * Shows a plain text message by setting message.content on the body view and sending body taps to
 * onItemClick. Before that, layoutDirection styles the text by direction: black for received and
 * white for sent messages, with the wider 15dp horizontal padding on the left for received and on
 * the right for sent messages.
 */
package com.caldezo.chat.viewholder

import android.graphics.Color
import android.widget.TextView
import com.caldezo.chat.R
import com.caldezo.chat.common.dp
import com.netease.nimlib.sdk.msg.model.IMMessage
import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter as RecyclerAdapter

/**
 * 文本消息显示ViewHolder
 */
open class ChatViewHolderText(adapter: RecyclerAdapter<IMMessage, BaseViewHolder>)
    : ChatMsgViewHolderBase(adapter) {

    private lateinit var bodyTextView: TextView


    override fun getContentResId(): Int {
        return R.layout.chat_message_item_text
    }

    override fun inflateContentView() {
        bodyTextView = findViewById(R.id.chat_message_item_text_body)
    }

    override fun bindContentView() {
        layoutDirection()
        // The listener is replaced on each bind, so a recycled view reports the click for the
        // message it currently shows.
        bodyTextView.setOnClickListener { onItemClick() }
        bodyTextView.text = message.content
    }

    private fun layoutDirection() {
        // 方向
        if (isReceivedMessage) {
            bodyTextView.setTextColor(Color.BLACK)
            bodyTextView.setLinkTextColor(Color.BLACK)
            bodyTextView.setPadding(15.dp, 8.dp, 10.dp, 8.dp)
        } else {
            bodyTextView.setTextColor(Color.WHITE)
            bodyTextView.setLinkTextColor(Color.WHITE)
            bodyTextView.setPadding(10.dp, 8.dp, 15.dp, 8.dp)
        }
    }
}
