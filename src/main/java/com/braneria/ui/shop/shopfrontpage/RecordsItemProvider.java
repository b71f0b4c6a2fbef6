/*
 * Draws one merchant record row: the logo, an optional intro line, and three count labels. It also
 * shows a divider under every row but the last and a top marker for pinned merchants. A tap opens
 * the merchant's detail screen by its merchant ID.
 */
package com.braneria.ui.shop.shopfrontpage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.braneria.R;
import com.braneria.model.entity.shop.Records;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.ui.emotional_institution.activity.EmotionalInstitutionDetailsActivity;

public class RecordsItemProvider extends BaseItemProvider<Records, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.rv_eie_title;
    }

    @Override
    public int viewType() {
        // Records must report item type 2 to reach this provider, unless the adapter remaps 2 to
        // another type on TYPE_5 screens.
        return 2;
    }

    @Override
    public void convert(BaseViewHolder helper, Records item, int position) {
        //加载商家logo
        ImageView vProtrait = helper.getView(R.id.img);
        ImageLoader.getInstance().loadShopDetailIcon(mContext, item.getCompanyLogo(), vProtrait);

        TextUtils.isEmpty(item.getCompanyName());
        // An empty intro hides its line instead of leaving a blank gap.
        if (!TextUtils.isEmpty(item.getIntro())) {
            helper.getView(R.id.content).setVisibility(View.VISIBLE);
            helper.setText(R.id.content, item.getIntro());
        } else {
            helper.getView(R.id.content).setVisibility(View.GONE);
        }
       //参与的会员数
        helper.setText(R.id.label_left, String.format(mContext.getString(R.string.guests_num_list), TextViewUtils.formatCount(item.getUserNum())));
        //发布的相亲视频数
        helper.setText(R.id.label_num_left, String.format(mContext.getString(R.string.vip_video_num_list), TextViewUtils.formatCount(item.getVideoNum())));
        //人数
        helper.setText(R.id.label_num_right, String.format(mContext.getString(R.string.vip_people_num_list), TextViewUtils.formatCount(item.getMemberNum())));

        // When all three counts are zero, one no_tv placeholder replaces the labels. Otherwise
        // each zero count hides only its own label: video 5, member 0, user 0 leaves just the
        // video label visible.
        if (item.getVideoNum() == 0 && item.getMemberNum() == 0 && item.getUserNum() == 0) {
            helper.getView(R.id.no_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.label_num_left).setVisibility(View.GONE);
            helper.getView(R.id.label_num_right).setVisibility(View.GONE);
            helper.getView(R.id.label_left).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.no_tv).setVisibility(View.GONE);
            helper.getView(R.id.label_num_left).setVisibility(item.getVideoNum() == 0 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.label_num_right).setVisibility(item.getMemberNum() == 0 ? View.GONE : View.VISIBLE);
            helper.getView(R.id.label_left).setVisibility(item.getUserNum() == 0 ? View.GONE : View.VISIBLE);
        }
        // The divider is hidden only on the last adapter position. With 10 items in mData,
        // position 9 has none; the banner row counts toward mData.
        helper.setVisible(R.id.view_line, mData.size() - 1 != position);
        // The top marker follows isTop on every bind, so recycled rows do not keep a stale marker.
        helper.setVisible(R.id.is_top, item.isTop());
    }

    @Override
    public void onClick(BaseViewHolder helper, Records data, int position) {
        super.onClick(helper, data, position);
        // Opens the detail screen with this row's merchant ID.
        EmotionalInstitutionDetailsActivity.start(mContext, data.getMerchantId());
    }
}
