/*
 * Registers the library with React Native: building native modules installs a ReactEventSink as
 * the runtime emitter and returns no modules, and the only view manager is a YdkImageViewManager.
 */
package imagecache.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ydk.core.YdkRuntime;
import ydk.react.image.YdkImageViewManager;

public class YdkReactPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call passes a new sink bound to the context supplied to that call.
        YdkRuntime.setEmitter(new ReactEventSink(reactContext));
       return Arrays.asList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.singletonList(new YdkImageViewManager());
    }
}
