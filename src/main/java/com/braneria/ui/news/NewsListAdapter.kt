package com.braneria.ui.news

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caldezo.chat.transformChatListContent
import com.braneria.R
import com.braneria.model.entity.news.ChatMsgListEntity
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.DateUtils2
import com.netease.nim.uikit.common.util.sys.TimeUtil

class NewsListAdapter : BaseQuickAdapter<ChatMsgListEntity, BaseViewHolder>(R.layout.rv_news_item) {

    override fun convert(helper: BaseViewHolder, item: ChatMsgListEntity) {
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
        val tvNikeName = helper.getView<TextView>(com.valdaren.braneria.R.id.tvNikeName)
        val tvContent = helper.getView<TextView>(com.valdaren.braneria.R.id.tvContent)
        val tvTime = helper.getView<TextView>(com.valdaren.braneria.R.id.tvTime)
        val tvRedMessage = helper.getView<TextView>(com.valdaren.braneria.R.id.tvRedMessage)

        // 图片。
        ImageLoader.getInstance().loadCircleImage(mContext, item.serviceImg, ivPhoto)
        tvNikeName.text = item.serviceNickName


        // Falls back to the conversation's own date when there is no last message. When a last
        // message exists, its date wins.
        var timeStr = item.createDate

        val msg = item.cooperationImRecordMsg
        // With no last message, tvContent is not set, so a recycled holder keeps its previous
        // text.
        if (msg != null) {
            tvContent.text = transformChatListContent(msg)
            timeStr = msg.createDate
        }
        // A null or empty time leaves tvTime untouched. A non-empty one must match the pattern
        // below.
        if (!TextUtils.isEmpty(timeStr)) {
            val date = DateUtils2.parseDate(timeStr, "yyyy-MM-dd HH:mm:ss")
            tvTime.text = TimeUtil.getTimeShowString(date.time, true)
        }

        if (item.count > 0) {
            setVisible(tvRedMessage)
            tvRedMessage.text = item.count.toString()
        } else {
            setGone(tvRedMessage)
        }
    }


}
