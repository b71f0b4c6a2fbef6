/*
 * Shows a list of plain strings, one per row, each set as the row's title text with no other
 * formatting or state.
 */
package com.braneria.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;

import java.util.List;

public class SuperTubeTipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SuperTubeTipAdapter(@Nullable List<String> data) {
        super(R.layout.layout_super_tube_tip_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_title, item);
    }
}
