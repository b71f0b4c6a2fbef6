/*
 * Shows a bought-plan row whose content is a single time label. The base class inflates
 * chat_message_bought_plan, and tvTime shows the message time as yyyy-MM-dd HH:mm:ss. Both
 * directions use white bubbles.
 */
package com.caldezo.chat.viewholder

import android.widget.TextView

import com.caldezo.chat.R
import com.braneria.modulebase.util.DateUtils2
import com.netease.nimlib.sdk.msg.model.IMMessage

import ydk.ui.list.item.ItemViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

class ChatMsgViewHolderBoughtPlan(adapter: BaseRecyclerAdapter<IMMessage, ItemViewHolder>) : ChatMsgViewHolderBase(adapter) {
    /**
     * 时间
     */
    private lateinit var tvTime: TextView

    override fun getContentResId(): Int
        = R.layout.chat_message_bought_plan

    override fun inflateContentView() {
        tvTime = findViewById(R.id.tvTime)
    }

    override fun bindContentView() {
        tvTime.text = DateUtils2.formatMillis(message.time, "yyyy-MM-dd HH:mm:ss")
    }

    override fun rightBackground(): Int {
        return R.drawable.bg_chat_bubble_white_right
    }

    override fun leftBackground(): Int {
        return R.drawable.bg_chat_bubble_white_left
    }

    /**
     * Overridden as empty, so tapping this row's content has no effect.
     */
    override fun onItemClick() {

    }
}
