/*
 * Binds each guest item into a list row: an avatar image, a gender icon, a new-guest badge, the
 * nickname, and one info line that joins age, marital status and city. The marital status text
 * comes from looking up the item's code in the list read from Hawk through the companion property
 * on every bind, so rows show no status until that list has been stored.
 */
package com.braneria.ui.love.guest

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.R
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.GenderPageItem
import com.braneria.modulebase.entity.KeyValueEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.DictUtils
import com.orhanobut.hawk.Hawk

/**
 * 嘉宾列表适配器
 */
class GuestListAdapter(data: MutableList<GenderPageItem>) :
    BaseQuickAdapter<GenderPageItem, BaseViewHolder>(R.layout.layout_guest_list_item, data) {
    /**
     * The marital status list is read from Hawk on each access, with an empty list until it is
     * stored, and every adapter instance shares it.
     */
    companion object {
        // 婚姻状况列表
        val maritalStatusList: MutableList<KeyValueEntity>
            get() = Hawk.get("member_marital_status", mutableListOf())
    }

    override fun convert(viewHolder: BaseViewHolder?, item: GenderPageItem?) {
        // A null item returns before any view is touched.
        if (item == null) return
        viewHolder?.let {
            val avatar = it.getView<ImageView>(com.valdaren.braneria.R.id.ivPoster)
            val ivNewGuest = it.getView<ImageView>(R.id.iv_new_guest)
            val ivGender = it.getView<ImageView>(R.id.iv_gender)
            ImageLoader.getInstance().loadDefaultImage(mContext, item.userImg, avatar);
            // Gender 1 and 2 pick an icon, and any other value clears the drawable, so a reused
            // row never keeps the previous item's icon.
            if (item.gender == 1) {
                ivGender.setImageResource(R.drawable.ic_gender_man)
            } else if (item.gender == 2) {
                ivGender.setImageResource(R.drawable.ic_gender_woman)
            } else {
                ivGender.setImageDrawable(null)
            }
            // Both branches set visibility, so a reused row never keeps the previous item's badge
            // state.
            if (item.isNew) {
                ivNewGuest.setVisible()
            } else {
                ivNewGuest.setGone()
            }
            viewHolder.setText(R.id.tv_nike_name, item.nickName)
            val userAge = item.userAge
            // Each call reads the stored list from Hawk again.
            val maritalStatus = DictUtils.getValueByKey(item.maritalStatus, maritalStatusList)
            val city = item.userCity
            val buffer = StringBuffer()
            // For example, age 28, status S and city C give "28岁  S  C". An age of 0 or less is
            // left out, and an empty city leaves two trailing spaces.
            if (userAge > 0) {
                buffer.append(userAge)
                buffer.append("岁")
                buffer.append("  ")
            }
            if (!TextUtils.isEmpty(maritalStatus)) {
                buffer.append(maritalStatus)
                buffer.append("  ")
            }
            if (!TextUtils.isEmpty(city)) {
                buffer.append(city)
            }
            viewHolder.setText(R.id.tv_info, buffer)
        }
    }
}
