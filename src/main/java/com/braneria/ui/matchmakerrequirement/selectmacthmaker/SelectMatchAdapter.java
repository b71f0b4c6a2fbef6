/*
 * Renders each matchmaker bean into a list row showing cover, name, specialty, experience, success
 * count, praise rate and a selection marker. The cover image is registered as a child click
 * target, which FmMMSelect uses to open a detail page. The marker follows the bean's selected
 * flag, which the fragment sets on tap.
 */
package com.braneria.ui.matchmakerrequirement.selectmacthmaker;

import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.matchmaker.MatchmakerEntity;
import com.braneria.MainApplication;
import com.braneria.modulebase.activity.ImageLoader;

import java.util.List;

public class SelectMatchAdapter extends BaseQuickAdapter<MatchmakerEntity.EntitiesBean, BaseViewHolder> {
    /**
     * Loaded from the application's assets once per adapter instance. It is applied only to the
     * specialty text.
     */
    Typeface typeface = Typeface.createFromAsset(MainApplication.getInstance().getResources().getAssets(), "fonts/aqjs.ttf");

    public SelectMatchAdapter(@Nullable List<MatchmakerEntity.EntitiesBean> list) {
        super(R.layout.layout_select_match_item, list);
    }

    /**
     * Rows are recycled, so each empty field is cleared here rather than skipped. Otherwise the
     * previous row's cover or text would remain visible.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MatchmakerEntity.EntitiesBean bean) {
        // Cover, name and specialty are bound when non-empty and cleared otherwise.
        if (!TextUtils.isEmpty(bean.getCoverUrl())) {
            ImageLoader.getInstance().loadDefaultImage(mContext, bean.getCoverUrl(), (ImageView) helper.getView(R.id.img));
        } else {
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(bean.getName())) {
            helper.setText(R.id.name, bean.getName());
        } else {
            helper.setText(R.id.name, "");
        }
        if (!TextUtils.isEmpty(bean.getSpecialty())) {
            // The specialty is appended to a fixed prefix.
            helper.setText(R.id.tag, "\u4e3b\u653b\u9886\u57df:" + bean.getSpecialty());
            ((TextView) helper.getView(R.id.tag)).setTypeface(typeface);
        } else {
            helper.setText(R.id.tag, "");
        }
        // The experience value is boxed and inserted into the format resource.
        helper.setText(R.id.content, String.format(mContext.getString(R.string.matchmaker_age), Integer.valueOf(bean.getExp())));
        // The formatted string is passed through Html.fromHtml, so any markup in the resource is
        // shown as styled text.
        helper.setText(R.id.tv_status,
                Html.fromHtml(String.format(mContext.getString(R.string.matchmaker_succes),
                Integer.valueOf(bean.getSucceed()))));
        helper.setText(R.id.tv_status_two,
                Html.fromHtml(String.format(mContext.getString(R.string.matchmaker_succes_two),
                bean.getPraiseRate() + "%")));
        helper.getView(R.id.tv_status).setBackground(mContext.getDrawable(R.drawable.bg_tv_match_two));
        helper.getView(R.id.tv_status_two).setBackground(mContext.getDrawable(R.drawable.bg_tv_match_two));
        // This makes a tap on the cover fire the item child click callback instead of only the row
        // click.
        helper.addOnClickListener(R.id.img);
        // The selected state drives the marker's appearance for this row.
        helper.getView(R.id.is_select).setSelected(bean.isSelected());
    }
}
