/*
 * Static runtime hub: setup stores the Application and parses the JSON config, and getApplication
 * only works after that. getInstance builds and caches one object per class name, filling
 * constructor parameters by type: the Application for Application or Context, a config object for
 * YdkConfigNode types, and recursively built modules for YdkModule types. dispatchActivityResult
 * passes activity results to the cached objects. Permission requests are wrapped in Observables
 * that create a PermissionRequest for the activity.
 */
package ydk.core;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ydk.annotations.YdkConfigNode;
import ydk.annotations.YdkModule;
import ydk.core.permissions.PermissionRequest;
import ydk.core.permissions.PermissionResult;

public class YdkRuntime {

    private static Application application;
    private static boolean initialized = false;
    /**
     * setup does not set this; it stays null until setEmitter is called.
     */
    private static EventEmitter emitter;

    /**
     * Keyed by fully qualified class name. Holds each object that getInstance built without error.
     */
    static HashMap<String, Object> instances = new HashMap<>();

    public static Application getApplication() {
        // Calling this before setup throws.
        if (!initialized) {
            throw new IllegalArgumentException("应用 没有调用 setup(Application application, String ydkConfig) 方法");
        }
        return application;
    }

    public static void setEmitter(EventEmitter newEmitter) {
        emitter = newEmitter;
    }

    public static EventEmitter getEmitter() {
        return emitter;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getInstance(Class<T> clazz) {
        String qualifiedName = clazz.getName();
        if (instances.containsKey(qualifiedName)) {
            return (T) instances.get(qualifiedName);
        }
        // Uses the first public constructor in reflection order, and with several constructors the
        // choice is unspecified.
        Constructor<?> constructor = clazz.getConstructors()[0];
        Class[] params = constructor.getParameterTypes();
        Object[] paramValues = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            Class type = params[i];
            // Both checks ask whether the parameter is a supertype, so parameters typed
            // Application, Context or Object all receive the application.
            if (type.isAssignableFrom(Application.class) || type.isAssignableFrom(Context.class)) {
                paramValues[i] = application;
            } else {
                YdkConfigNode configNode = (YdkConfigNode) type.getAnnotation(YdkConfigNode.class);
                if (configNode != null) {
                    // Calls load directly rather than ConfigLoader.get, so each parameter gets a
                    // freshly built config object.
                    paramValues[i] = ConfigLoader.load(type, configNode.name());
                } else {
                    YdkModule ydkModule = (YdkModule) type.getAnnotation(YdkModule.class);
                    if (ydkModule != null) {
                        // Module dependencies are built or fetched through the same cache. A
                        // parameter of none of these kinds is passed as null.
                        paramValues[i] = getInstance(type);
                    }
                }
            }
        }
        Object instance = null;
        try {
            instance = constructor.newInstance(paramValues);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // If construction throws, the trace is printed and null is returned without being cached,
        // so later calls retry.
        if (instance != null) {
            instances.put(qualifiedName, instance);
        }
        return (T) instance;
    }

    public static Observable<Boolean> requestPermissions(Activity activity, String... permissions) {
        // A single permission is paired with WRITE_EXTERNAL_STORAGE, so requesting only CAMERA
        // asks for CAMERA and storage. Zero permissions, or two and more, pass through unchanged.
        if (permissions.length == 1) {
            permissions = new String[]{permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        final String[] actualPermissions = permissions;
        // The emitted array is ignored; it only starts the chain, so each subscription creates a
        // new PermissionRequest. subscribeOn puts that subscription on the Android main thread.
        return Observable.just(permissions)
                .flatMap(strings ->
                        Observable.just(new PermissionRequest(activity)))
                .flatMap(permissionsRequest -> permissionsRequest.request(actualPermissions))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same flow as requestPermissions, but emits the list of per-permission results from
     * requestResults.
     */
    public static Observable<List<PermissionResult>> requestPermissionResults(Activity activity, String... permissions) {
        if (permissions.length == 1) {
            permissions = new String[]{permissions[0], Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        final String[] actualPermissions = permissions;
        return Observable.just(permissions)
                .flatMap(strings -> Observable.just(new PermissionRequest(activity)))
                .flatMap(permissionsRequest
                        -> permissionsRequest.requestResults(actualPermissions))
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public static void dispatchActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each cached instance that implements ActivityResultListener is called, in HashMap order.
        // Objects not built by getInstance are never reached.
        for (Map.Entry<String, Object> entry : instances.entrySet()) {
            if (entry.getValue() instanceof ActivityResultListener) {
                ActivityResultListener listener = (ActivityResultListener) entry.getValue();
                listener.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    public static void setup(Application app, String ydkConfig) {
        // initialized and application are set before parsing, so they stay set even if the config
        // fails to parse.
        initialized = true;
        application = app;
        ConfigLoader.parseConfig(ydkConfig);
    }
}
