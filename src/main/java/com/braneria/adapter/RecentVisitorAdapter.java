/*
 * Renders a list of recent visitors, each row showing avatar, nickname, signature, gender badge,
 * city, age and a status button whose look follows the visitor's online status. convert hands off
 * to the public bindItem, which can also be called directly with a holder. bindItem first resets
 * every view it may later change, then applies the status switch, then writes the image and text
 * fields.
 */
package com.braneria.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.messge.MyfriendEntity;
import com.braneria.modulebase.activity.ImageLoader;

public class RecentVisitorAdapter extends BaseQuickAdapter<MyfriendEntity, BaseViewHolder> {
    private int itemType;

    public RecentVisitorAdapter() {
        super(R.layout.layout_reacent_votry_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyfriendEntity item) {
        bindItem(helper, item);
    }

    public void bindItem(BaseViewHolder helper, MyfriendEntity item) {
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_status_1 = helper.getView(R.id.tv_status_1);
        ImageView tv_user_img = helper.getView(R.id.tv_user_img);
        TextView tv_sex = helper.getView(R.id.tv_sex);
        // The status views, avatar background and online dot are reset first because rows are
        // reused and only some switch cases change them. A status outside 0 to 3 keeps these
        // defaults, with whatever text tv_status already had.
        tv_status_1.setVisibility(View.GONE);
        tv_status.setVisibility(View.VISIBLE);
        tv_user_img.setSelected(false);
        // The sex view is selected for gender code 1 and unselected otherwise.
        tv_sex.setSelected(item.getGender() == 1 ? true : false);
        helper.getView(R.id.is_onlink).setVisibility(View.GONE);
        helper.addOnClickListener(R.id.tv_status);
        helper.addOnClickListener(R.id.tv_user_img);
        tv_user_img.setBackgroundResource(0);
        switch (item.getOnlineStatus()) {
            // Status 0 shows a "留言" (leave a message) button in the theme color, with no online
            // dot.
            case 0:
                tv_status.setText("留言");
                tv_status.setTextColor(tv_status.getResources().getColor(R.color.themeColor));
                tv_status.setBackgroundResource(R.drawable.shape_bg_guests_status_three);
                tv_user_img.setBackgroundResource(0);
                break;
            // Status 1 shows a white "去聊天" (go chat) button and the online dot.
            case 1:
                tv_status.setText("去聊天");
                tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                tv_status.setBackgroundResource(R.drawable.shape_bg_guests_status_two);
                helper.getView(R.id.is_onlink).setVisibility(View.VISIBLE);
                tv_user_img.setBackgroundResource(0);
                break;
            // Statuses 2 and 3 are handled the same: tv_status is swapped for tv_status_1, the
            // avatar gets the bg_gues_select background, and the online dot is shown.
            case 2:
                tv_status_1.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
                tv_user_img.setBackgroundResource(R.drawable.bg_gues_select);
                helper.getView(R.id.is_onlink).setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_status_1.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.GONE);
                tv_user_img.setBackgroundResource(R.drawable.bg_gues_select);
                helper.getView(R.id.is_onlink).setVisibility(View.VISIBLE);
                break;
        }
        ImageLoader.getInstance().loadCircleImage(mContext, item.getUserImg(),
                tv_user_img);
        helper.setText(R.id.tv_nike_name, item.getNickName())
                .setText(R.id.tv_user_signature, item.getUserSignature());
        // This id comes from com.valdaren.braneria.R, not this package's R.
        TextView tv_city = helper.getView(com.valdaren.braneria.R.id.tv_city);
        TextView tv_age = helper.getView(R.id.tv_age);
        if (TextUtils.isEmpty(item.getUserCity())) {
            tv_city.setVisibility(View.GONE);
        } else {
            tv_city.setVisibility(View.VISIBLE);
            tv_city.setText(item.getUserCity());
        }
        // A zero or negative age hides the view, while 30 shows "30岁"; an empty city likewise
        // hides tv_city.
        if (item.getUserAge() <= 0) {
            tv_age.setVisibility(View.GONE);
        } else {
            tv_age.setVisibility(View.VISIBLE);
            tv_age.setText(item.getUserAge() + "岁");
        }
    }
}
