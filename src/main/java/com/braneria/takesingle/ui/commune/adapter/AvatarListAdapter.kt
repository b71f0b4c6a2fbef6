/*
 * Adapter for a short strip of user avatars inside each marriage-seeking card. It shows at most
 * four cells; with more than three users the first cell becomes a "more" icon.
 */
package com.braneria.takesingle.ui.commune.adapter

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.UserEntity
import com.braneria.takesingle.R

class AvatarListAdapter(data: List<UserEntity>) : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.ts_rv_avatar_item, data) {
    override fun convert(helper: BaseViewHolder, item: UserEntity) {
        val ivAvatar: AppCompatImageView = helper.itemView.findViewById(R.id.ivAvatar)!!
        // With five users the cells are the icon, then the users at indices 1, 2 and 3.
        if (data.size > 3 && helper.adapterPosition == 0) {
            ivAvatar.setImageResource(R.drawable.ic_circle_more)
        } else {
            ImageLoader.getInstance().loadCircleImage(mContext, item.userImg, ivAvatar)
        }
    }

    override fun getItemCount(): Int {
        return if (data.size > 3) {
            4
        } else {
            data.size
        }
    }
}
