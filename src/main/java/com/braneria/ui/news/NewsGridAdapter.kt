/*
 * Binds each notification entry of the news grid to an icon, a title and an unread-count badge,
 * choosing the icon and title from the entry's notification type.
 */
package com.braneria.ui.news

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.model.entity.news.MessageEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible

class NewsGridAdapter : BaseQuickAdapter<MessageEntity, BaseViewHolder>(R.layout.rv_news_grid_item) {

    override fun convert(helper: BaseViewHolder, item: MessageEntity) {
        val ivPhoto = helper.getView<ImageView>(R.id.ivPhoto)
        val tvNikeName = helper.getView<TextView>(com.valdaren.braneria.R.id.tvNikeName)
        val tvRedMessage = helper.getView<TextView>(com.valdaren.braneria.R.id.tvRedMessage)

        // 拾恋官方 = 1,
        // 系统通知 = 2,
        // 最近访客 = 3;
        when (item.notificationType) {
            1 -> {
                ivPhoto.setImageResource(R.drawable.ic_logo_news)
                tvNikeName.setText("拾恋官方")
            }
            2 -> {
                ivPhoto.setImageResource(R.drawable.msg_notif)
                tvNikeName.setText("系统通知")
            }
            3 -> {
                ivPhoto.setImageResource(R.drawable.msg_officia)
                tvNikeName.setText("最近访客")
            }
            // Type 4 takes its title from the entry itself rather than a fixed label; any type
            // outside 1 to 4 sets neither view.
            4 -> {
                ivPhoto.setImageResource(R.drawable.ic_service_activities)
                tvNikeName.text = item.title
            }
        }

        // The badge shows only for a positive count, so 3 shows "3", while 0 or a negative count
        // hides it.
        if (item.count > 0) {
            setVisible(tvRedMessage)
            tvRedMessage.text = item.count.toString()
        } else {
            setGone(tvRedMessage)
        }
    }
}
