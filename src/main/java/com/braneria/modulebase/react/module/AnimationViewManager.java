/*
 * Registers FrameAnimationView with React Native under the view name "LLImageView" and maps each
 * ll_ prop to one setter on the view. Every setter stores its value and starts playback once all
 * conditions hold, so the props may arrive in any order.
 */
package com.braneria.modulebase.react.module;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nonnull;

public class AnimationViewManager extends SimpleViewManager<FrameAnimationView> {
    private final String NAME = "LLImageView";

    @Nonnull
    @Override
    public String getName() {
        return NAME;
    }

    @Nonnull
    @Override
    protected FrameAnimationView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new FrameAnimationView(reactContext);
    }

    @ReactProp(name = "ll_image")
    public void setLl_image(FrameAnimationView imageView, String imageName) {
        imageView.setPlaceHolder(imageName);
    }

    @ReactProp(name = "ll_animating")
    public void setLl_animating(FrameAnimationView imageView, Boolean animating) {
        // A null value, as when the prop is removed, counts as animating in the view.
        imageView.setAnimation(animating);
    }

    @ReactProp(name = "ll_animationDuration")
    public void setLl_animationDuration(FrameAnimationView imageView, Integer animationDuration) {
        // The view reads this as seconds for the whole sequence, not per frame.
        imageView.setDuration(animationDuration);
    }

    @ReactProp(name = "ll_animationImages")
    public void setLl_animationImages(FrameAnimationView imageView, ReadableArray animationImages) {
        // Each element must be a drawable resource name, because the view casts it to String.
        imageView.setImages(animationImages.toArrayList());
    }

    @ReactProp(name = "ll_animationRepeatCount")
    public void setLl_animationRepeatCount(FrameAnimationView imageView, Integer animationRepeatCount) {
        imageView.setRepeatCount(animationRepeatCount);
    }
}
