// Stand-in for TransitionParser of the app's copy of react-native-reanimated's transition package; no package
// serves that name. It hands each config on to the served react-native-reanimated 1.13.4, whose TransitionUtils.inflate
// (package-private there) turns the same transition configs into androidx transitions.
package com.swmansion.reanimated.transition;

import androidx.transition.Transition;

import com.facebook.react.bridge.ReadableMap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TransitionParser {
    private static Method inflate;

    private TransitionParser() {
    }

    /** The transition one config describes ("group", "in", "out" or "change"), or null for none. */
    public static Transition parse(ReadableMap config) {
        try {
            if (inflate == null) {
                inflate = Class.forName("com.swmansion.reanimated.transitions.TransitionUtils")
                        .getDeclaredMethod("inflate", ReadableMap.class);
                inflate.setAccessible(true);
            }
            return (Transition) inflate.invoke(null, config);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
