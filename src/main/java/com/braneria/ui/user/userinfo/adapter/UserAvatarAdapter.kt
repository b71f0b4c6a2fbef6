/*
 * Shows at most five user avatars. When there are more than four users, the fifth cell becomes a
 * "more" label instead of an avatar.
 */
package com.braneria.ui.user.userinfo.adapter

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible

class UserAvatarAdapter(data: List<UserEntity>) : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.rv_user_avatar_item, data) {
    override fun convert(helper: BaseViewHolder, item: UserEntity) {
        val ivAvatar = helper.itemView.findViewById<AppCompatImageView>(R.id.ivAvatar)!!
        val tvMore = helper.itemView.findViewById<TextView>(R.id.tvMore)!!
        // For example, 7 users gives 5 cells: positions 0–3 show avatars and position 4 shows
        // tvMore. With exactly 4 users, all four are avatars.
        if (data.size > 4 && helper.adapterPosition == 4) {
            tvMore.setVisible()
            ivAvatar.setGone()
        } else {
            ivAvatar.setVisible()
            tvMore.setGone()
            ImageLoader.getInstance().loadCircleImage(mContext, item.userImg, ivAvatar)
        }
        // Both ids are registered on every cell, and the child-click listener receives whichever
        // one was tapped.
        helper.addOnClickListener(com.valdaren.braneria.R.id.tvMore, com.valdaren.braneria.R.id.ivAvatar)
    }

    /**
     * This caps the cell count at 5, so users after the fifth are never bound.
     */
    override fun getItemCount(): Int {
        return if (data.size > 4) 5 else data.size
    }
}
