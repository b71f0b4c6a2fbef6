/*
 * Sends named events with map payloads from native code to JavaScript through the device event
 * emitter of the current React context, which is reached through a host that may be null. The two
 * component helpers build a payload with componentId and componentName and pass it to emit. emit
 * silently drops the event when the host or its instance manager is missing, and retries once
 * after a short delay when the React context is not ready yet.
 */
package imagecache.react;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class EventEmitter {

    private static final String COMPONENT_DID_APPEAR = "componentDidAppear";
    private static final String COMPONENT_DID_DISAPPEAR = "componentDidDisappear";

    @Nullable
    private ReactNativeHost reactNativeHost;

    public EventEmitter(@Nullable ReactNativeHost reactNativeHost) {
        this.reactNativeHost = reactNativeHost;
    }

    /**
     * When the context is missing, the retry is posted through new Handler(), which binds to the
     * calling thread's Looper, so that path needs a thread with a Looper and runs the retry there.
     */
    public void emit(String eventName, WritableMap params) {
        if (reactNativeHost == null) return;
        ReactInstanceManager instanceManager = reactNativeHost.getReactInstanceManager();
        if (instanceManager == null) return;

        ReactContext reactContext = instanceManager.getCurrentReactContext();
        if (reactContext == null) {
            // 上下文尚未就绪时延迟重试一次
            new Handler().postDelayed(()-> {
                ReactContext context = instanceManager.getCurrentReactContext();
                // After the single 100 ms retry the event is logged and dropped with no further
                // attempt, so events sent before the context exists can be lost.
                if (context == null) {
                    Log.e("EventEmitter", "emit: reactContext is null");
                    return;
                }
                context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                        .emit(eventName, params);
            }, 100);
        } else {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit(eventName, params);
        }
    }

    /**
     * For example, ("c1", "Home") emits componentDidAppear with {componentId: "c1", componentName:
     * "Home"}.
     */
    public void emitComponentDidAppear(String componentId, String componentName) {
        WritableMap map = Arguments.createMap();
        map.putString("componentId", componentId);
        map.putString("componentName", componentName);
        emit(COMPONENT_DID_APPEAR, map);
    }

    public void emitComponentDidDisappear(String componentId, String componentName) {
        WritableMap map = Arguments.createMap();
        map.putString("componentId", componentId);
        map.putString("componentName", componentName);
        emit(COMPONENT_DID_DISAPPEAR, map);
    }
}
