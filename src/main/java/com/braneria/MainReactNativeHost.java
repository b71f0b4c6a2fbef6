/*
 * Configures the React Native runtime for the application: the autolinked package list plus the
 * app's own native packages, the JavaScript entry module name, and whether developer support is
 * on. MainApplication creates the instance it uses in a field initialiser.
 */
package com.braneria;

import android.app.Application;

import com.facebook.react.PackageList;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.braneria.modulebase.react.packages.NativePickerPackage;
import com.braneria.react.registry.ModuleRegistryPackage;
import com.braneria.receiver.jpush.JPushPackage;
import com.valdaren.network.react.YdkNetworkPackage;

import java.util.List;

import imagecache.react.YdkReactPackage;

public class MainReactNativeHost extends ReactNativeHost {

    protected MainReactNativeHost(Application application) {
        super(application);
    }

    @Override
    protected List<ReactPackage> getPackages() {
        // Autolinked packages come first, and the app's five hand-registered packages are appended
        // after them.
        List<ReactPackage> packages = new PackageList(this).getPackages();
        packages.add(new ModuleRegistryPackage());
        packages.add(new YdkReactPackage());
        packages.add(new YdkNetworkPackage());
        packages.add(new NativePickerPackage());
        packages.add(new JPushPackage());
        return packages;
    }

    @Override
    protected String getJSMainModuleName() {
        return "index";
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // With developer support off, the host does not load JavaScript from a development server.
        return false;
    }

}
