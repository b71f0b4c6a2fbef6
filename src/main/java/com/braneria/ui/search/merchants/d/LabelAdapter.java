/*
 * Binds each keyword string of the list to the text view of one label item; the hot and recent
 * sections of the search page both show their keywords through this adapter.
 */
package com.braneria.ui.search.merchants.d;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;

import java.util.List;

/**
 * des: 搜索关键字标签
 */
public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LabelAdapter(@Nullable List<String> data) {
        super(R.layout.rv_label_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
    }
}
