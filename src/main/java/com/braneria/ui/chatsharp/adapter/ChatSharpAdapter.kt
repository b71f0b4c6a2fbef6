/*
 * Binds each share-list contact into layout_chat_sharp_item, showing its nickname, its createDate
 * text and a circular avatar loaded from serviceImg.
 */
package com.braneria.ui.chatsharp.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.model.entity.news.ChatMsgListEntity
import com.braneria.modulebase.activity.ImageLoader

/**
 * 在共享微聊时展示的列表适配器
 */
class ChatSharpAdapter : BaseQuickAdapter<ChatMsgListEntity, BaseViewHolder> {

    constructor(data: List<ChatMsgListEntity>) : super(R.layout.layout_chat_sharp_item,data)

    override fun convert(helper: BaseViewHolder?, entity: ChatMsgListEntity?) {
        // A null entity is skipped without binding anything.
        if (entity == null) {
            return
        }
        helper?.run {
            // createDate is shown exactly as stored, so IM rows display the yyyy-MM-dd HH:mm:ss
            // string the presenter built.
            setText(R.id.tv_nike_name, entity.serviceNickName).setText(R.id.tv_time, entity.createDate)
            val imageView = getView<ImageView>(R.id.iv_photo)
            ImageLoader.getInstance().loadCircleImage(mContext,entity.serviceImg,imageView)
        }
    }

}
