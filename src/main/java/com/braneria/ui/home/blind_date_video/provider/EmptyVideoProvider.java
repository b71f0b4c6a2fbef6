/*
 * Supplies the row for view type 5 with a fixed empty-state layout. convert binds nothing, so
 * every row of this type looks the same.
 */
package com.braneria.ui.home.blind_date_video.provider;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.braneria.R;
import com.braneria.model.entity.home.HomeMultipleEntity;

public class EmptyVideoProvider extends BaseItemProvider<HomeMultipleEntity, BaseViewHolder> {
    @Override
    public int viewType() {
        return 5;
    }

    @Override
    public int layout() {
        return R.layout.rv_home_video_empty;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeMultipleEntity item, int position) {
        // static layout, nothing to bind
    }
}
