// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout closeHeaderOrFooter();

    boolean autoLoadMore();

    RefreshState getState();

    /**
     * A float setting whose real name no served jar or document tells (the minified build calls it i),
     * so it keeps the callers' name. The app passes 0 at setup.
     */
    RefreshLayout i(float value);
}
