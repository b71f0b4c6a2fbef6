/*
 * Builds a video preview card in code: a cover image filling the frame, a duration label pinned to
 * the top end corner, and a vertical strip at the bottom holding a one-line title and a stats
 * line. The constructor creates all four views once and keeps them in final fields. setVideoInfo
 * only fills them, so it can be called again each time the card shows another video. All text is
 * white so it reads over the cover.
 */
package com.braneria.modulebase.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braneria.modulebase.activity.ImageLoader;

/**
 * A video's preview in a list: its cover, with the title, month, view count, likes and duration
 * over the cover's foot. Taps go to the list's item-child listener (pre_video).
 */
public class LLPreVideoView extends FrameLayout {

    private final ImageView coverView;
    private final TextView titleView;
    private final TextView infoView;
    private final TextView timeView;

    public LLPreVideoView(@NonNull Context context) {
        this(context, null);
    }

    public LLPreVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LLPreVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        coverView = new ImageView(context);
        // CENTER_CROP fills the whole frame and crops the overflow, so covers of any aspect ratio
        // leave no empty bands.
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        timeView = new TextView(context);
        timeView.setTextColor(Color.WHITE);
        // Added after the cover so it draws above it; Gravity.END puts it at the right in
        // left-to-right layouts and at the left in right-to-left ones.
        addView(timeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        LinearLayout foot = new LinearLayout(context);
        foot.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setMaxLines(1);
        infoView = new TextView(context);
        infoView.setTextColor(Color.WHITE);
        foot.addView(titleView);
        foot.addView(infoView);
        // Added after the cover so the title and stats draw over the cover's lower edge.
        addView(foot, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /**
     * Shows one video: cover image, title, its month, "N次观看 · N赞" and its duration.
     */
    public void setVideoInfo(String coverUrl, String title, String createMonth, int viewQuantity, int likeNum, String videoTime) {
        ImageLoader.getInstance().loadDefaultImage(getContext(), coverUrl, coverView);
        titleView.setText(title);
        // With viewQuantity 120 and likeNum 8, a null createMonth gives "120次观看 · 8赞"; a non-null
        // month is put in front with one space after it.
        infoView.setText((createMonth == null ? "" : createMonth + " ") + viewQuantity + "次观看 · " + likeNum + "赞");
        // The duration is shown exactly as passed, with no formatting.
        timeView.setText(videoTime);
    }
}
