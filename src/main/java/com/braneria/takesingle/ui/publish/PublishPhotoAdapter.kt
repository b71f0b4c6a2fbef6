/*
 * Binds each string in the list to a photo cell: an empty string renders the add button alone, and
 * any other string is loaded as a rounded image with a delete button. Clicks on the photo, add and
 * delete views are all registered as child clicks, so the host must tell them apart by view id.
 */
package com.braneria.takesingle.ui.publish

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.extensions.dpToPx
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible

/**
 * 发布婚恋信息照片适配器
 */
class PublishPhotoAdapter(data: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(com.braneria.takesingle.R.layout.ts_rv_marriage_publish_photo_item, data) {

    override fun convert(helper: BaseViewHolder, item: String) {

        val photoView = helper.itemView.findViewById<AppCompatImageView>(com.braneria.takesingle.R.id.ivPhoto)!!

        val addView = helper.itemView.findViewById<AppCompatImageView>(com.braneria.takesingle.R.id.ivAdd)!!

        val delView = helper.itemView.findViewById<AppCompatImageView>(com.braneria.takesingle.R.id.ivDel)!!

        if (item.isEmpty()) {
            photoView.setGone()
            addView.setVisible()
            delView.setGone()
        } else {
            // The corner radius is 5dp converted to pixels for the current display.
            ImageLoader.getInstance().loadRounded(mContext, item, photoView, dpToPx(5))
            photoView.setVisible()
            addView.setGone()
            delView.setVisible()
        }


        helper.addOnClickListener(com.braneria.takesingle.R.id.ivPhoto, com.braneria.takesingle.R.id.ivAdd, com.braneria.takesingle.R.id.ivDel)
    }
}
