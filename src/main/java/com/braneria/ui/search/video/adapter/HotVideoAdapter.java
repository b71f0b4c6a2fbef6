/*
 * Binds each HotVideoEntity into an rv_home_item_video row by handing its cover URL, title, month,
 * view count, like count and duration to the row's LLPreVideoView. It also registers that view as
 * a child click target, so the hosting screen's item-child listener receives taps on it.
 */
package com.braneria.ui.search.video.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.home.HotVideoEntity;
import com.braneria.modulebase.widgets.LLPreVideoView;

import java.util.List;

public class HotVideoAdapter extends BaseQuickAdapter<HotVideoEntity, BaseViewHolder> {

    public HotVideoAdapter(@Nullable List<HotVideoEntity> data) {
        super(R.layout.rv_home_item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotVideoEntity item) {
        LLPreVideoView llPreVideoView = helper.getView(R.id.pre_video);
        llPreVideoView.setVideoInfo(item.getCoverUrl(), item.getTitle(),
                item.getCreateMonth(), item.getViewQuantity(), item.getLikeNum(),
                item.getVideoTime());
        helper.addOnClickListener(R.id.pre_video);
    }
}
