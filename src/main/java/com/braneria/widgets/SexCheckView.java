/*
 * Two-option picker inflated into a FrameLayout. The image, text and container of the chosen
 * option are all marked selected from currentSex: 0 none, 1 the man option, 2 the woman option. A
 * click first forwards to the external listener and only then updates currentSex. A listener
 * calling getCurrentPotion during the click therefore sees the previous value.
 */
package com.braneria.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;

/**
 * 性别选择控件
 *
 */
public class SexCheckView extends FrameLayout implements View.OnClickListener {

    private ImageView manSexImg, womanSexImg;

    private View.OnClickListener externalClickListener;//性别选择点击事件
    private TextView manSexText, womanSexText;

    /**
     * These containers are the click targets. Their ids decide which value a click stores.
     */
    private ConstraintLayout manLayout, womanLayout;

    // 0表示未选择 1表示男 2表示女
    private int currentSex = 0;

    public SexCheckView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SexCheckView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is attached to this view, so the lookups below search this view's own
        // children.
        View view = FrameLayout.inflate(context, R.layout.view_sex_check, this);

        manLayout = view.findViewById(R.id.man);
        womanLayout = view.findViewById(R.id.woman);

        manSexImg = view.findViewById(R.id.man_sex_img);
        womanSexImg = view.findViewById(R.id.woman_sex_img);

        manSexText = view.findViewById(R.id.man_sex_text);
        womanSexText = view.findViewById(R.id.woman_sex_text);

        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);

        // Since currentSex starts at 0, this call returns at once and the inflated layout keeps
        // its default states.
        updateSelection();
    }

    /**
     * 更新选择状态
     */
    private void updateSelection() {
        // With 0, existing states are left alone, so setCurrentPotion(0) does not clear an earlier
        // choice.
        if (currentSex == 0) {
            return;
        }

        manSexImg.setSelected(currentSex == 1);
        manSexText.setSelected(currentSex == 1);
        manLayout.setSelected(currentSex == 1);

        // Any non-zero value other than 1 marks the woman option, for example 2 or 5.
        womanSexImg.setSelected(currentSex != 1);
        womanSexText.setSelected(currentSex != 1);
        womanLayout.setSelected(currentSex != 1);
    }

    public int getCurrentPotion() {
        return currentSex;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent records the click for analytics before any handling.
        VdsAgent.onClick(this, v);
        if (externalClickListener != null) {
            externalClickListener.onClick(v);
        }

        // A click from a view with neither id leaves currentSex unchanged but still refreshes
        // states.
        switch (v.getId()) {
            case R.id.man:
                currentSex = 1;
                break;
            case R.id.woman:
                currentSex = 2;
                break;
        }
        updateSelection();
    }

    /**
     * No range check is made. Values follow the rules in updateSelection.
     */
    public void setCurrentPotion(int sex) {
        currentSex = sex;
        updateSelection();
    }

    public void setOnclick(View.OnClickListener onClickListener) {
        externalClickListener = onClickListener;
    }
}
