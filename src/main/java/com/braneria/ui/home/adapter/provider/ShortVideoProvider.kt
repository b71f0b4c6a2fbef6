/*
 * Draws a short-video card showing the author's circular avatar, a cover background and a
 * nickname. On click, it finds the tapped video in the shared list held by ShortVideoData. It then
 * opens the short-video list at that index, along with HomePresenter's current page, so the player
 * starts on the same video within the shared list.
 */
package com.braneria.ui.home.adapter.provider

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.braneria.R
import com.braneria.homevideo.ShortVideoData
import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.ShortVideoEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.ui.home.HomePresenter
import com.braneria.ui.home.adapter.HomeMultiAdapter

class ShortVideoProvider : BaseItemProvider<HomeItemEntity, BaseViewHolder>() {
    override fun viewType(): Int {
        return HomeMultiAdapter.TYPE_SHORT_VIDEO
    }

    override fun layout(): Int {
        return R.layout.layout_home_sort_video_provider
    }

    override fun convert(helper: BaseViewHolder, item: HomeItemEntity, i: Int) {
        val shortVideoEntity = item.data as? ShortVideoEntity

        val ivPoster = helper.getView<ImageView>(R.id.iv_poster)
        val ivBg = helper.getView<ImageView>(R.id.iv_bg)

        shortVideoEntity?.let {
            ImageLoader.getInstance().loadCircleImage(mContext, it.getUserImg(), ivPoster)
            ImageLoader.getInstance().loadDefaultImage(mContext, it.getCoverUrl(), ivBg)
            helper.setText(R.id.tv_nike_name, it.getNickName())
        }


    }

    override fun onClick(helper: BaseViewHolder?, item: HomeItemEntity?, i: Int) {
        super.onClick(helper, item, i)

        // The index must refer to this shared list, not to the adapter's rows, because it is
        // passed to the short-video list screen.
        val list = ShortVideoData.INSTANCE.getShortVideos()

        // Stays -1 when the tapped video's id is not in the shared list, and is passed on
        // unchanged in that case.
        var position = -1

        val shortVideoEntity = item?.data as? ShortVideoEntity

        shortVideoEntity?.let {

            // locate the clicked video in the shared list
            run loop@{
                list.forEachIndexed { index, shortVideoEntity ->
                    if (shortVideoEntity.getShortVideoId() == it.getShortVideoId()) {
                        position = index
                        return@loop
                    }
                }
            }

            // Navigation happens only when the data is a ShortVideoEntity, and then whether or not
            // a match was found.
            RouterNavigator.openShortVideoList(mContext, position, HomePresenter.currentPage)

        }
    }

}
