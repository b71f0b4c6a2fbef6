/*
 * Binds one merchant search result per row, and the merchant type given at construction decides
 * how the row looks: 5 for brand or image houses, 3 for video matchmaking houses. Every row shows
 * the logo, plus the intro when one is present. The title with its type label and the counter area
 * are drawn only for types 5 and 3 and differ by type. Each counter branch sets the visibility of
 * every view it touches, so a recycled row does not keep the previous merchant's state.
 */
package com.braneria.ui.search.merchants.result;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.MerchantsEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.utils.TextLabelUtils;

import java.util.List;

/**
 * 搜索结果列表的 adapter。
 */
public class SearchMerchantsResultAdapter extends BaseQuickAdapter<MerchantsEntity, BaseViewHolder> {
    /**
     * Merchant type from the search screen; types other than 3 and 5 get no title and no counters.
     */
    private int type;
    public SearchMerchantsResultAdapter(@Nullable List<MerchantsEntity> data,int type) {
        super(R.layout.rv_search_result, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MerchantsEntity item) {
        //展示商家Logo
        ImageLoader.getInstance().loadShopDetailIcon(mContext,item.getCompanyLogo(), (ImageView) helper.getView(R.id.img));
        //展示商家名称和标签
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            if (type == 5){
                // For type 5, the label text depends on the merchant's label field: 2 shows the
                // image string, and any other value shows the brand string.
                TextLabelUtils.setLabelText((TextView) helper.getView(R.id.title),(TextView) helper.getView(R.id.labe),item.getCompanyName(),item.getLabel() == 2 ? R.string.image : R.string.brand);
            }else if (type == 3) {
                TextLabelUtils.setLabelText((TextView) helper.getView(R.id.title),(TextView) helper.getView(R.id.labe),item.getCompanyName(),R.string.love_affair);
            }
        }
        //展示描述
        if (!TextUtils.isEmpty(item.getIntro())) {
            helper.getView(R.id.content).setVisibility(View.VISIBLE);
            helper.setText(R.id.content,item.getIntro());
        }else {
            helper.getView(R.id.content).setVisibility(View.GONE);
        }
        //数字展示
        if (type == 5){
            //品牌屋搜索。展示两种数字，动态数和加入数量
            Integer dynamicNum = item.getDynamicNum();
            Integer userNum = item.getUserNum();
            //动态数。
            if (dynamicNum == null || dynamicNum == 0){
                helper.getView(R.id.label_num_left).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.label_num_left).setVisibility(View.VISIBLE);
                helper.setText(R.id.label_num_left, Html.fromHtml(String.format(mContext.getString(R.string.vip_tv_dynamic), TextViewUtils.formatCount(item.getDynamicNum()))));
            }
            //加入数量
            if (userNum == null || userNum == 0){
                helper.getView(R.id.label_left).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.label_left).setVisibility(View.VISIBLE);
                helper.setText(R.id.label_left, Html.fromHtml(String.format(mContext.getString(R.string.vip_tv_guest_num), TextViewUtils.formatCount(item.getUserNum()))));
            }

            // When both counts are null or zero, both count views are hidden and the placeholder
            // names the house kind by the same label rule as the title. For example, dynamicNum 0
            // and userNum 12 show only the joined count and hide the placeholder.
            if ((dynamicNum != null && dynamicNum != 0) || (userNum != null && userNum != 0)){
                helper.getView(R.id.no_tv).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.label_num_left).setVisibility(View.GONE);
                helper.getView(R.id.label_left).setVisibility(View.GONE);
                helper.getView(R.id.no_tv).setVisibility(View.VISIBLE);
                helper.setText(R.id.no_tv,String.format(mContext.getString(R.string.list_no_data_tip),item.getLabel() == 2 ? mContext.getString(R.string.image) : mContext.getString(R.string.brand)));
            }
        }else if (type == 3) {
            // Both counts are written before the visibility checks, so a hidden view still carries
            // the current merchant's text.
            helper.setText(R.id.label_left,String.format(mContext.getString(R.string.guests_num_list), TextViewUtils.formatCount(item.getUserNum())));
            helper.setText(R.id.label_num_right,String.format(mContext.getString(R.string.vip_people_num_list), TextViewUtils.formatCount(item.getMemberNum())));
            // The placeholder shows only when the video, member and guest counts are all zero. A
            // merchant with only videos hides the placeholder and both count views, because each
            // count view is hidden on its own zero.
            if (item.getVideoNum() == 0 && item.getMemberNum() == 0 && item.getUserNum() == 0) {
                helper.getView(R.id.no_tv).setVisibility(View.VISIBLE);
                helper.getView(R.id.label_num_right).setVisibility(View.GONE);
                helper.getView(R.id.label_left).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.no_tv).setVisibility(View.GONE);
                helper.getView(R.id.label_num_right).setVisibility(item.getMemberNum() == 0 ? View.GONE : View.VISIBLE);
                helper.getView(R.id.label_left).setVisibility(item.getUserNum() == 0 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
