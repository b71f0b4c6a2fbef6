/*
 * Adapts a list of nickname strings to label rows from rv_label_item, putting each string into
 * tv_label; the given list goes straight to the base adapter.
 */
package com.braneria.ui.search.nikename.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;

import java.util.List;

public class NikeNameLabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public NikeNameLabelAdapter(@Nullable List<String> data) {
        super(R.layout.rv_label_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_label, item);
    }
}
