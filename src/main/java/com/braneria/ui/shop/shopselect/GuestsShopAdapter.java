/*
 * Binds a mixed list of guest records into a RecyclerView through BaseMultiItemQuickAdapter,
 * choosing one of three layouts from each record's item type: 0 for a guest card, 1 for a header
 * with a tip line and close button, 2 for an ad row. convert dispatches on the holder's view type
 * and hands guest cards to convertShopItem. The header reads the current list size to decide
 * whether to show its empty-page view. Its text comes from tipText, which setTipText can replace
 * before the next bind.
 */
package com.braneria.ui.shop.shopselect;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.model.entity.guests.GuestsEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.ui.matchmaker.adapter.OrderDetailBinder;
import com.braneria.utils.UserSessionUtils;

import java.util.List;

public class GuestsShopAdapter extends BaseMultiItemQuickAdapter<GuestsEntity.MemberBasicInfoIPageBean.RecordsBean, BaseViewHolder> {

    /**
     * Default header text. A value set through setTipText shows only when the header row is bound
     * again, because nothing here requests a refresh.
     */
    private String tipText = "在这里，您可以看到身高165cm以上的女性";

    public GuestsShopAdapter(@Nullable List<GuestsEntity.MemberBasicInfoIPageBean.RecordsBean> data) {
        super(data);
        addItemType(1, R.layout.layout_guests_list_head_item);
        addItemType(0, R.layout.layout_guests_list_shop_item);
        addItemType(2, R.layout.layout_guests_list_ad_item);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, GuestsEntity.MemberBasicInfoIPageBean.RecordsBean item) {
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 0:
                convertShopItem(helper, item);
                break;
            case 1:
                helper.setText(R.id.text, tipText).addOnClickListener(R.id.close);
                helper.itemView.setOnClickListener(null);
                // The header is itself an entry in getData(), so a size of 1 or 0 means there are
                // no guest records and the empty page shows; with 5 entries it is hidden. Both
                // branches set visibility because a recycled holder keeps its previous state.
                if (getData().size() <= 1) {
                    View emptyView = helper.getView(R.id.empter_comm_page);
                    emptyView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(emptyView, View.VISIBLE);
                } else {
                    View emptyView = helper.getView(R.id.empter_comm_page);
                    emptyView.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(emptyView, View.GONE);
                }
                break;
            case 2:
                // Taps on the ad row are reported to VdsAgent and then passed to
                // UserSessionUtils.startActivityIfChecked with no target.
                helper.itemView.setOnClickListener(v -> {
                    VdsAgent.lambdaOnClick(v);
                    UserSessionUtils.startActivityIfChecked(v.getContext(), null);
                });
                break;
        }
    }

    public void convertShopItem(@NonNull BaseViewHolder helper, final GuestsEntity.MemberBasicInfoIPageBean.RecordsBean item) {
        TextView textView = helper.getView(R.id.tv_status);
        ImageView imageView = helper.getView(R.id.tv_user_img);
        textView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(textView, View.VISIBLE);
        // Avatar and signature taps go to the adapter's child-click listener, which the owner of
        // this adapter sets.
        helper.addOnClickListener(R.id.tv_user_img);
        helper.addOnClickListener(R.id.tv_user_signature);
        OrderDetailBinder.bindContactButton(textView, item.getGender(), item);
        ImageLoader.getInstance().loadAvatar(mContext, item.getUserImg(), imageView, item.getGender());
        helper.setText(R.id.tv_nike_name, item.getNickName()).setText(R.id.tv_user_signature, item.getCompanyName());
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }
}
