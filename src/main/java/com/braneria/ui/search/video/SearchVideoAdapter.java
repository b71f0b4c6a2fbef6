/*
 * Recycler adapter that renders each string in its list as one row by writing the string,
 * unchanged, into the tv_video_item text view of the rv_search_video_item layout.
 */
package com.braneria.ui.search.video;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;

import java.util.List;

public class SearchVideoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchVideoAdapter(@Nullable List<String> data) {
        super(R.layout.rv_search_video_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_video_item, item);
    }
}
