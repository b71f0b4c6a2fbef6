/*
 * Binds each marriage-seeking post into a card with a nickname, a circular avatar, an optional
 * poster and an invite button shown by role rules. It also adds a nested strip of invited users.
 * The poster's size comes from the w and h query parameters of its URL, so the card keeps the
 * image's aspect ratio before it loads. Taps are passed on through the base adapter's child-click
 * listener.
 */
package com.braneria.takesingle.ui.commune.adapter

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.MarriageSeekingEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.extensions.dpToPx
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.UserRoleUtils
import com.braneria.takesingle.R
import com.braneria.takesingle.c.ItemSpacingDecoration
import com.orhanobut.hawk.Hawk
import ydk.core.util.DensityUtils

class MarriageSeekingAdapter(data: List<MarriageSeekingEntity>, context: Context) : BaseQuickAdapter<MarriageSeekingEntity, BaseViewHolder>(R.layout.ts_rv_marriage_item, data){
    // 屏幕宽度
    private val screenWidth = DensityUtils.getScreenWidth(context)
    private val currentUser: UserEntity = Hawk.get("user_info")

    init {
        initialize()
    }

    private fun initialize() {
    }

    override fun convert(holder: BaseViewHolder, item: MarriageSeekingEntity) {
        val ivPoster: ImageView = holder.itemView.findViewById(R.id.ivPoster)!!
        val ivAvatar: AppCompatImageView = holder.itemView.findViewById(R.id.ivAvatar)!!
        val tvNikeName: TextView = holder.itemView.findViewById(R.id.tvNikeName)!!
        val tvMarriage: TextView = holder.itemView.findViewById(R.id.tvMarriage)!!
        val labelUser: TextView = holder.itemView.findViewById(R.id.tvUser)!!
        val rvUser: RecyclerView = holder.itemView.findViewById(R.id.rvUser)!!
        tvNikeName.text = item.nickName
        val userPhoto = item.userPhoto
        // userPhoto is a comma-separated list, and only its first entry is used. An empty
        // userPhoto gives an empty string, which hides the poster.
        val firstUrl = userPhoto.split(",")[0]
        ImageLoader.getInstance().loadCircleImage(mContext, item.userImg, ivAvatar)
        if (TextUtils.isEmpty(firstUrl)){
            ivPoster.setGone()
        } else {
            val uri = Uri.parse(firstUrl)
            val wStr = uri.getQueryParameter("w")
            val hStr = uri.getQueryParameter("h")
            // Both w and h must be present to size the poster. If either is missing, the poster is
            // hidden rather than shown at an unknown ratio.
            if (wStr.isNullOrEmpty() || hStr.isNullOrEmpty()){
                ivPoster.setGone()
            } else {
                ivPoster.setVisible()
                // The poster is half the screen width after 26dp is taken off. For a 1080px screen
                // at 3x density: (1080 - 78) / 2 = 501px. With w=600 and h=800 the height is 501 *
                // 800 / 600 = 668px. Multiplying before dividing keeps integer precision.
                val imageWidth = (screenWidth - DensityUtils.dp2px(mContext, 26f)) / 2
                val layoutParams = ivPoster.layoutParams
                layoutParams.height = imageWidth * hStr.toInt() / wStr.toInt()
                layoutParams.width = imageWidth
                ivPoster.layoutParams = layoutParams
                ImageLoader.getInstance().loadDefaultImage(mContext, firstUrl, ivPoster)
            }
        }

        // A bare UserEntity that carries only the post's role, gender and marital status, so
        // UserRoleUtils can judge the post's author.
        val tmpUser = UserEntity()
        tmpUser.userRole = item.userRole
        tmpUser.gender = item.gender
        tmpUser.maritalStatus = item.maritalStatus
        tmpUser.userRole = item.userRole
        if (UserRoleUtils.canInviteBlindDate(tmpUser)) {
            tvMarriage.setVisible()
            // Gender 1 gets the "him" wording and a blue background. Any other value gets the
            // "her" wording and a red background.
            tvMarriage.text = if (item.gender == 1) "邀他相亲" else "邀她相亲"
            tvMarriage.setBackgroundResource(
                    if (item.gender == 1) R.drawable.ts_bg_blue_radius_40dp else R.drawable.ts_bg_red_radius_40dp
            )
        } else {
            tvMarriage.setGone()
        }
        if (item.inviteUsers.isNullOrEmpty()){
            labelUser.setGone()
            rvUser.setGone()
        } else {
            val userList = item.inviteUsers.toMutableList()
            val adapter = AvatarListAdapter(userList)
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.HORIZONTAL
            // The reversed horizontal layout puts position 0, the "more" icon when present, at the
            // right end.
            manager.reverseLayout = true
            // Recycled rows keep their decorations, so the spacing is added only once per
            // RecyclerView. Adding it on every bind would stack the offsets.
            if (rvUser.itemDecorationCount == 0){
                rvUser.addItemDecoration(ItemSpacingDecoration(dpToPx(-4)))
            }
            rvUser.layoutManager = manager
            rvUser.adapter = adapter
            labelUser.setVisible()
            rvUser.setVisible()
        }
        holder.addOnClickListener(R.id.ivMore, R.id.cvContent, R.id.tvMarriage)
    }
}
