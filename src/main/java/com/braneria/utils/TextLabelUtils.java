/*
 * Decorates TextViews with a category label, either as a background drawable on a separate label
 * view or as a rounded-background span appended to the text itself.
 */
package com.braneria.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.braneria.R;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.widgets.RoundBackgroundSpan;

/**
 * 标签
 */
public class TextLabelUtils {

    /**
     * @param tv      右边显示文本的TextView
     * @param tvLabel 左侧显示标签的TextView
     * @param content 文本
     * @param label   标签类型
     */
    public static void setLabelText(TextView tv, TextView tvLabel, String content, int label) {
        tv.setText(content);
        // label is a string resource id used as a category key; an id not listed here leaves the
        // label view's background unchanged.
        switch (label) {
            case R.string.love_affair:
                tvLabel.setBackgroundResource(R.drawable.love);
                break;
            case R.string.image:
                tvLabel.setBackgroundResource(R.drawable.image);
                break;
            case R.string.brand:
                tvLabel.setBackgroundResource(R.drawable.brand);
                break;
        }
    }

    /**
     * @param tv          右边显示文本的TextView
     * @param content     文本
     * @param labelResIds 标签文字资源id
     */
    public static void setSpannedLabel(TextView tv, String content, int labelResIds) {

        // The label text is resolved through the activity on top of ActivityStack, so a current
        // activity must exist.
        String labelContent = ActivityStack.getInstance().currentActivity().getString(labelResIds);
        // Content must be non-null and is cut to at most 20 characters.
        int length = content.length() > 20 ? 20 : content.length();

        // For content abc the prefix is abc plus two spaces and a newline, length 6, so the label
        // span runs from index 6 to 6 plus the label's length, on its own line.
        String shodottxt = content.substring(0, length) + "  \n";

        String txt = shodottxt + labelContent;

        final SpannableString spannedTxt = new SpannableString(txt);

        // 标签文字带圆角背景
        int color = tv.getResources().getColor(R.color.themeColor);
        // Brand and image labels use a fixed color; every other label uses the theme color.
        if (labelResIds == R.string.brand || labelResIds == R.string.image) {
            color = Color.parseColor("#208AEB");
        }
        // INCLUSIVE_EXCLUSIVE lets text inserted at the label's start join the span, but not text
        // inserted right after its end.
        spannedTxt.setSpan(new RoundBackgroundSpan(color, Color.parseColor("#ffffff"), 5),
                shodottxt.length(), shodottxt.length() + labelContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(spannedTxt);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
