/*
 * Binds cover frame entities into a row of image views and sizes each cell from the width of the
 * layout manager it is given, so that manager must already be laid out for the width to be
 * non-zero.
 */
package com.braneria.camera.ui.cover

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.camera.R
import com.braneria.camera.entity.CoverBitmapEntity
import com.braneria.modulebase.util.log.LogUtil

/**
 * Description:短视频封面图片列表
 *
 */
class CoverBitmapAdapter(private val layoutManager: LinearLayoutManager) : BaseQuickAdapter<CoverBitmapEntity, BaseViewHolder>(R.layout.layout_cover_bitmap_item) {
    override fun convert(helper: BaseViewHolder, item: CoverBitmapEntity?) {
        val bitmapCover: ImageView = helper.getView(R.id.iv_bitmap)
        //设置图片宽度
        val layoutParams = bitmapCover.layoutParams
        // Each cell takes a ninth of the list's current width, rounded down by integer division: a
        // 1080-pixel list gives 120-pixel cells.
        layoutParams.width = layoutManager.width / 9
        bitmapCover.layoutParams = layoutParams
        LogUtil.debug("========================" + layoutManager.width + "=========================")
        // A null item keeps the resized view but sets no bitmap on it.
        item?.let {
            bitmapCover.setImageBitmap(it.bitmap)
        }
    }
}
