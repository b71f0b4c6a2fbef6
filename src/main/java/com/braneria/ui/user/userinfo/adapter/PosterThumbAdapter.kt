/*
 * Binds album thumbnails, where position 0 can act as an "add" tile. Two flags drive the cell
 * state. showAddButton decides whether position 0 shows the add drawable instead of its entry's
 * picture. editable dims that tile and shows delete icons on later cells. Other cells load a
 * rounded picture and a video badge.
 */
package com.braneria.ui.user.userinfo.adapter

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.AlbumEntity
import com.braneria.modulebase.extensions.dpToPx
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setInvisible
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.MediaUtils

class PosterThumbAdapter(data: List<AlbumEntity>) : BaseQuickAdapter<AlbumEntity, BaseViewHolder>(R.layout.rv_user_poster_thumb_item, data) {

    /**
     * Assigning this does not redraw the list, unlike editable, so it has to be set before the
     * rows are bound.
     */
    var showAddButton: Boolean = false
    /**
     * The setter redraws every row, so the tile alpha and the delete icons follow the new value at
     * once.
     */
    var editable: Boolean = false
        set(value) {
            field = value
            this.notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: AlbumEntity) {
        val ivThumb = helper.itemView.findViewById<AppCompatImageView>(R.id.ivThumb)!!
        val ivDel = helper.itemView.findViewById<AppCompatImageView>(R.id.ivDel)!!
        val ivVideoTag = helper.itemView.findViewById<ImageView>(R.id.ivVideoTag)!!
        // The entry at position 0 is still bound here, but its picture is ignored, so the data
        // list needs a slot at index 0 for the add tile.
        if (showAddButton && helper.adapterPosition == 0) {
            ImageLoader.getInstance().loadResImage(mContext, R.drawable.ic_user_thumb_add, ivThumb)
            if (editable) {
                ivThumb.alpha = 0.5f
            }
            else{
                ivThumb.alpha = 1.0f
            }
            ivVideoTag.setGone()
        } else {
            ImageLoader.getInstance().loadRounded(mContext, item.pictureUrl, ivThumb, dpToPx(5))
            if (MediaUtils.isVideoFile(item.pictureUrl)) {
                ivVideoTag.setVisible()
            } else {
                ivVideoTag.setGone()
            }
        }

        // Delete icons appear only from position 2 onward, so positions 0 and 1 never show one.
        // setInvisible keeps the icon's space in the layout, so the cell size does not change.
        if (editable && helper.adapterPosition > 1) {
            ivDel.setVisible()
        } else {
            ivDel.setInvisible()
        }
    }
}
