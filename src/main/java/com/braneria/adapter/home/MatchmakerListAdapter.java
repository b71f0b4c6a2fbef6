/*
 * Shows matchmaker cards: cover image, name, specialty in a custom asset font, experience, success
 * count and praise rate. The last three come from formatted string resources. Each card has an
 * apply-for-service button, hidden for certain user roles, whose tag carries the matchmaker's user
 * id for the child-click handler. A divider line shows only under the last row.
 */
package com.braneria.adapter.home;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.matchmaker.MatchmakerEntity;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.utils.UserSessionUtils;

import java.util.List;

/**
 * 红娘列表
 */

public class MatchmakerListAdapter extends BaseQuickAdapter<MatchmakerEntity.EntitiesBean, BaseViewHolder> {

    /**
     * Loaded once in the constructor from the assets of the activity on top of ActivityStack, so
     * one must exist when the adapter is built.
     */
    Typeface typeface;

    public MatchmakerListAdapter(@Nullable List<MatchmakerEntity.EntitiesBean> data) {
        super(R.layout.layout_matchmaker_list_item, data);
        typeface = Typeface.createFromAsset(ActivityStack.getInstance().currentActivity().getResources().getAssets(),
                "fonts/aqjs.ttf");
    }



    @Override
    protected void convert(@NonNull BaseViewHolder helper, MatchmakerEntity.EntitiesBean item) {
        // With no cover URL the image is cleared so a recycled row does not keep an old cover.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            ImageLoader.getInstance().loadDefaultImage(mContext, item.getCoverUrl(), (ImageView) helper.getView(R.id.img));
        } else {
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.name, item.getName());
        } else {
            helper.setText(R.id.name, "");
        }

        // The typeface is applied only when a specialty exists; once set, it stays on that
        // TextView for later binds.
        if (!TextUtils.isEmpty(item.getSpecialty())) {
            helper.setText(R.id.tag, "主攻领域:" + item.getSpecialty());
            ((TextView)helper.getView(R.id.tag)).setTypeface(typeface);
        } else {
            helper.setText(R.id.tag, "");
        }

        helper.setText(R.id.content, String.format(mContext.getString(R.string.matchmaker_age), item.getExp()));
        // Html.fromHtml lets markup in the string resource render. The praise rate gets "%"
        // appended, so 98 shows as "98%".
        helper.setText(R.id.tv_status, Html.fromHtml(String.format(mContext.getString(R.string.matchmaker_succes), item.getSucceed())));

        helper.setText(R.id.tv_status_two, Html.fromHtml(String.format(mContext.getString(R.string.matchmaker_succes_two), item.getPraiseRate() + "%")));

        helper.getView(R.id.tv_status).setBackground(mContext.getDrawable(R.drawable.bg_tv_match_two));
        helper.getView(R.id.tv_status_two).setBackground(mContext.getDrawable(R.drawable.bg_tv_match_two));
        // Hidden when any of isRole1, isRole100 or isRole1000 is true, and shown otherwise.
        helper.getView(R.id.to_help).setVisibility(UserSessionUtils.isRole1()||UserSessionUtils.isRole100()||UserSessionUtils.isRole1000()?View.GONE:View.VISIBLE);
        helper.setText(R.id.to_help,"申请服务");
        helper.getView(R.id.to_help).setTag(item.getUserId());
        helper.addOnClickListener(R.id.to_help);
        View view = helper.getView(R.id.view_line);
        // Only the final row shows the line. For example, with 5 items only position 4 shows it.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);

        }
    }

    public void refresh() {

    }
}
