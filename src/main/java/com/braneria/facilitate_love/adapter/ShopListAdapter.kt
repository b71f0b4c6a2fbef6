/*
 * Binds shop list rows for a RecyclerView through the BaseQuickAdapter multi-item mechanism: each
 * record's item type picks one of two layouts, and convert fills either a shop row or a horizontal
 * strip of ad cards. Shop rows show a badge, an animated user strip, logo, text fields and up to
 * three recommended presenters, and route taps to shop details or user profiles through
 * RouterNavigator. Because view holders are recycled, each bind resets state a previous row may
 * have left, such as presenter images and the ad strip's child views, before filling in the new
 * record.
 */
package com.braneria.facilitate_love.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.braneria.facilitate_love.R
import com.braneria.facilitate_love.view.ShopListAnima
import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.shop.ShopListEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.extensions.dpToPx

/**
 * Starts with an empty ArrayList; rows arrive through setNewData or the base class's other data
 * methods.
 */
class ShopListAdapter : BaseMultiItemQuickAdapter<ShopListEntity.PageBean.RecordsBean, BaseViewHolder>(ArrayList()) {
    init {

        // Each record's itemType must be MAIN or AD; the base adapter uses it to pick the layout
        // inflated for that row, and convert switches on the same value.
        addItemType(ShopListEntity.PageBean.RecordsBean.MAIN, R.layout.adapter_shop_list_content)
        addItemType(ShopListEntity.PageBean.RecordsBean.AD, R.layout.adapter_shop_list_content_ad)

    }
    val animaCache: HashMap<Int, ShopListAnima> = HashMap()
    override fun convert(helper: BaseViewHolder?, item: ShopListEntity.PageBean.RecordsBean?) {

        // The base class declares both parameters nullable, so a null holder or record binds
        // nothing.
        if (helper == null || item == null) return

        when(helper.itemViewType){
            ShopListEntity.PageBean.RecordsBean.MAIN->{

                // Only a highFlag of exactly 1 shows the badge; 0 or any other value hides it, and
                // both branches run so a recycled row never keeps the old state.
                if (item.highFlag == 1){
                    helper.itemView.findViewById<ImageView>(R.id.tv_pinpai)!!.visibility = View.VISIBLE
                }else{
                    helper.itemView.findViewById<ImageView>(R.id.tv_pinpai)!!.visibility = View.GONE

                }
                if (item.users.isNotEmpty()){
                    // The adapter position is passed with the users; when the list is empty
                    // showUsers is not called and the view is hidden instead.
                    helper.itemView.findViewById<ShopListAnima>(R.id.animate)!!.visibility = View.VISIBLE
                    helper.itemView.findViewById<ShopListAnima>(R.id.animate)!!.showUsers(helper.adapterPosition, item.users)
                }else{
                    // INVISIBLE keeps the strip's space in the layout, unlike the description
                    // below, which is removed with GONE when empty.
                    helper.itemView.findViewById<ShopListAnima>(R.id.animate)!!.visibility = View.INVISIBLE
                }
                // Logo is drawn with corners rounded by 8dp converted to pixels for the current
                // screen density.
                ImageLoader.getInstance().loadRounded(mContext, item.companyLogo, helper.itemView.findViewById(R.id.iv_shop_icon), dpToPx(8))
                helper.setText(R.id.tv_shop_name, item.name.toString())
                helper.setText(R.id.tv_shop_location, item.cityName)
                // The count is shown with a fixed suffix appended, so a count of 12 shows "12"
                // followed by that suffix.
                helper.setText(R.id.tv_shop_count,"${item.count}人")
                if (item.manifesto.isEmpty()){
                    helper.itemView.findViewById<TextView>(R.id.tv_shop_describe)!!.setGone()
                }else{
                    helper.itemView.findViewById<TextView>(R.id.tv_shop_describe)!!.setVisible()
                    helper.setText(R.id.tv_shop_describe, item.manifesto)
                }
                // The three presenter slots are filled only when exactly three recommend users are
                // present; they are cleared first, so a null entry leaves its slot empty.
                clearPresenter(helper, R.id.iv_shop_presenter, R.id.iv_shop_presenter_icon)
                clearPresenter(helper, R.id.iv_shop_presenter_1, R.id.iv_shop_presenter_1_icon)
                clearPresenter(helper, R.id.iv_shop_presenter_2, R.id.iv_shop_presenter_2_icon)
                if (item.recommendUsers.size == 3){
                    // apply makes the entry the receiver, so userImg, userId and userRole below
                    // belong to the first recommended user; a null entry skips the block and its
                    // slot stays cleared.
                    item.recommendUsers[0]?.apply {
                        Log.e("1234",userImg.toString())
                        helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter)!!.setOnClickListener {
                            // this is the apply receiver, so the tap opens the profile of the user
                            // bound to this slot at bind time.
                            RouterNavigator.openUserInfoById(mContext, this.userId)
                        }
                        ImageLoader.getInstance().loadRounded(mContext, userImg, helper.itemView.findViewById(R.id.iv_shop_presenter), dpToPx(8))
                        // Role 1 and role 5 each show the badge with their own drawable; any other
                        // role hides it.
                        when(userRole){
                            1->{
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_icon)!!.visibility = View.VISIBLE
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_icon)!!.setImageResource(R.drawable.ic_attestation_presenter)
                            }
                            5->{
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_icon)!!.visibility = View.VISIBLE
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_icon)!!.setImageResource(R.drawable.ic_love_tutor)
                            }
                            else->{
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_icon)!!.visibility = View.GONE
                            }
                        }
                    }
                    // The second and third slots repeat the first slot's steps with their own
                    // image and icon ids.
                    item.recommendUsers[1]?.apply {
                        Log.e("1234",userImg.toString())
                        helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_1)!!.setOnClickListener {
                            RouterNavigator.openUserInfoById(mContext, this.userId)
                        }
                        ImageLoader.getInstance().loadRounded(mContext, userImg, helper.itemView.findViewById(R.id.iv_shop_presenter_1), dpToPx(8))
                        when(userRole){
                            1->{
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_1_icon)!!.visibility = View.VISIBLE
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_1_icon)!!.setImageResource(R.drawable.ic_attestation_presenter)
                            }
                            5->{
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_1_icon)!!.visibility = View.VISIBLE
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_1_icon)!!.setImageResource(R.drawable.ic_love_tutor)
                            }
                            else->{
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_1_icon)!!.visibility = View.GONE
                            }
                        }
                    }
                    item.recommendUsers[2]?.apply {
                        Log.e("1234",userImg.toString())
                        helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_2)!!.setOnClickListener {
                            RouterNavigator.openUserInfoById(mContext, this.userId)
                        }
                        ImageLoader.getInstance().loadRounded(mContext, userImg, helper.itemView.findViewById(R.id.iv_shop_presenter_2), dpToPx(8))
                        when(userRole){
                            1->{
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_2_icon)!!.visibility = View.VISIBLE
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_2_icon)!!.setImageResource(R.drawable.ic_attestation_presenter)
                            }
                            5->{
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_2_icon)!!.visibility = View.VISIBLE
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_2_icon)!!.setImageResource(R.drawable.ic_love_tutor)
                            }
                            else->{
                                helper.itemView.findViewById<ImageView>(R.id.iv_shop_presenter_2_icon)!!.visibility = View.GONE
                            }
                        }
                    }
                }
                // Setting the listener on every bind replaces the one from the record this holder
                // showed before, so a tap always opens the current shop's kid.
                helper.itemView.setOnClickListener {
                    RouterNavigator.openShopDetails(mContext, item.kid)
                }
                // Registering any listener makes the description clickable, so a tap on it is
                // consumed there and does not reach the row listener that opens shop details.
                helper.itemView.findViewById<TextView>(R.id.tv_shop_describe)!!.setOnClickListener {

                }
            }
            ShopListEntity.PageBean.RecordsBean.AD->{
                // Recycled ad rows still hold the cards of their previous record; clearing first
                // stops cards from piling up on each bind.
                helper.itemView.findViewById<LinearLayout>(R.id.rv_ad)!!.removeAllViews()
                item.adList.withIndex().forEach {

                    val card=
                        LayoutInflater.from(mContext).inflate(R.layout.adapter_adapter_shop_list_content_ad,helper.itemView.findViewById<LinearLayout>(R.id.rv_ad),false)

                    ImageLoader.getInstance().loadCropped(mContext,it.value.userImg,card.findViewById<ImageView>(R.id.iv_icon),dpToPx(9),dpToPx(9),0,0)
                    card.findViewById<TextView>(R.id.tv_name)!!.text=it.value.nickName
                    card.findViewById<TextView>(R.id.tv_age)!!.text="${it.value.userAge}岁"
                    // Status values 1 to 4 each get their own label; any other value falls back to
                    // the label used for 1.
                    card.findViewById<TextView>(R.id.tv_maritalStatus)!!.text=when(it.value.maritalStatus){
                        1->"未婚"
                        2->"离异"
                        3->"丧偶"
                        4->"已婚"
                        else->"未婚"
                    }
                    card.findViewById<TextView>(R.id.tv_address)!!.text=it.value.userCity
                    card.findViewById<TextView>(R.id.tv_from)!!.text="来自"+it.value.merchantName
                    // Only gender 1 gets the first icon; every other value, including unset ones,
                    // gets the second.
                    if(it.value.gender==1){
                        card.findViewById<ImageView>(R.id.iv_gender)!!.setImageResource(R.drawable.ic_gender_man)
                    }else{
                        card.findViewById<ImageView>(R.id.iv_gender)!!.setImageResource(R.drawable.ic_gender_woman)
                    }

                    // The lambda parameter is named _ so that it still refers to the IndexedValue;
                    // a null userId opens the profile with id 0.
                    card.setOnClickListener { _ ->
                        RouterNavigator.openUserInfoById(mContext,it.value.userId?:0)
                    }
                    it.index.let {

                        // Only the first card gets a 15dp left margin; with three ads, index 0 is
                        // indented and cards 1 and 2 keep the margins from their own layout.
                        if(it==0){
                            val cardParams=card.layoutParams as ViewGroup.MarginLayoutParams
                            cardParams.leftMargin=dpToPx(15)
                            helper.itemView.findViewById<LinearLayout>(R.id.rv_ad)!!.addView(card,cardParams)
                        }else{
                            helper.itemView.findViewById<LinearLayout>(R.id.rv_ad)!!.addView(card)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets one presenter slot so a recycled row shows nothing for users missing in the new
     * record; on Android, setting even a null click listener marks the view clickable, so
     * clickability is turned off afterwards.
     */
    private fun clearPresenter(helper: BaseViewHolder, imageId: Int, iconId: Int) {
        val image = helper.itemView.findViewById<ImageView>(imageId)!!
        image.setOnClickListener(null)
        image.isClickable = false
        image.setImageDrawable(null)
        helper.itemView.findViewById<ImageView>(iconId)!!.visibility = View.GONE
    }

    override fun setNewData(list: MutableList<ShopListEntity.PageBean.RecordsBean>?) {

        super.setNewData(list)
    }

    /**
     * Nested adapter with a single item type that binds plain strings into the ad card layout.
     */
    class StringPlaceholderAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_adapter_shop_list_content_ad, mutableListOf()) {
        override fun convert(helper: BaseViewHolder?, item: String?) {


        }
    }
}
