package com.braneria.modulebase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A floating button at the screen's edge. It slides off to the right while an attached list
 * scrolls and comes back when the list stops; setFloatVisible moves it by hand.
 */
public class LLFloatView extends FrameLayout {

    private static final long ANIM_DURATION = 200L;

    protected final ImageView imageView;
    private RecyclerView recyclerView;
    private boolean floatVisible = true;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            setFloatVisible(newState == RecyclerView.SCROLL_STATE_IDLE);
        }
    };

    public LLFloatView(@NonNull Context context) {
        this(context, null);
    }

    public LLFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LLFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setImageResource(@DrawableRes int resId) {
        imageView.setImageResource(resId);
    }

    /**
     * Slides the button back in (true) or out past the right edge (false).
     */
    public void setFloatVisible(boolean visible) {
        if (floatVisible == visible) {
            return;
        }
        floatVisible = visible;
        animate().cancel();
        float hidden = getWidth() + ((getLayoutParams() instanceof MarginLayoutParams)
                ? ((MarginLayoutParams) getLayoutParams()).rightMargin : 0);
        animate().translationX(visible ? 0f : hidden).setDuration(ANIM_DURATION).start();
    }

    public boolean isFloatVisible() {
        return floatVisible;
    }

    /**
     * Hides the button while the list scrolls and shows it when the list stops.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        release();
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Stops following the list and any running slide.
     */
    public void release() {
        animate().cancel();
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView = null;
        }
    }
}
