/*
 * Shows a help-write chat message as one line of text taken from the attachment's msgContent.
 * Tapping it opens the detail page for the attachment's userRequisitionKid through
 * RouterNavigator. Setup follows the base holder's order: layout id, then view lookup, then
 * binding for each message.
 */
package com.caldezo.chat.viewholder

import android.os.Bundle
import android.widget.TextView

import com.caldezo.chat.R
import com.caldezo.chat.attachment.ChatHelpWriteAttachment
import com.braneria.modulebase.navigation.PageLauncher
import com.braneria.modulebase.util.RouterNavigator
import com.netease.nimlib.sdk.msg.model.IMMessage

import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

class ChatMsgViewHolderHelpWrite(adapter: BaseRecyclerAdapter<IMMessage, BaseViewHolder>) : ChatMsgViewHolderBase(adapter) {

    private lateinit var tvTitle: TextView
    private lateinit var tvTime: TextView

    override fun getContentResId(): Int {
        return R.layout.chat_message_help_write
    }

    override fun inflateContentView() {
        tvTitle = findViewById(R.id.tvTitle)
    }

    override fun onItemClick() {
        // The cast throws if the attachment is not a ChatHelpWriteAttachment. bindContentView
        // depends on the same type, so only these messages may reach this holder.
        val attachment = message.attachment as ChatHelpWriteAttachment
        RouterNavigator.openFeelDemandDetail(context, attachment.userRequisitionKid)
    }

    private fun goServiceDetailScreen(serviceId: Long) {
        val bundle = Bundle()
        bundle.putLong("kid", serviceId)
        PageLauncher.startPageWithBundle(context, "ServiceDetailScreen", bundle)
    }

    override fun bindContentView() {
        val attachment = message.attachment as ChatHelpWriteAttachment
        tvTitle.text = attachment.msgContent
    }
}
