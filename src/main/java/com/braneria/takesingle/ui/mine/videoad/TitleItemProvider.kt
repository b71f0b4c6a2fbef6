/*
 * Binds a section heading row. It shows the title text and icon from the entity's titleEntity,
 * plus an optional "more" label.
 */
package com.braneria.takesingle.ui.mine.videoad

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.entity.MultipleTitleEntity
import com.braneria.takesingle.R
import com.braneria.takesingle.entity.VideoMultipleEntity

class TitleItemProvider : com.chad.library.adapter.base.provider.BaseItemProvider<VideoMultipleEntity, BaseViewHolder>() {
    // 条目布局
    override fun layout(): Int = R.layout.ts_rv_title_item

    // 条目类型
    override fun viewType(): Int = VideoMultipleEntity.TYPE_TITLE

    /**
     * Throws if the holder or the entity is null.
     */
    override fun convert(helper: BaseViewHolder?, entity: VideoMultipleEntity?, i: Int) {
        val icon: ImageView = helper!!.getView(R.id.iv_icon)
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val tvMore: TextView = helper.getView(R.id.tv_more)
        val titleEntity: MultipleTitleEntity = entity!!.titleEntity
        tvTitle.text = titleEntity.title
        icon.setImageResource(titleEntity.resId)
        val more = titleEntity.more
        // TextUtils.isEmpty treats both null and "" as empty. Both branches set visibility because
        // rows are recycled, so a label hidden for one row must be shown again for the next.
        if (TextUtils.isEmpty(more)) {
            tvMore.visibility = View.GONE
        } else {
            tvMore.visibility = View.VISIBLE
            tvMore.text = more
        }
    }
}
