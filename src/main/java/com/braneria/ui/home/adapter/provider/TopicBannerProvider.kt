/*
 * Shows a home-feed entry as a paged banner of topics. Each page has a rounded cover and, when the
 * topic has exactly two users, a card for each of them. convert takes the topic list from the item
 * and hands it to the banner along with the page layout. The banner's loadImage callback then
 * calls bindTopicView once per page, with that page's view and topic.
 */
package com.braneria.ui.home.adapter.provider

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.braneria.R
import com.braneria.model.entity.home.HomeItemEntity
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.TopicEntity
import com.braneria.modulebase.entity.User
import com.braneria.modulebase.util.DictUtils
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.ui.home.adapter.HomeMultiAdapter
import com.orhanobut.hawk.Hawk
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer
import ydk.core.util.DensityUtils

class TopicBannerProvider : BaseItemProvider<HomeItemEntity, BaseViewHolder>() {
    /**
     * Registers this provider for HomeMultiAdapter.TYPE_EXTRA items, so only items of that type
     * reach convert.
     */
    override fun viewType(): Int {
        return HomeMultiAdapter.TYPE_EXTRA
    }

    override fun layout(): Int {
        return R.layout.layout_home_topic_provider
    }

    override fun convert(helper: BaseViewHolder, data: HomeItemEntity, position: Int) {
        // The safe cast only checks that the payload is a MutableList; any other payload,
        // including null, gives an empty list and so a banner with no pages.
        val list = data.data as? MutableList<TopicEntity> ?: ArrayList()
        helper.getView<XBanner>(R.id.banner).run {
            setPageTransformer(Transformer.Default)
            setAutoPlayAble(false)
            setBannerData(R.layout.home_prefecture_item, list)
            // position indexes the same list passed to setBannerData, so page n binds topic n.
            loadImage { _, _, view, position ->
                bindTopicView(view, list[position])
            }
            startAutoPlay()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindTopicView(view: View, topic: TopicEntity) {
        view.setOnClickListener {
            // Clicking anywhere on the page opens the topic by its kid.
            RouterNavigator.openSpecialTopic(mContext, topic.kid)
        }
        // The cover's corner radius is 8dp, converted to pixels for the current screen density.
        ImageLoader.getInstance().loadRounded(mContext, topic.coverUrl, view.findViewById<ImageView>(R.id.ll_bg), DensityUtils.dp2px(mContext, 8f))

        // The user slots are filled only when there are exactly two users. With null, one, or
        // three or more users, this method sets none of the avatar or text views.
        if (topic.users != null && topic.users!!.size == 2) {
            val user = topic.users!![0]
            ImageLoader.getInstance().loadThumbnail(mContext, user.userImg, view.findViewById<ImageView>(R.id.iv_bg1), 8)
            view.findViewById<TextView>(R.id.tv_name1)!!.apply {
                text = user.nickName
            }
            view.findViewById<TextView>(R.id.tv_age1)!!.apply {
                text = "${user.userAge}岁"
            }
            view.findViewById<TextView>(R.id.tv_height1)!!.apply {
                text = "${user.height}cm"
            }
            // Looks up the user's monthlyProfile key in the dictionary stored in Hawk under
            // member_monthly_income, to get the income label.
            val income = DictUtils.getValueByKey(user.monthlyProfile, Hawk.get("member_monthly_income"))
            view.findViewById<TextView>(R.id.tv_income1)!!.apply {
                text = "收入$income"
            }

            val user2 = topic.users!![1]
            ImageLoader.getInstance().loadThumbnail(mContext, user2.userImg, view.findViewById<ImageView>(R.id.iv_bg2), 8)
            view.findViewById<TextView>(R.id.tv_name2)!!.apply {
                text = user2.nickName
            }
            view.findViewById<TextView>(R.id.tv_age2)!!.apply {
                text = "${user2.userAge}岁"
            }
            view.findViewById<TextView>(R.id.tv_height2)!!.apply {
                text = "${user2.height}cm"
            }
            val income2 = DictUtils.getValueByKey(user2.monthlyProfile, Hawk.get("member_monthly_income"))
            view.findViewById<TextView>(R.id.tv_income2)!!.apply {
                text = "收入$income2"
            }
        }
    }

    /**
     * Opens the profile of the user it was built with, using the provider's context; onClick does
     * not read the list or view it holds.
     */
    private class FirstUserClickListener(private val user: User, private val provider: TopicBannerProvider, private val list: MutableList<User>, private val view: View?) : View.OnClickListener {
        override fun onClick(v: View?) {
            RouterNavigator.openUserInfoById(provider.mContext, user.userId)
        }
    }

    private class SecondUserClickListener(private val user: User, private val provider: TopicBannerProvider, private val list: MutableList<User>, private val view: View?) : View.OnClickListener {
        override fun onClick(v: View?) {
            RouterNavigator.openUserInfoById(provider.mContext, user.userId)
        }
    }
}
