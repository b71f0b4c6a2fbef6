/*
 * Shows each notice entry as one ad_notice_item row, holding its content text and its creation
 * date.
 */
package com.braneria.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.NoticEntity;

/**
 * Only the layout is set in the constructor, so rows appear once data is supplied through the base
 * adapter's list methods.
 */
public class NoticeAdapter extends BaseQuickAdapter<NoticEntity.EntitiesBean, BaseViewHolder> {
    public NoticeAdapter() {
        super(R.layout.ad_notice_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoticEntity.EntitiesBean item) {
        // Non-empty content and date are written; empty ones clear the view.
        if (!TextUtils.isEmpty(item.getNotifiedContent())) {
            helper.setText(R.id.text, item.getNotifiedContent());
        } else {
            helper.setText(R.id.text, "");
        }
        if (!TextUtils.isEmpty(item.getCreateDate())) {
            helper.setText(R.id.time, item.getCreateDate());
        } else {
            helper.setText(R.id.time, "");
        }
    }
}
