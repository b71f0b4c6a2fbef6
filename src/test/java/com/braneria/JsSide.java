package com.braneria;

import android.content.Context;

import com.braneria.receiver.jpush.JPushPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The JS side of the React Native bridge, which can't load on the JVM: a React context whose JS
 * modules keep the events the app emits ("EventName" first, then its arguments), with the JPush
 * module created on it as the bridge creates its packages' modules.
 */
public final class JsSide {
    public final List<Object[]> events = new ArrayList<>();

    public JsSide(Context app) {
        ReactApplicationContext context = new ReactApplicationContext(app);
        context.initializeWithInstance(proxy(CatalystInstance.class));
        new JPushPackage().createNativeModules(context);
    }

    /** The names of the events emitted so far. */
    public List<String> names() {
        List<String> names = new ArrayList<>();
        for (Object[] event : events) {
            names.add(String.valueOf(event[0]));
        }
        return names;
    }

    private <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, method, args) -> {
            if (method.getName().equals("getJSModule")) {
                Class<?> module = (Class<?>) args[0];
                return Proxy.newProxyInstance(module.getClassLoader(), new Class<?>[] {module}, (js, call, values) -> {
                    if (call.getDeclaringClass() != Object.class && values != null) {
                        events.add(values);
                    }
                    return call.getName().equals("hashCode") ? 0 : null;
                });
            }
            Class<?> answer = method.getReturnType();
            if (answer == boolean.class) {
                return false;
            } else if (answer == int.class || answer == long.class) {
                return answer == int.class ? (Object) 0 : (Object) 0L;
            }
            return answer.isInterface() ? proxy(answer) : null;
        }));
    }
}
