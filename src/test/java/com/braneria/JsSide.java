package com.braneria;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.react.bridge.queue.ReactQueueConfiguration;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

/**
 * The JS side's part, which React Native's bridge plays on a device (its native libraries don't load on the JVM):
 * the app's own packages, as MainReactNativeHost lists them after PackageList's library packages, are built on a ReactApplicationContext of the running
 * app; their modules' methods are called by the names JS calls them with, each answer coming back through a
 * Promise or Callback that prints it; the events the modules emit to JS are printed and kept.
 * Run the example: {@code mvn -q test -Dtest=JsSideExample}.
 */
public final class JsSide {
    public final ReactApplicationContext context;
    public final Map<String, NativeModule> modules = new LinkedHashMap<>();
    public final Map<String, ViewManager> viewManagers = new LinkedHashMap<>();
    /** The calls JS received: "Module.method" followed by its arguments. */
    public final List<List<Object>> received = new ArrayList<>();

    public JsSide(Activity current) {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        context = new ReactApplicationContext(app);
        context.initializeWithInstance(catalyst());
        for (ReactPackage reactPackage : ((MainReactNativeHost) app.getReactNativeHost()).getPackages()) {
            // The app's own packages; React Native's core and gesture-handler packages are the library's.
            String name = reactPackage.getClass().getName();
            if (name.startsWith("com.facebook.") || name.startsWith("com.swmansion.")) continue;
            for (NativeModule module : reactPackage.createNativeModules(context)) modules.put(module.getName(), module);
            List<ViewManager> managers = reactPackage.createViewManagers(context);
            if (managers != null) for (ViewManager manager : managers) viewManagers.put(manager.getName(), manager);
        }
        // React Native's own UI manager, through which a native view sends its events to JS. Its frame loops,
        // which only a rendering bridge needs, are kept out of the host's lifecycle.
        UIManagerModule uiManager = new UIManagerModule(context, new ArrayList<>(viewManagers.values()), 0);
        context.removeLifecycleEventListener(uiManager);
        context.removeLifecycleEventListener(uiManager.getEventDispatcher());
        modules.put(uiManager.getName(), uiManager);
        if (current != null) context.onHostResume(current);
    }

    /** Calls a module's JS method by its names, as the bridge would; answers what the method returns. */
    public Object call(String module, String method, Object... args) {
        NativeModule target = modules.get(module);
        if (target == null) throw new IllegalArgumentException("no native module " + module);
        for (Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length
                    && candidate.isAnnotationPresent(ReactMethod.class)) {
                try {
                    System.out.println("[js] " + module + "." + method + Arrays.toString(args));
                    return candidate.invoke(target, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        throw new IllegalArgumentException("no JS method " + module + "." + method + " with " + args.length + " arguments");
    }

    /** A Promise as JS holds it: prints and keeps what comes back. */
    public static final class Answer implements Promise, Callback {
        public Object value;
        public String code;
        public String message;
        public boolean answered;

        private void answer(Object value, String code, String message) {
            this.value = value;
            this.code = code;
            this.message = message;
            answered = true;
            System.out.println("[js] <- " + (code == null ? String.valueOf(value) : "rejected " + code + " " + message));
        }

        @Override public void invoke(Object... args) { answer(args.length == 1 ? args[0] : Arrays.asList(args), null, null); }
        @Override public void resolve(Object value) { answer(value, null, null); }
        @Override public void reject(String code, String message) { answer(null, code, message); }
        @Override public void reject(String code, Throwable throwable) { answer(null, code, String.valueOf(throwable)); }
        @Override public void reject(String code, String message, Throwable throwable) { answer(null, code, message); }
        @Override public void reject(Throwable throwable) { answer(null, "error", String.valueOf(throwable)); }
        @Override public void reject(Throwable throwable, WritableMap userInfo) { answer(userInfo, "error", String.valueOf(throwable)); }
        @Override public void reject(String code, WritableMap userInfo) { answer(userInfo, code, null); }
        @Override public void reject(String code, Throwable throwable, WritableMap userInfo) { answer(userInfo, code, String.valueOf(throwable)); }
        @Override public void reject(String code, String message, WritableMap userInfo) { answer(userInfo, code, message); }
        @Override public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { answer(userInfo, code, message); }
        @Override @Deprecated public void reject(String message) { answer(null, "error", message); }
    }

    /** The bridge's instance as far as the modules meet it: JS modules that print and keep what they receive. */
    private CatalystInstance catalyst() {
        Handler main = new Handler(Looper.getMainLooper());
        MessageQueueThread queue = (MessageQueueThread) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {MessageQueueThread.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "runOnQueue":
                            main.post((Runnable) args[0]);
                            return null;
                        case "callOnQueue":
                            FutureTask<?> task = new FutureTask<>((java.util.concurrent.Callable<?>) args[0]);
                            main.post(task);
                            return task;
                        case "isOnThread":
                            return Looper.myLooper() == Looper.getMainLooper();
                        default:
                            return null;
                    }
                });
        ReactQueueConfiguration queues = (ReactQueueConfiguration) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {ReactQueueConfiguration.class},
                (proxy, method, args) -> method.getName().equals("destroy") ? null : queue);
        return (CatalystInstance) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {CatalystInstance.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getReactQueueConfiguration":
                            return queues;
                        case "getJSModule":
                            return jsModule((Class<?>) args[0]);
                        case "getNativeModule":
                            return args[0] instanceof String ? modules.get(args[0]) : modules.values().stream()
                                    .filter(((Class<?>) args[0])::isInstance).findFirst().orElse(null);
                        case "hasNativeModule":
                            return modules.values().stream().anyMatch(((Class<?>) args[0])::isInstance);
                        case "getNativeModules":
                            return modules.values();
                        case "isDestroyed":
                        case "hasRunJSBundle":
                            return false;
                        default:
                            return null;
                    }
                });
    }

    private Object jsModule(Class<?> type) {
        return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            List<Object> call = new ArrayList<>();
            call.add(type.getSimpleName() + "." + method.getName());
            if (args != null) call.addAll(Arrays.asList(args));
            received.add(call);
            System.out.println("[js] received " + call);
            return null;
        });
    }

    /** The last event of that name that JS received through the device event emitter, or null. */
    public Object[] lastEvent(String name) {
        for (int i = received.size() - 1; i >= 0; i--) {
            List<Object> call = received.get(i);
            if (call.size() > 1 && name.equals(call.get(1))) return call.toArray();
        }
        return null;
    }
}
