/*
 * Binds a shop's guest list where each record is drawn either as a guest card or as an ad row,
 * chosen by its item type. The constructor maps type 0 and type 2 to their layouts and reads the
 * marital status dictionary from Hawk once. bindDetailItem later uses that dictionary to turn a
 * status key into display text. convert dispatches by view type: ad rows only get a click handler,
 * while guest cards are filled by bindDetailItem.
 */
package com.braneria.ui.emotional_institution.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.model.entity.shop.ShopGuestsEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.KeyValueEntity;
import com.braneria.modulebase.util.DictUtils;
import com.braneria.ui.matchmaker.adapter.OrderDetailBinder;
import com.braneria.utils.UserSessionUtils;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class GuestsShopDetailAdapter extends BaseMultiItemQuickAdapter<ShopGuestsEntity.RecordsBean, BaseViewHolder> {

    /**
     * Key/value dictionary read from Hawk at construction and looked up by DictUtils for each
     * card's marital status; it is not re-read while the adapter lives.
     */
    private List<KeyValueEntity> maritalStatusList;

    public GuestsShopDetailAdapter(@Nullable List<ShopGuestsEntity.RecordsBean> data) {
        super(data);
        addItemType(0, R.layout.layout_guests_list_shop_deatil_item);
        addItemType(2, R.layout.layout_guests_list_ad_item);
        maritalStatusList = Hawk.get("member_marital_status");
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(@NonNull BaseViewHolder holder, ShopGuestsEntity.RecordsBean data) {
        // The view type is the record's item type, so types other than 0 and 2 match no case and
        // are left unbound here.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0: { //内容
                bindDetailItem(holder, data);
                break;
            }

            case 2: { //广告
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Every ad click goes through the UserSessionUtils check with a null
                        // second argument.
                        UserSessionUtils.startActivityIfChecked(v.getContext(), null);
                    }
                });
                break;
            }
        }
    }

    /**
     * Fills one guest card. Each optional field sets its visibility in both cases because
     * RecyclerView reuses holders, so a view hidden for one guest would otherwise stay hidden for
     * the next.
     */
    public void bindDetailItem(BaseViewHolder holder, ShopGuestsEntity.RecordsBean data) {
        TextView tvStatus = holder.getView(R.id.tv_status);

        TextView tvSex = holder.getView(R.id.tv_sex);

        ImageView ivHead = holder.getView(R.id.tv_user_img);
        tvStatus.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tvStatus, View.VISIBLE);
        // Registers the avatar so its taps reach the adapter's item-child click listener.
        holder.addOnClickListener(R.id.tv_user_img);
        //性别icon
        tvSex.setSelected(data.getGender() == 1);
        // The status view is forced visible first, then OrderDetailBinder configures it from the
        // gender and the record.
        OrderDetailBinder.bindContactButton(tvStatus, data.getGender(), data);

        ImageLoader.getInstance().loadAvatar(mContext, data.getUserImg(), ivHead, data.getGender());
        // Age gets the 岁 suffix, so a zero age would read 0岁; the age view is hidden below in that
        // case.
        holder
                .setText(R.id.tv_nike_name, data.getNickName())
                .setText(com.valdaren.braneria.R.id.tv_city, data.getUserCity())
                .setText(R.id.tv_age, data.getUserAge() + "岁");
        //设置婚姻状况 根据接口返回判断是否显示
        if (data.getMaritalStatus() != null) {
            // A present key is translated through the Hawk dictionary; a null key hides the view
            // instead of leaving stale text.
            View maritalView = holder.getView(R.id.tv_marital_status);
            maritalView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(maritalView, View.VISIBLE);
            holder.setText(R.id.tv_marital_status, DictUtils.getValueByKey(data.getMaritalStatus(), maritalStatusList));
        } else {
            View maritalView = holder.getView(R.id.tv_marital_status);
            maritalView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(maritalView, View.GONE);
        }
        View cityView = holder.getView(com.valdaren.braneria.R.id.tv_city);
        // A null or empty city hides the label.
        int cityVisibility = TextUtils.isEmpty(data.getUserCity()) ? View.GONE : View.VISIBLE;
        cityView.setVisibility(cityVisibility);
        VdsAgent.onSetViewVisibility(cityView, cityVisibility);
        View ageView = holder.getView(R.id.tv_age);
        // A zero age hides the age label.
        int ageVisibility = data.getUserAge() == 0 ? View.GONE : View.VISIBLE;
        ageView.setVisibility(ageVisibility);
        VdsAgent.onSetViewVisibility(ageView, ageVisibility);
    }
}
