package com.braneria.modulebase.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.modulebase.scroll.HideOnScrollListener;

/**
 * The floating customer-service button: a red dot at its top end carries the number of stored
 * customer-service messages, and the button steps aside while an attached list scrolls.
 */
public class LLCustomerRedDotView extends FrameLayout {

    private final TextView dotView;
    private RecyclerView recyclerView;
    private HideOnScrollListener scrollListener;

    public LLCustomerRedDotView(Context context) {
        this(context, null);
    }

    public LLCustomerRedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dotView = new TextView(context);
        dotView.setBackground(dot);
        dotView.setTextColor(Color.WHITE);
        dotView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        dotView.setGravity(Gravity.CENTER);
        dotView.setVisibility(GONE);
        addView(dotView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Shows the count on the dot, or hides the dot when there is nothing unread.
     */
    public void setMsgCount(int count) {
        dotView.setText(String.valueOf(count));
        dotView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /**
     * Hides the button while the list scrolls and shows it again when the list comes to rest.
     */
    public void attachRecyclerView(RecyclerView recyclerView) {
        release();
        this.recyclerView = recyclerView;
        scrollListener = new HideOnScrollListener(new HideOnScrollListener.VisibilityListener() {
            @Override
            public void show() {
                setVisibility(View.VISIBLE);
            }

            @Override
            public void hide() {
                setVisibility(View.INVISIBLE);
            }
        });
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Undoes attachRecyclerView, so the list no longer holds this view.
     */
    public void release() {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = null;
        scrollListener = null;
    }
}
