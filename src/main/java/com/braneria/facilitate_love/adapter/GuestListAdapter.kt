/*
 * Binds one guest card per ShopWithGuestDetailsEntity: a circular avatar, nickname, city, age with
 * a suffix, a marital-status label and a gender icon. Tapping the card opens that user's profile
 * through RouterNavigator by userId.
 */
package com.braneria.facilitate_love.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.facilitate_love.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.shop.BaseRequestDataAdapter
import com.braneria.modulebase.entity.shop.DataListEntity
import com.braneria.modulebase.entity.shop.ShopWithGuestDetailsEntity
import com.braneria.modulebase.util.RouterNavigator

class GuestListAdapter : BaseRequestDataAdapter<DataListEntity<ShopWithGuestDetailsEntity>, ShopWithGuestDetailsEntity>(R
        .layout.adapter_tag_guest) {

    /**
     * A null helper or item leaves the row untouched.
     */
    override fun convert(helper: BaseViewHolder?, item: ShopWithGuestDetailsEntity?) {
        if (helper != null && item != null) {
            ImageLoader.getInstance().loadCircleImage(mContext, item.userImg, helper.getView(R.id.tv_guest_icon))

            helper.getView<TextView>(R.id.tv_guest_name).text = item.nickName
            helper.getView<TextView>(R.id.tv_guest_address).text = item.userCity
            helper.getView<TextView>(R.id.tv_guest_age).text = "${item.userAge}岁"

            val textView = helper.getView<TextView>(R.id.tv_guest_type)
            // Status codes 1 to 4 each map to their own label. Any other code, including 0, falls
            // back to the same label as 1.
            val text = when (item.maritalStatus) {
                1 -> {
                    "未婚"
                }
                2 -> {
                    "离异"
                }
                3 -> {
                    "丧偶"
                }
                4 -> {
                    "已婚"
                }
                else -> {
                    "未婚"
                }
            }
            textView.text = text

            // Only gender 1 picks the man icon; every other value shows the woman icon.
            helper.getView<ImageView>(R.id.iv_guest_sex).setImageResource(if (item.gender == 1) {
                R.drawable.ic_gender_man
            } else {
                R.drawable.ic_gender_woman
            })

            helper.itemView.setOnClickListener {
                RouterNavigator.openUserInfoById(mContext, item.userId)
            }
        }
    }
}
