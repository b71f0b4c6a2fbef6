/*
 * Adds a count badge to LLFloatView. The constructor builds a white-on-red oval TextView, hidden
 * at first, and places it in the top end corner of the float view. setMsgCount updates the badge's
 * text and visibility, and bindRecyclerView hands the list to LLFloatView's attachRecyclerView.
 */
package com.braneria.modulebase.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The customer-service float button with a red dot holding the number of unread customer-service
 * messages; hidden while an attached list scrolls, like LLFloatView.
 */
public class LLCustomerRedDotView extends LLFloatView {

    private final TextView dotView;

    public LLCustomerRedDotView(@NonNull Context context) {
        this(context, null);
    }

    public LLCustomerRedDotView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LLCustomerRedDotView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotView = new TextView(context);
        dotView.setTextColor(Color.WHITE);
        dotView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        dotView.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        dotView.setBackground(dot);
        dotView.setVisibility(View.GONE);
        // TOP | END gravity puts the badge in the corner. WRAP_CONTENT lets the oval grow with its
        // text, so "99+" draws a wider oval than "5".
        addView(dotView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Shows the count on the dot; no dot for 0, "99+" past 99.
     */
    public void setMsgCount(int count) {
        // Zero and negative counts both hide the badge and leave its previous text in place.
        if (count <= 0) {
            dotView.setVisibility(View.GONE);
            return;
        }
        // Example: 7 shows "7", 99 shows "99", and 100 shows "99+".
        dotView.setText(count > 99 ? "99+" : String.valueOf(count));
        dotView.setVisibility(View.VISIBLE);
    }

    public void bindRecyclerView(RecyclerView recyclerView) {
        attachRecyclerView(recyclerView);
    }
}
