/*
 * Binds a grid or list of replay videos. Each card shows a cover with 5dp rounded corners, a
 * duration label, a title and a formatted view count. The duration label gets a semi-transparent
 * pill background. That background is drawn in a posted runnable, because it needs the label's
 * measured height, which is not known while the card is being bound.
 */
package com.braneria.ui.home.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.VideoEntity
import com.braneria.utils.CountFormatter
import ydk.core.util.DensityUtils

class VideoListAdapter(data: List<VideoEntity>) : BaseQuickAdapter<VideoEntity, BaseViewHolder>(R.layout.layout_replay_video_list_item, data) {

    override fun convert(helper: BaseViewHolder?, item: VideoEntity?) {

        if (item == null || helper == null) return

        val ivPoster = helper.getView<ImageView>(R.id.ivPoster)
        // The 5dp corner radius is converted to pixels for the current screen density before it is
        // passed to the loader.
        ImageLoader.getInstance().loadRounded(mContext, item.getCoverUrl(), ivPoster, DensityUtils.dp2px(mContext, 5f))
        helper.setText(R.id.tv_duration, item.getVideoTime())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_hot, CountFormatter.formatCount(item.getViewQuantity()))

        val view = helper.getView<View>(R.id.tv_duration)

        // Runs on every bind, including rebinds of recycled rows, so the background is rebuilt
        // against the current text height.
        applyRoundBackground(view)

    }

    /**
     * Posting defers the work until after layout. Reading measuredHeight here during binding could
     * give 0 and produce square corners.
     */
    private fun applyRoundBackground(view: View) {
        view.post(VideoBackgroundRunnable(view))
    }

    // Turns the label into a pill once its measured height is known
    private class VideoBackgroundRunnable(private val view: View) : Runnable {

        override fun run() {

            val height = view.measuredHeight

            val drawable = GradientDrawable()
            // A radius of half the height makes both ends fully round. For example, a height of
            // 40px gives a radius of 20px.
            drawable.cornerRadius = height / 2f
            // Black at alpha 0x80, which is about half transparent.
            drawable.setColor(Color.parseColor("#80000000"))

            view.background = drawable
        }


    }

}
