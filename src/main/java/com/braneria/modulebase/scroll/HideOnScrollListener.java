/*
 * Watches a RecyclerView's vertical scrolling and tells a listener to hide controls once a scroll
 * has covered more than THRESHOLD pixels in either direction. It shows them again when scrolling
 * comes to rest. The running distance and the visible flag are the only state, and both are reset
 * on each hide and show.
 */
package com.braneria.modulebase.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braneria.modulebase.util.log.LogUtil;

/**
 * @Description 滚动监听器
 */
public class HideOnScrollListener extends RecyclerView.OnScrollListener {
    private static final int THRESHOLD = 200;
    private VisibilityListener listener;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    public interface VisibilityListener {
        void show();

        void hide();
    }

    public HideOnScrollListener(VisibilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // show fires only when scrolling has stopped while the controls are hidden, and it resets
        // the distance for the next scroll.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !controlsVisible) {
            if (null != listener) {
                listener.show();
            }
            controlsVisible = true;
            scrolledDistance = 0;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LogUtil.trace("*******************" + scrolledDistance);
        // The check runs before dy is added, so hiding happens on the call after the sum passes
        // 200. For example, dy of 150 and then 100 gives 250, and the third onScrolled call hides.
        // A sum below -200 also calls hide.
        if (scrolledDistance > THRESHOLD && controlsVisible) {
            if (null != listener) {
                listener.hide();
            }
            scrolledDistance = 0;
            controlsVisible = false;
        } else if (scrolledDistance < -THRESHOLD && controlsVisible) {
            if (null != listener) {
                listener.hide();
            }
            scrolledDistance = 0;
            controlsVisible = false;
        }

        // Distance builds up only while the controls are visible and dy is nonzero, and horizontal
        // scroll in dx is ignored.
        if ((controlsVisible && dy > 0) || (controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }
}
