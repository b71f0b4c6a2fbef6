/*
 * TextView and widget helpers that wrap text in spans, join two values around a bold separator,
 * toggle a button, shorten a prefix, abbreviate large counts and color a refresh spinner.
 * setRatioText and setSeparatedText both feed setCustomSeparatedText, which hands the joined
 * string to setBoldSpan with the separator's range. Each span method replaces the view's whole
 * text.
 */
package com.braneria.modulebase.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.Button;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braneria.modulebase.R;

import java.text.DecimalFormat;

public class TextViewUtils {

    private static final int MAX_PREFIX_LENGTH = 4;

    /**
     * 改变字符串指定部分的颜色
     *
     * @param context 上下文参数
     * @param view    显示的控件
     * @param text    文本
     * @param start   起始位置
     * @param end     结束位置
     * @param colorId 颜色值ID
     */
    public static void setColorSpan(Context context, TextView view, String text, int start, int end, int colorId) {
        SpannableString spannableString = new SpannableString(text);
        // colorId is a color resource resolved through the context's resources, not a raw ARGB
        // value.
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(colorId));
        // start and end must lie within text, or setSpan throws. With EXCLUSIVE_EXCLUSIVE, text
        // inserted at either edge stays unstyled.
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * 文字加粗
     *
     * @param view  显示的控件
     * @param text  文本
     * @param start 起始位置
     * @param end   结束位置
     */
    public static void setBoldSpan(TextView view, String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * 两个数字用"~"连接显示,分隔符加粗
     *
     * @param y    数字1
     * @param b    数字2
     * @param view TextView控件
     */
    public static void setRatioText(int y, int b, TextView view) {
        String numberY = String.valueOf(y);
        String numberB = String.valueOf(b);
        setSeparatedText(numberY, numberB, view);
    }

    /**
     * 两个数字用"~"连接显示,分隔符加粗
     *
     * @param numberY 数字1
     * @param numberB 数字2
     * @param view    TextView控件
     */
    public static void setSeparatedText(String numberY, String numberB, TextView view) {
        String sign = "~";
        setCustomSeparatedText(numberY, numberB, sign, view);
    }

    public static void setCustomSeparatedText(String numberY, String numberB, String sign, TextView view) {
        String lessonCountStr = numberY + sign + numberB;
        // Only the separator is bold. For "12", "30" and "~" the text is "12~30" and the bold
        // range is 2 to 3.
        setBoldSpan(view, lessonCountStr, numberY.length(), numberY.length() + sign.length());
    }

    public static void setButtonEnabled(Button button, boolean isEnabled) {
        // Enabled and clickable are always set together, so a disabled button also ignores clicks.
        if (isEnabled) {
            button.setEnabled(true);
            button.setClickable(true);
        } else {
            button.setEnabled(false);
            button.setClickable(false);
        }
    }

    /**
     * 截取字符串中前缀限制数字位数
     */
    public static String truncatePrefix(String codePrefix) {
        if (TextUtils.isEmpty(codePrefix)) {
            return "";
        }
        // Keeps at most MAX_PREFIX_LENGTH characters, so "ABCDEF" becomes "ABCD". Null or empty
        // input gives "".
        if (codePrefix.length() > MAX_PREFIX_LENGTH) {
            codePrefix = codePrefix.substring(0, MAX_PREFIX_LENGTH);
        }
        return codePrefix;
    }

    /**
     * 超过1万的显示为单位w，如果没超过1万直接显示
     */
    public static String formatCount(int count) {
        if (count >= 10000) {
            // Divides by 10000 and keeps one decimal. 12345 gives "1.2w" and 10000 gives "1.0w",
            // while 9999 stays "9999".
            return new DecimalFormat("0.0").format((count * 1D) / 10000) + "w";
        } else {
            return count + "";
        }
    }

    public static void setRefreshColors(Context context, SwipeRefreshLayout refresh) {
        // All four progress colors are the same theme color, so the spinner does not cycle colors.
        refresh.setColorSchemeColors(context.getResources().getColor(R.color.themeColor),
                context.getResources().getColor(R.color.themeColor),
                context.getResources().getColor(R.color.themeColor),
                context.getResources().getColor(R.color.themeColor));
    }

}
