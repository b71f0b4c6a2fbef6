package com.braneria.modulebase.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that starts folded to a few lines (two unless setDefaultLines says otherwise); a tap on
 * the fold view set with setFoldView unfolds it to its full length and folds it again, telling
 * the listener the new state (true = folded).
 */
public class CollapsibleTextView extends AppCompatTextView {

    private int defaultLines = 2;
    private boolean folded = true;
    private OnFlodListener onFlodListener;

    public CollapsibleTextView(@NonNull Context context) {
        this(context, null);
    }

    public CollapsibleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CollapsibleTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(defaultLines);
    }

    public void setDefaultLines(int lines) {
        defaultLines = lines;
        if (folded) {
            setMaxLines(lines);
        }
    }

    public void setFoldView(View foldView) {
        foldView.setOnClickListener(v -> {
            folded = !folded;
            setMaxLines(folded ? defaultLines : Integer.MAX_VALUE);
            if (onFlodListener != null) {
                onFlodListener.folded(folded);
            }
        });
    }

    public void setOnFlodListener(OnFlodListener listener) {
        onFlodListener = listener;
    }

    public interface OnFlodListener {
        void folded(boolean fold);
    }
}
