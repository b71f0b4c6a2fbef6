/*
 * Two-option picker made of two text views. currentSex is -1 for none, 0 for the first option and
 * 1 for the second. Unlike SexCheckView, a click updates the state first. It then tags the clicked
 * view with the new Integer value before forwarding to the external listener.
 */
package com.braneria.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;

/**
 * 性别选择控件
 *
 */
@Deprecated
public class SexGuestCheckView extends FrameLayout implements View.OnClickListener {

    private TextView manSexText, womanSexText;

    private View.OnClickListener externalClickListener;// 性别选择点击事件

    // -1表示都不选择 0表示男 1表示女
    private int currentSex = 0;

    public SexGuestCheckView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SexGuestCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = FrameLayout.inflate(context, R.layout.view_sex_guest_check, this);

        manSexText = view.findViewById(R.id.view_sex_guest_check_man_sex_img);
        womanSexText = view.findViewById(R.id.view_sex_guest_check_woman_sex_img);

        manSexText.setOnClickListener(this);
        womanSexText.setOnClickListener(this);

        updateSelection();
    }

    /**
     * 更新选择状态
     */
    private void updateSelection() {
        // -1 leaves existing states as they are, so it keeps any earlier selection on screen.
        if (currentSex == -1) {
            return;
        }

        manSexText.setSelected(currentSex == 0);
        // Any value other than 0 marks the second option, for example 1 or 7.
        womanSexText.setSelected(currentSex != 0);
    }

    public int getCurrentPotion() {
        return currentSex;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.view_sex_guest_check_man_sex_img:
                currentSex = 0;
                break;
            case R.id.view_sex_guest_check_woman_sex_img:
                currentSex = 1;
                break;
        }

        updateSelection();

        if (externalClickListener != null) {
            // The tag is set only when a listener exists. Listeners read the choice with
            // v.getTag(), which holds a boxed Integer.
            v.setTag(currentSex);
            externalClickListener.onClick(v);
        }
    }

    /**
     * Unchecked. Values follow the rules in updateSelection.
     */
    public void setCurrentPotion(int sex) {
        currentSex = sex;
        updateSelection();
    }

    public void setmOnClickListener(View.OnClickListener onClick) {
        externalClickListener = onClick;
    }
}
