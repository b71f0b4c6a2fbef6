/*
 * Shows a "want to meet" profile card with a gendered title, a circular avatar, a gender icon, the
 * nickname, and an optional row for age and location. Each bind sets visibility for every optional
 * view in both directions, so a recycled holder never keeps a previous card's state. Tapping the
 * card opens the profile of the attachment's userId.
 */
package com.caldezo.chat.viewholder

import android.widget.ImageView
import android.widget.TextView
import com.caldezo.chat.R
import com.caldezo.chat.attachment.ChatUserLoveCardAttachment
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.RouterNavigator
import com.netease.nimlib.sdk.msg.model.IMMessage
import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter as RecyclerAdapter

class ChatMsgViewHolderUserLoveCard(adapter: RecyclerAdapter<IMMessage, BaseViewHolder>) : ChatMsgViewHolderBase(adapter) {

    private lateinit var tvTitle: TextView
    private lateinit var ivGender: ImageView
    private lateinit var ivIcon: ImageView
    private lateinit var tvName: TextView
    private lateinit var tvAge: TextView
    private lateinit var tvLocation: TextView

    override fun getContentResId(): Int {
        return R.layout.chat_message_user_love_card
    }

    override fun inflateContentView() {
        tvTitle = findViewById(R.id.tv_title)
        ivIcon = findViewById(R.id.tv_icon)
        tvName = findViewById(R.id.tv_name)
        tvAge = findViewById(R.id.tv_age)
        tvLocation = findViewById(R.id.tv_location)
        ivGender = findViewById(R.id.iv_gender)
    }

    override fun bindContentView() {
        val attachment: ChatUserLoveCardAttachment = message.attachment as ChatUserLoveCardAttachment
        val gender = attachment.gender
        // Gender 1 picks the "him" title here and the man icon below; any other value, including
        // an unset one, falls to the "her" title and the woman icon.
        if (gender == 1) {
            tvTitle.text = "我想立即认识他"
        } else {
            tvTitle.text = "我想立即认识她"
        }

        ImageLoader.getInstance().loadCircleImage(context, attachment.userImg, ivIcon)
        if (attachment.gender == 1) {
            ivGender.setImageResource(R.drawable.ic_gender_man)
        } else {
            ivGender.setImageResource(R.drawable.ic_gender_woman)
        }
        tvName.text = attachment.nickName

        // The ll_info row is hidden only when age and location are both null or empty; otherwise
        // it is shown, and the blocks below decide which of its parts appear.
        if (attachment.age.isNullOrEmpty()) {
            if (attachment.location.isNullOrEmpty()) {
                setGone(findViewById(R.id.ll_info))
            } else {
                setVisible(findViewById(R.id.ll_info))
            }
        } else {
            setVisible(findViewById(R.id.ll_info))
        }

        // The age and its tv_age1 companion are shown or hidden together.
        if (attachment.age.isNullOrEmpty()) {
            setGone(tvAge)
            setGone(findViewById(R.id.tv_age1))
        } else {
            // An age of "0", even with spaces around it, counts as absent; an age of "25" shows
            // "25岁".
            if (attachment.age.trim() == "0") {
                setGone(tvAge)
                setGone(findViewById(R.id.tv_age1))
            } else {
                setVisible(tvAge)
                setVisible(findViewById(R.id.tv_age1))
                tvAge.text = attachment.age + "岁"
            }
        }

        // The location gets the same paired handling, with no check for placeholder values.
        if (attachment.location.isNullOrEmpty()) {
            setGone(tvLocation)
            setGone(findViewById(R.id.tv_location1))
        } else {
            setVisible(tvLocation)
            setVisible(findViewById(R.id.tv_location1))
            tvLocation.text = attachment.location
        }
    }

    override fun needRightBackground(): Boolean {
        return false
    }

    override fun onItemClick() {
        val attachment: ChatUserLoveCardAttachment = message.attachment as ChatUserLoveCardAttachment
        RouterNavigator.openUserInfoById(context, attachment.userId)
    }
}
