/*
 * Queues work for the native UI thread that starts delayed transitions on one view. The block is
 * prepended, so it runs before UI operations already waiting in the same batch. The view is
 * resolved by its tag, and each entry of the "transitions" array is parsed and begun on that view.
 */
package com.swmansion.reanimated.transition;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.IllegalViewOperationException;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIBlock;
import com.facebook.react.uimanager.UIManagerModule;

public class TransitionApplier {
    private final UIManagerModule uiManager;

    public TransitionApplier(UIManagerModule uiManager) {
        this.uiManager = uiManager;
    }

    public void applyTransitions(int viewTag, ReadableMap params) {
        // prependUIBlock puts this block at the front of the queue, so beginDelayedTransition can
        // capture start values before the layout changes in the same batch are applied.
        uiManager.prependUIBlock(new UIBlock() {
            @Override
            public void execute(NativeViewHierarchyManager nativeViewHierarchyManager) {
                // resolveView throws IllegalViewOperationException for an unknown tag; that case
                // is swallowed, so the request does nothing.
                try {
                    View view = nativeViewHierarchyManager.resolveView(viewTag);
                    // A view that is not a ViewGroup is skipped without error, because
                    // TransitionManager needs a scene root.
                    if (view instanceof ViewGroup) {
                        ReadableArray transitionsConfigs = params.getArray("transitions");
                        for (int i = 0, size = transitionsConfigs.size(); i < size; i++) {
                            ReadableMap transitionConfig = transitionsConfigs.getMap(i);
                            Transition transition = TransitionParser.parse(transitionConfig);
                            // Each config starts its own delayed transition on the same root, in
                            // array order.
                            TransitionManager.beginDelayedTransition((ViewGroup) view, transition);
                        }
                    }
                } catch (IllegalViewOperationException e) {
                    // ignore
                }
            }
        });
    }
}
