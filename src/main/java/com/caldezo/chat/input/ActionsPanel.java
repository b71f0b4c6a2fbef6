package com.caldezo.chat.input;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldezo.chat.R;

import java.util.List;

/**
 * The "more" panel of the chat input: one cell (icon over title) per action in the actionsLayout
 * row; a tap runs the action.
 */
public class ActionsPanel {

    public static void init(View view, List<BaseChatAction> actions) {
        ViewGroup row = view.findViewById(R.id.actionsLayout);
        row.removeAllViews();
        Context context = view.getContext();
        for (BaseChatAction action : actions) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(action.getTitleId());
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            cell.setOnClickListener(v -> action.onClick());
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
