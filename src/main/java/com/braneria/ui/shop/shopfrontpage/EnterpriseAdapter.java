/*
 * Binds one merchant `Records` row in a multi-type list. It shows the logo, the company name with
 * a label, the intro, and the dynamic and user counts, or a fallback tip when both counts are
 * zero. Tapping the row opens the institution details screen for the row's merchant id.
 */
package com.braneria.ui.shop.shopfrontpage;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.braneria.R;
import com.braneria.model.entity.shop.Records;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.ui.emotional_institution.activity.EmotionalInstitutionDetailsActivity;
import com.braneria.utils.TextLabelUtils;

public class EnterpriseAdapter extends BaseItemProvider<Records, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.ac_enterprise_item;
    }

    @Override
    public int viewType() {
        // The owning multi-type adapter sends rows of type 3 to this provider, so this value must
        // match the type those rows report.
        return 3;
    }

    @Override
    public void convert(BaseViewHolder holder, Records item, int index) {

        ImageLoader.getInstance().loadShopDetailIcon(mContext, item.getCompanyLogo(), (ImageView) holder.getView(R.id.img));
        // When the name is empty, neither the title nor the label view is set, so a recycled
        // holder keeps whatever text it showed before.
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            holder.setText(R.id.title, item.getCompanyName());
            int res;
            // A `getLable()` value of exactly 2 selects the image string. Any other value,
            // including 0, selects the brand string. The fallback tip below uses the same rule.
            if (item.getLable() == 2) {
                res = R.string.image;
            } else {
                res = R.string.brand;
            }
            TextLabelUtils.setLabelText((TextView) holder.getView(R.id.title), (TextView) holder.getView(R.id.labe), item.getCompanyName(), res);
        }

        if (!TextUtils.isEmpty(item.getIntro())) {
            holder.setText(R.id.content, item.getIntro());
            holder.getView(R.id.content).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.content).setVisibility(View.GONE);
        }

        if (item.getDynamicNum() == 0) {
            holder.getView(R.id.label_num_left).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.label_num_left).setVisibility(View.VISIBLE);
            // The count goes through `TextViewUtils.formatCount`, is inserted into the resource
            // format, and is then parsed as HTML so any markup in the string resource is rendered.
            holder.setText(R.id.label_num_left, Html.fromHtml(String.format(mContext.getString(R.string.vip_tv_dynamic), TextViewUtils.formatCount(item.getDynamicNum()))));
        }
        if (item.getUserNum() == 0) {
            holder.getView(R.id.label_left).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.label_left).setVisibility(View.VISIBLE);
            holder.setText(R.id.label_left, Html.fromHtml(String.format(mContext.getString(R.string.vip_tv_guest_num), TextViewUtils.formatCount(item.getUserNum()))));
        }
        // Both counts zero: both count labels stay hidden and the tip is shown instead, worded
        // with the same image or brand choice as the title label.
        if (item.getUserNum() == 0 && item.getDynamicNum() == 0) {
            holder.getView(R.id.label_num_left).setVisibility(View.GONE);
            holder.getView(R.id.label_left).setVisibility(View.GONE);
            holder.getView(R.id.no_tv).setVisibility(View.VISIBLE);
            String text = String.format(mContext.getString(R.string.list_no_data_tip), item.getLable() == 2 ? mContext.getString(R.string.image) : mContext.getString(R.string.brand));
            holder.setText(R.id.no_tv, text);
        } else {
            holder.getView(R.id.no_tv).setVisibility(View.GONE);

        }

        // The divider is hidden only on the last row of `mData`, and the top badge shows only at
        // indices 0 and 1.
        holder.setVisible(R.id.view_line, mData.size() - 1 != index);
        holder.setVisible(R.id.is_top, index == 0 || index == 1);
    }

    @Override
    public void onClick(BaseViewHolder holder, Records item, int position) {
        super.onClick(holder, item, position);

        EmotionalInstitutionDetailsActivity.start(mContext, item.getMerchantId());
    }
}
