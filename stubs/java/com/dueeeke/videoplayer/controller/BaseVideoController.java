// Stand-in for DKVideoPlayer's BaseVideoController (com.dueeeke.dkplayer, not served): the control layer VideoView
// lays over the picture and tells of each play state.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout {
    private final Map<IControlComponent, Boolean> components = new LinkedHashMap<>();

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called by VideoView with each VideoView.STATE_* it enters. */
    protected void onPlayStateChanged(int playState) {
    }

    /**
     * Adds a component that is told of each play state. A dissociated one keeps its own place in the layout (a list
     * item) and is not added to this controller's views.
     */
    public void addControlComponent(IControlComponent component, boolean isDissociate) {
        components.put(component, isDissociate);
        if (!isDissociate && component.getView().getParent() == null) {
            addView(component.getView());
        }
    }

    public final void setPlayState(int playState) {
        for (IControlComponent component : components.keySet()) {
            component.onPlayStateChanged(playState);
        }
        onPlayStateChanged(playState);
    }
}
