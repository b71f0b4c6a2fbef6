package com.braneria.receiver.jpush;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The JPush native module JPushPackage registers; it keeps the React context the push receiver
 * (JPushModuleReceiver.sendEvent) emits its events through.
 */
public class JPushModule extends ReactContextBaseJavaModule {

    public static ReactApplicationContext reactContext;

    public JPushModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        return "JPushModule";
    }
}
