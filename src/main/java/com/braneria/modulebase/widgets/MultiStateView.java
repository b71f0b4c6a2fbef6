package com.braneria.modulebase.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braneria.modulebase.R;

/**
 * Shows one of four states: the content (the child given in the layout), or the error, empty or
 * loading layout named by msv_errorView, msv_emptyView and msv_loadingView. A state layout is
 * inflated the first time it is shown or asked for with getView.
 */
public class MultiStateView extends FrameLayout {

    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    public interface StateListener {
        void onStateChanged(int viewState);

        void onStateInflated(int viewState, @NonNull View view);
    }

    private final int[] layoutIds = {0, 0, 0, 0};
    private final View[] views = new View[4];
    private int viewState;
    private StateListener listener;

    public MultiStateView(@NonNull Context context) {
        this(context, null);
    }

    public MultiStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        layoutIds[VIEW_STATE_ERROR] = a.getResourceId(R.styleable.MultiStateView_msv_errorView, 0);
        layoutIds[VIEW_STATE_EMPTY] = a.getResourceId(R.styleable.MultiStateView_msv_emptyView, 0);
        layoutIds[VIEW_STATE_LOADING] = a.getResourceId(R.styleable.MultiStateView_msv_loadingView, 0);
        viewState = a.getInt(R.styleable.MultiStateView_msv_viewState, VIEW_STATE_CONTENT);
        a.recycle();
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The first child from the layout is the content; state views are added with their state.
        if (views[VIEW_STATE_CONTENT] == null) {
            views[VIEW_STATE_CONTENT] = child;
            child.setVisibility(viewState == VIEW_STATE_CONTENT ? VISIBLE : GONE);
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (viewState != VIEW_STATE_CONTENT) {
            show(viewState);
        }
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        if (state == viewState) {
            return;
        }
        viewState = state;
        show(state);
        if (listener != null) {
            listener.onStateChanged(state);
        }
    }

    /**
     * The view of a state, inflated if it was not yet; null when the state has no view.
     */
    @Nullable
    public View getView(int state) {
        if (views[state] == null && layoutIds[state] != 0) {
            View view = LayoutInflater.from(getContext()).inflate(layoutIds[state], this, false);
            view.setVisibility(GONE);
            views[state] = view;
            super.addView(view, -1, view.getLayoutParams());
            if (listener != null) {
                listener.onStateInflated(state, view);
            }
        }
        return views[state];
    }

    public void setStateListener(StateListener listener) {
        this.listener = listener;
    }

    private void show(int state) {
        getView(state);
        for (int i = 0; i < views.length; i++) {
            if (views[i] != null) {
                views[i].setVisibility(i == state ? VISIBLE : GONE);
            }
        }
    }
}
