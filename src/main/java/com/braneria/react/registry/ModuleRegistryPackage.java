/*
 * Registers this app's React Native native modules and native view managers, which JavaScript then
 * reaches by their getName values. Every module is created fresh for the React context passed to
 * createNativeModules. This class holds no state and shares none between them.
 */
package com.braneria.react.registry;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.braneria.modulebase.react.module.AlbumModule;
import com.braneria.modulebase.react.module.AnimationViewManager;
import com.braneria.modulebase.react.module.GrowingIOModule;
import com.braneria.modulebase.react.module.LoveModule;
import com.braneria.modulebase.react.module.PayModules;
import com.braneria.modulebase.react.module.QRCodeViewManager;
import com.braneria.modulebase.react.module.RSAModule;
import com.braneria.modulebase.react.module.StatusBarModule;
import com.braneria.react.VideoPlayerManager;
import com.caldezo.chat.react.AudioRecordViewManager;
import com.braneria.react.module.CustomerMessageModule;
import com.braneria.react.module.DiscoverModule;
import com.braneria.react.module.ImagePreviewerModule;
import com.braneria.react.module.NativeRouterModule;
import com.braneria.react.module.ShareModule;
import com.braneria.react.module.UserModule;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nonnull;

public class ModuleRegistryPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(@Nonnull ReactApplicationContext reactContext) {
        // A module left out of this list cannot be called from JavaScript. Two modules with the
        // same name conflict unless one allows overriding, as ShareModule does. Arrays.asList
        // gives a fixed-size list.
        return Arrays.asList(
                new NativeRouterModule(reactContext),
                new StatusBarModule(reactContext),
                new UserModule(reactContext),
                new GrowingIOModule(reactContext),
                new AlbumModule(reactContext),
                new PayModules(reactContext),
                new ShareModule(reactContext),
                new ImagePreviewerModule(reactContext),
                new DiscoverModule(reactContext),
                new CustomerMessageModule(reactContext),
                new LoveModule(reactContext),
                new RSAModule(reactContext));
    }

    /**
     * View managers take no context argument and are built anew on each call, in the same
     * fixed-size list form.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The native views JS names: the video player, the frame animation, the QR code and the voice recorder.
        return Arrays.asList(
                new VideoPlayerManager(),
                new AnimationViewManager(),
                new QRCodeViewManager(),
                new AudioRecordViewManager()
        );
    }

}
