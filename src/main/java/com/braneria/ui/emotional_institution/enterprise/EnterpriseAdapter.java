/*
 * Binds each enterprise entry to a row from the enterprise_item1 layout: a rounded cover image, a
 * reformatted creation date, the title, and a content line that is hidden when the entry has no
 * content.
 */
package com.braneria.ui.emotional_institution.enterprise;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.enterprise.EnterpriseEntity;
import com.braneria.modulebase.activity.ImageLoader;

import java.util.List;

public class EnterpriseAdapter extends BaseQuickAdapter<EnterpriseEntity.EntitiesBean, BaseViewHolder> {
    public EnterpriseAdapter(@Nullable List<EnterpriseEntity.EntitiesBean> data) {
        super(R.layout.enterprise_item1, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EnterpriseEntity.EntitiesBean item) {
        // Loads the cover URL into the img view with a corner radius of 8.
        ImageLoader.getInstance().loadRounded(mContext, item.getCoverUrl(), helper.getView(R.id.img), 8);
        if (!TextUtils.isEmpty(item.getCreateDate())) {
            // Rewrites a date of the form Y年M月D日 as Y-M-D by turning 年 and 月 into dashes and
            // dropping 日.
            helper.setText(R.id.time, item.getCreateDate().replace("年", "-")
                    .replace("日", "").replace("月", "-"));
        } else {
            // Rows are recycled, so empty fields are cleared explicitly; otherwise text from a
            // previously bound entry would stay visible.
            helper.setText(R.id.time, "");
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.title, item.getTitle());
        } else {
            helper.setText(R.id.title, "");
        }
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.setText(R.id.content, item.getContent());
            View content = helper.getView(R.id.content);
            content.setVisibility(View.VISIBLE);
        } else {
            View content = helper.getView(R.id.content);
            // GONE takes the empty content out of the layout. The other branch sets VISIBLE again
            // because a recycled row may have been hidden before.
            content.setVisibility(View.GONE);
        }
    }
}
