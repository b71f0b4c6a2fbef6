/*
 * Draws a section header with a title and an optional right-side link. The link is shown only when
 * the TitleEntity's getShowRight() flag is set, and the same flag decides whether tapping the
 * header opens the replay video list.
 */
package com.braneria.ui.home.adapter.provider

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.braneria.R
import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.model.entity.home.TitleEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.ui.home.adapter.HomeMultiAdapter

class TitleProvider : BaseItemProvider<HomeItemEntity, BaseViewHolder>() {


    override fun viewType(): Int {
        return HomeMultiAdapter.TYPE_TITLE
    }

    override fun layout(): Int {
        return R.layout.layout_home_title_provider
    }

    override fun convert(helper: BaseViewHolder, item: HomeItemEntity, i: Int) {
        val titleEntity = item.data as? TitleEntity
        titleEntity?.let {
            helper.setText(R.id.tv_title, it.getTitle())
            // setGone shows the view when the flag is true and hides it with GONE when false, so
            // the hidden link takes no space.
            helper.setGone(R.id.tv_right, it.getShowRight())
        }

    }

    override fun onClick(helper: BaseViewHolder?, item: HomeItemEntity?, i: Int) {
        super.onClick(helper, item, i)
        val titleEntity = item?.data as? TitleEntity
        titleEntity?.let {
            // Keeps the click in step with the visible link. Headers without the link ignore taps
            // beyond the library's default handling.
            if (it.getShowRight()) {
                RouterNavigator.openReplayVideoList(mContext)
            }

        }

    }

}
