/*
 * Binds one invited-user row from a UserEntity. It shows the avatar, the nickname, and the city,
 * gender icon, age and marital status when each is present. It also shows the invite time,
 * formatted by TimeUtil. Every optional field sets its visibility in both branches, because
 * recycled rows would otherwise keep values from an earlier user. The marital status text is
 * looked up in a dictionary list read from Hawk.
 */
package com.braneria.ui.user.userinfo.invite

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.KeyValueEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.DictUtils
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.orhanobut.hawk.Hawk

class InviteUserAdapter(data: List<UserEntity>) : BaseQuickAdapter<UserEntity, BaseViewHolder>(R.layout.rv_invite_user_item, data) {

    /**
     * The list is read once, when the adapter is built, and is null if nothing is stored under
     * that key. Later changes to the stored list are not seen by this adapter.
     */
    private val maritalStatusList: List<KeyValueEntity>? = Hawk.get("member_marital_status")

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: UserEntity) {
        val ivAvatar = helper.itemView.findViewById<AppCompatImageView>(R.id.ivAvatar)!!
        val tvNikeName = helper.itemView.findViewById<TextView>(R.id.tvNikeName)!!
        val tvLocation = helper.itemView.findViewById<TextView>(R.id.tvLocation)!!
        val tvAge = helper.itemView.findViewById<TextView>(R.id.tvAge)!!
        val tvMarriage = helper.itemView.findViewById<TextView>(R.id.tvMarriage)!!
        val ivGender = helper.itemView.findViewById<AppCompatImageView>(R.id.ivGender)!!
        val tvTime = helper.itemView.findViewById<TextView>(R.id.tvTime)!!

        ImageLoader.getInstance().loadCircleImage(mContext, item.userImg, ivAvatar)
        tvNikeName.text = item.nickName
        val userCity = item.userCity
        // Both a null city and an empty city hide the label.
        if (userCity.isNullOrEmpty()) {
            tvLocation.setGone()
        } else {
            tvLocation.setVisible()
            tvLocation.text = userCity
        }

        // Gender 1 shows the man icon and 2 the woman icon. Any other value, including 0, hides
        // the icon.
        when(item.gender){
            1 -> {
                ivGender.setVisible()
                ivGender.setImageResource(R.drawable.ic_gender_man)
            }
            2 -> {
                ivGender.setVisible()
                ivGender.setImageResource(R.drawable.ic_gender_woman)
            }
            else -> ivGender.setGone()
        }

        val userAge = item.userAge
        // An age of 0 or below hides the label. For example, 28 is shown as "28", a space and a
        // fixed suffix.
        if (userAge > 0) {
            tvAge.text = "$userAge \u5c81"
            tvAge.setVisible()
        } else {
            tvAge.setGone()
        }
        val maritalStatus = item.maritalStatus
        // Only null hides this label. Any key is passed to DictUtils with the cached list, which
        // itself may be null.
        if (maritalStatus != null) {
            tvMarriage.text = DictUtils.getValueByKey(maritalStatus, maritalStatusList)
            tvMarriage.setVisible()
        } else {
            tvMarriage.setGone()
        }

        // inviteDate is a string holding a long. If it is null or not numeric, tvTime is
        // hidden.
        val inviteDate = item.inviteDate?.toLongOrNull()
        if (inviteDate != null) {
            // The parsed long is passed to TimeUtil.getTimeShowString with the flag true.
            tvTime.text = TimeUtil.getTimeShowString(inviteDate, true)
            tvTime.setVisible()
        } else {
            tvTime.setGone()
        }
    }

}
