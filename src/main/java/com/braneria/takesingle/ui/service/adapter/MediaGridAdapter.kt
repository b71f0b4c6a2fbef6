/*
 * Shows a grid of media thumbnails that may end with one extra add slot. getItemCount and
 * getItemViewType decide whether the position just past the data is that add slot. convert then
 * shows either the add frame or the thumbnail layout and registers the child click ids the host
 * listens to. Video URLs are swapped for a snapshot URL and marked with a video badge.
 */
package com.braneria.takesingle.ui.service.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.util.MediaUtils
import com.braneria.modulebase.util.VideoUtils
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.MediaEntity
import com.braneria.takesingle.entity.isVideoOfMediaList

class MediaGridAdapter(data: ArrayList<MediaEntity>): BaseQuickAdapter<MediaEntity, BaseViewHolder>(R.layout.ts_grid_image, data)  {

    companion object {
        const val TYPE_ADD = 1
        const val TYPE_IMAGE = 2
    }

    /**
     * entity is nullable because the add slot sits one position past the data, so no item backs
     * it. Both layouts have their visibility set on every bind because recycled holders move
     * between the two slot types.
     */
    override fun convert(helper: BaseViewHolder, entity: MediaEntity?) {
        val llAdd = helper.getView<FrameLayout>(R.id.llAdd)
        val rlImage = helper.getView<RelativeLayout>(R.id.rlImage)
        val ivImage = helper.getView<ImageView>(R.id.ivImage)
        val tvLimit = helper.getView<TextView>(R.id.tvLimit)
        val ivAlbumVideo = helper.getView<ImageView>(R.id.iv_album_video)
        if (getItemViewType(helper.adapterPosition) == TYPE_ADD) {
            llAdd.visibility = View.VISIBLE
            rlImage.visibility = View.GONE
            helper.addOnClickListener(R.id.llAdd)
            tvLimit.text = "上传"
        } else {
            llAdd.visibility = View.GONE
            rlImage.visibility = View.VISIBLE
            var url = entity?.url
            if (url != null && url.isNotEmpty()) {
                // A video shows its snapshot image instead of the file, plus the badge. The badge
                // is hidden again for images so that a recycled holder does not keep it.
                if (VideoUtils.isVideoFile(url)) {
                    url = MediaUtils.videoSnapshotUrl(url)
                    ivAlbumVideo.visibility = View.VISIBLE
                } else {
                    ivAlbumVideo.visibility = View.GONE
                }
                ImageLoader.getInstance().loadDefaultImage(mContext, url, ivImage)
            }
            helper.addOnClickListener(R.id.ivImage)
            helper.addOnClickListener(R.id.ivDel)
        }
    }

    /**
     * While fewer than nine items are held, one add slot is appended: 3 images give 4 positions,
     * and 9 give 9. When isVideoOfMediaList is true, the count is just the data size, with no add
     * slot.
     */
    override fun getItemCount(): Int {
        if (isVideoOfMediaList(data)) {
            return data?.size ?: 0
        }
        return if (data?.size ?: 0 < 9) {
            (data?.size ?: 0) + 1
        } else {
            data?.size ?: 0
        }
    }

    override fun getItemViewType(i: Int): Int {
        return if (isAddItem(i)) {
            TYPE_ADD
        } else {
            TYPE_IMAGE
        }
    }

    private fun isAddItem(i: Int): Boolean {
        if (isVideoOfMediaList(data)) {
            return false
        }
        val size = if (data?.size == 0) 0 else data?.size ?: 0
        return i == size
    }

}
