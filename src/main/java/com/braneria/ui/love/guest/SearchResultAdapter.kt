/*
 * Binds each member in the search results into a row that shows a circular avatar, nickname,
 * gender icon, city, age and marital status text.
 */
package com.braneria.ui.love.guest

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.guest.search.MemberBasicEntity

/**
 * 搜索结果适配器
 */
class SearchResultAdapter : BaseQuickAdapter<MemberBasicEntity.EntitiesBean, BaseViewHolder>(R.layout.adapter_guest_search_result) {
    override fun convert(viewHolder: BaseViewHolder?, item: MemberBasicEntity.EntitiesBean?) {
        viewHolder?.let {
            item?.let {
                ImageLoader.getInstance().loadCircleImage(mContext, item.userImg, viewHolder.getView<ImageView>(R.id.iv_icon))
                viewHolder.setText(R.id.tv_name, item.nickName)
                // Any gender other than 1, including 0 or unknown codes, shows the woman icon.
                viewHolder.setImageResource(R.id.iv_gender, if (item.gender == 1) R.drawable.ic_gender_man else R.drawable.ic_gender_woman)
                val userCity: CharSequence = item.userCity ?: ""
                // A null or empty city is shown as "未知" instead.
                viewHolder.setText(R.id.tv_location, if (userCity.isEmpty()) "未知" else userCity)
                // The age is shown as it is, so 0 appears as "0岁".
                viewHolder.setText(R.id.tv_age, "${item.userAge}岁")
                // Codes 1 to 4 each pick a fixed label, and any other code falls back to the same
                // label as 1.
                viewHolder.setText(R.id.tv_m, when (item.maritalStatus) {
                    1 -> "未婚"
                    2 -> "离异"
                    3 -> "丧偶"
                    4 -> "已婚"
                    else -> "未婚"
                })
            }
        }
    }
}
