/*
 * Draws a single replay video card from the item's data. It shows the cover, a duration label on a
 * pill background, the title and the formatted view count. A click opens the player with that
 * video's replay, merchant and company details. The pill is drawn the same way as in
 * VideoListAdapter, in a posted runnable that waits for the label's measured height.
 */
package com.braneria.ui.home.adapter.provider

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.VideoEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.ui.home.adapter.HomeMultiAdapter
import com.braneria.utils.CountFormatter
import com.valdaren.braneria.R

class ReplayVideoProvider : BaseItemProvider<HomeItemEntity, BaseViewHolder>() {


    override fun viewType(): Int {
        return HomeMultiAdapter.TYPE_REPLAY_VIDEO
    }

    override fun layout(): Int {
        return R.layout.layout_home_replay_video_provider
    }

    override fun convert(helper: BaseViewHolder, item: HomeItemEntity, i: Int) {

        // The data must be a single VideoEntity. If it is not, nothing is bound and the row keeps
        // its previous contents.
        val videoEntity = item.data as? VideoEntity

        val ivPoster = helper.getView<ImageView>(R.id.ivPoster)

        videoEntity?.let {
            ImageLoader.getInstance().loadDefaultImage(mContext, it.getCoverUrl(), ivPoster)

            val tvDuration = helper.itemView.findViewById<TextView>(R.id.tv_duration)!!
            // This is posted before the text below is set. The runnable runs after layout, so the
            // height it reads already reflects the new duration text.
            applyRoundBackground(tvDuration)

            helper.setText(R.id.tv_duration, it.getVideoTime())
                    .setText(R.id.tv_title, it.getTitle())
                    .setText(R.id.tv_hot, CountFormatter.formatCount(it.getViewQuantity()))

        }


    }

    override fun onClick(helper: BaseViewHolder?, item: HomeItemEntity?, i: Int) {
        super.onClick(helper, item, i)

        // Data that is not a VideoEntity makes the click do nothing beyond the library's default
        // handling.
        val videoEntity = item?.data as? VideoEntity
        videoEntity?.let {
            RouterNavigator.openPlayerPage(mContext, it.getLiveReplayId(), it.getMerchantId(), it.getCompanyName())
        }


    }

    private fun applyRoundBackground(view: View) {
        // Posting defers the work until the label has been laid out. Otherwise measuredHeight
        // could still be 0.
        view.post(ProviderBackgroundRunnable(view))
    }

    // Turns the label into a pill once its measured height is known
    private class ProviderBackgroundRunnable(private val view: View) : Runnable {

        override fun run() {
            val height = view.measuredHeight

            val drawable = GradientDrawable()
            // Half the height gives round ends. For example, a height of 36px gives an 18px
            // radius.
            drawable.cornerRadius = height / 2f
            drawable.setColor(Color.parseColor("#80000000"))

            view.background = drawable
        }


    }
}
