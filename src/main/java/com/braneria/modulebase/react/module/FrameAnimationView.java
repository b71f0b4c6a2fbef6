/*
 * Plays a frame-by-frame AnimationDrawable built from drawable resource names and shows a
 * placeholder image when stopped. Each setter stores its value and asks canAnimate whether
 * playback can start; playFrames then builds the drawable on the view's queue. The playing flag
 * stays true until stopFrames, so prop changes made during playback do not rebuild the drawable.
 * stopFrames clears the flag and shows the placeholder, or the first frame when there is none.
 */
package com.braneria.modulebase.react.module;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 自动帧动画
 */

public class FrameAnimationView extends AppCompatImageView {

    /**
     * Zero when the name matched no drawable, in which case the first frame stands in.
     */
    private Integer placeholderRes;
    private List<Integer> frameResIds = new ArrayList<>();
    private Integer frameIndex = 0;
    /**
     * The default of 0 keeps canAnimate false until a positive duration arrives.
     */
    private Integer frameDuration = 0;
    /**
     * The default of -1 keeps canAnimate false until a count of 0 or more is set.
     */
    private Integer repeatCount = -1;
    private Boolean playing = false;
    private Boolean animating = true;
    /**
     * Set by setImages even when no name resolved; an empty frame list still blocks playback.
     */
    private Boolean imagesLoaded = false;

    public FrameAnimationView(Context context) {
        super(context);
    }

    private void showPlaceHolder() {
        post(new Runnable() {
            @Override
            public void run() {
                clearAnimation();
                if (placeholderRes != null && placeholderRes > 0) {
                    setImageResource(placeholderRes);
                } else {
                    setImageResource(frameResIds.get(0));
                }
            }
        });
    }

    private boolean canAnimate() {
        // Every condition must hold, for example images set with at least one resolved frame,
        // animating true, repeatCount 0 and frameDuration 2.
        return imagesLoaded && !frameResIds.isEmpty() && animating && repeatCount != null
                && repeatCount >= 0 && frameDuration != null && frameDuration > 0;
    }

    private void markImagesLoaded() {
        imagesLoaded = true;
        if (canAnimate()) {
            playFrames();
        }
    }

    private void buildAnimation() {
        AnimationDrawable frameAnimation = new AnimationDrawable();
        Context context = getContext();
        // Example: a duration of 2 seconds over 4 frames gives 2 * 1000 / 4 = 500 ms per frame,
        // and 1 second over 3 frames gives 333 ms after integer division.
        int count = frameResIds.size();
        // duration is given in seconds for the whole sequence
        int frameTime = frameDuration * 1000 / count;

        for (int i = 0; i < count; i++)
            frameAnimation.addFrame(context.getResources().getDrawable(frameResIds.get(i)), frameTime);

        // A count of 0 loops without end; any positive count makes the drawable one-shot, playing
        // the sequence once.
        if (repeatCount == 0) {
            frameAnimation.setOneShot(false);
        } else {
            frameAnimation.setOneShot(true);
        }

        setImageDrawable(frameAnimation);

        // Checked again because animating may have turned false between posting and running.
        if (animating) {
            frameAnimation.start();
        }
    }

    private void playFrames() {
        if (playing)
            return;

        playing = true;
        // Built on the view's message queue, after the current batch of prop updates has been
        // applied.
        post(new Runnable() {
            @Override
            public void run() {
                buildAnimation();
            }
        });
    }

    private void stopFrames() {
        if (!playing)
            return;

        playing = false;
        showPlaceHolder();
    }

    public void setAnimation(Boolean val) {
        // A null value counts as true.
        animating = val == null || val;
        if (animating) {
            if (canAnimate()) {
                playFrames();
            }
        } else {
            stopFrames();
        }
    }

    public void setDuration(Integer val) {
        frameDuration = val;
        if (canAnimate()) {
            playFrames();
        }
    }

    /**
     * Each call appends to the frames from earlier calls, so sending the same list twice doubles
     * the sequence.
     */
    public void setImages(ArrayList<Object> val) {
        for (Object frameImageName : val) {
            // Unknown names resolve to 0 and are skipped; ids are appended after those from
            // earlier calls.
            int resId = getContext().getResources().getIdentifier(
                    (String) frameImageName,
                    "drawable",
                    getContext().getPackageName());
            if (resId == 0)
                continue;
            frameResIds.add(resId);
        }
        markImagesLoaded();
    }

    public void setPlaceHolder(String val) {
        // Resolves to 0 when no drawable has this name.
        placeholderRes = getContext().getResources().getIdentifier(
                val,
                "drawable",
                getContext().getPackageName());

        if (canAnimate()) {
            playFrames();
        }
    }

    public void setRepeatCount(Integer val) {
        repeatCount = val;
        if (canAnimate()) {
            playFrames();
        }
    }
}
