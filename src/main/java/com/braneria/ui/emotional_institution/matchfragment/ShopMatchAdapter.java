/*
 * Binds each guest record of a merchant to one row of the guest list layout. convert delegates to
 * bindRecord, which fills the avatar, nickname, signature, city and age views and sets their
 * visibility. It also decides whether the "申请服务" status label shows, based on isMember. Clicks on
 * the avatar are registered as child clicks, so the fragment's OnItemChildClickListener receives
 * them.
 */
package com.braneria.ui.emotional_institution.matchfragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.model.entity.shop.ShopMatchEntity;
import com.braneria.modulebase.activity.ImageLoader;

import java.util.List;

public class ShopMatchAdapter extends BaseQuickAdapter<ShopMatchEntity.RecordsBean, BaseViewHolder> {
    public ShopMatchAdapter(@Nullable List<ShopMatchEntity.RecordsBean> data) {
        super(R.layout.layout_guests_list_shop_deatil_item, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it binds; all work happens in bindRecord.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopMatchEntity.RecordsBean item) {
        bindRecord(helper, item);
    }

    public void bindRecord(BaseViewHolder holder, ShopMatchEntity.RecordsBean record) {
        TextView status = (TextView) holder.getView(R.id.tv_status);
        ImageView imageView = (ImageView) holder.getView(R.id.tv_user_img);
        status.setVisibility(View.VISIBLE);
        // Every setVisibility in this method is followed by the matching
        // VdsAgent.onSetViewVisibility call, so VdsAgent sees the same visibility the view has.
        VdsAgent.onSetViewVisibility(status, View.VISIBLE);
        status.setText("申请服务");
        // The label is shown only when isMember is 0; the fragment's item click opens the apply
        // dialog under the same condition.
        int statusVisibility = record.getIsMember() == 0 ? View.VISIBLE : View.GONE;
        status.setVisibility(statusVisibility);
        VdsAgent.onSetViewVisibility(status, statusVisibility);
        status.setBackgroundResource(R.drawable.bg_macht_btn);
        // The gender is passed along with the image URL to the avatar loader.
        ImageLoader.getInstance().loadAvatar(mContext, record.getUserImg(), imageView, record.getGender());
        // Text is set even for empty city or zero age; the views are hidden just below instead.
        // For example, age 25 shows "25岁".
        holder.setText(R.id.tv_nike_name, record.getNickName())
                .setText(R.id.tv_user_signature, record.getUserSignature())
                .setText(com.valdaren.braneria.R.id.tv_city, record.getUserCity())
                .setText(R.id.tv_age, record.getUserAge() + "岁");
        View cityView = holder.getView(com.valdaren.braneria.R.id.tv_city);
        // A null or empty city hides the city view.
        int cityVisibility = TextUtils.isEmpty(record.getUserCity()) ? View.GONE : View.VISIBLE;
        cityView.setVisibility(cityVisibility);
        VdsAgent.onSetViewVisibility(cityView, cityVisibility);
        View ageView = holder.getView(R.id.tv_age);
        // An age of 0 hides the age view rather than showing "0岁".
        int ageVisibility = record.getUserAge() == 0 ? View.GONE : View.VISIBLE;
        ageView.setVisibility(ageVisibility);
        VdsAgent.onSetViewVisibility(ageView, ageVisibility);
        // Registers the avatar as a child-click target; the fragment opens the user's profile for
        // it.
        holder.addOnClickListener(R.id.tv_user_img);
    }
}
