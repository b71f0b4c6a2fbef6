/*
 * Fills a horizontal scroll strip with one member card per MemberEntity in the item's data. The
 * strip is cleared first. Each card is then inflated, filled with avatar, name, age, height and a
 * gender icon, given margins and a click that opens that member's profile. A separate header image
 * in the row opens the seek-help screen.
 */
package com.braneria.ui.home.adapter.provider

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.braneria.R
import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.MemberEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.ui.home.adapter.HomeMultiAdapter
import ydk.core.util.DensityUtils

class HorizontalUserProvider : BaseItemProvider<HomeItemEntity, BaseViewHolder>() {


    override fun viewType(): Int {
        return HomeMultiAdapter.TYPE_HORIZONTAL_USER
    }

    override fun layout(): Int {
        return R.layout.layout_home_horizontal_scroll_user_provider
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: HomeItemEntity, i: Int) {

        val hsv = helper.getView<HorizontalScrollView>(R.id.hsv)
        // Opens the same screen as ImageProvider's click.
        helper.getView<ImageView>(R.id.iv_img).setOnClickListener { RouterNavigator.openSeekHelp(mContext) }

        val linearLayout = helper.getView<LinearLayout>(R.id.ll_content)
        val data = item.data as? MutableList<MemberEntity>

        // The holder is reused for later binds, so old cards must be removed. Without this, cards
        // from earlier items would pile up in front of the new ones.
        linearLayout.removeAllViews()

        data?.let {
            for ((index, value) in it.withIndex()) {
                // Inflating with the parent but without attaching produces layout params of the
                // parent's type. The MarginLayoutParams cast further down depends on that.
                val view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_user_item, linearLayout, false)
                val imageView = view.findViewById<ImageView>(R.id.iv_avatar)
                val tvNikeName = view.findViewById<TextView>(R.id.tv_nike_name)!!

                val tvAge = view.findViewById<TextView>(R.id.tv_age)!!
                val tvHeight = view.findViewById<TextView>(R.id.tv_height)!!
                val ivLove = view.findViewById<ImageView>(R.id.iv_love)!!
                // For example, age 28 and height 170 give "28岁" and "170cm". Zero values are shown
                // as-is.
                tvAge.text = value.userAge.toString() + "岁"
                tvHeight.text = value.heigth.toString() + "cm"
                // Only gender 1 gets the man icon; every other value, including unknown ones, gets
                // the woman icon.
                if (value.gender == 1) {
                    ivLove.setImageResource(R.drawable.ic_go_love_man)
                } else {
                    ivLove.setImageResource(R.drawable.ic_go_love_woman)
                }

                ImageLoader.getInstance().loadCircleImage(mContext, value.userImg, imageView)


                // Names longer than five characters are cut to their first five plus "...". For
                // example, "abcdefg" becomes "abcde...", while a five-character name is shown
                // whole.
                if (value.nickName.length > 5) {
                    tvNikeName.text = TextUtils.substring(value.nickName, 0, 5) + "..."
                } else {
                    tvNikeName.text = value.nickName
                }
                // These are the params from inflation. They are changed here and passed to
                // addView, so each card gets its own margins.
                val lp = view.layoutParams as ViewGroup.MarginLayoutParams
                // only the first card gets a leading margin
                if (index == 0) {
                    lp.marginStart = DensityUtils.dp2px(mContext, 10f)
                }
                // Each card ends with 10dp, and the first also starts with 10dp. That gives 10dp
                // at both outer edges and 10dp between neighbouring cards, plus 10dp above and
                // below.
                lp.marginEnd = DensityUtils.dp2px(mContext, 10f)
                lp.topMargin = DensityUtils.dp2px(mContext, 10f)
                lp.bottomMargin = DensityUtils.dp2px(mContext, 10f)

                // A new listener is created per card and captures that card's member, so taps stay
                // correct after the strip is rebuilt.
                view.setOnClickListener(UserClickListener(value, this, linearLayout))

                linearLayout.addView(view, lp)
            }
        }


    }

    fun setupView(view: View) {
    }

    /**
     * Holds the provider so the context is read at click time through provider.mContext.
     */
    private class UserClickListener(

            private val entity: MemberEntity,
            private val provider: HorizontalUserProvider,
            private val layout: LinearLayout

    ) : View.OnClickListener {
        override fun onClick(v: View) {

            // Opens the profile of the captured member by userId.
            RouterNavigator.openUserInfoById(provider.mContext, entity.userId)
        }
    }

}
