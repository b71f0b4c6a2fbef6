/*
 * Implements the core event emitter interface for React Native by converting each payload with
 * ReactBridgeUtils.toNativeValue and emitting it under the given name on the JavaScript device
 * event emitter of the held application context.
 */
package imagecache.react;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import ydk.core.EventEmitter;

public class ReactEventSink implements EventEmitter {
    private ReactApplicationContext reactContext;
    public ReactEventSink(ReactApplicationContext context) {
        this.reactContext = context;
    }

    @Override
    public void emit(String eventName, Object paramData) {
        Object nativeValue = ReactBridgeUtils.toNativeValue(paramData);
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, nativeValue);
    }
}
