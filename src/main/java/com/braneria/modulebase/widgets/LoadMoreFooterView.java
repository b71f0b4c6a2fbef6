package com.braneria.modulebase.widgets;

import com.braneria.modulebase.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The footer a list shows while it loads its next page, when that load failed, and when there
 * is nothing more to load.
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
