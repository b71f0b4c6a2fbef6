package com.braneria;

import com.braneria.backend.Backend;
import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * MainApplication as the tests run it. Before its onCreate: the backend stand-in on localhost is
 * started, so the HttpClient that MainApplication creates points at it; SoLoader is put in test
 * mode, because its init reads the native library folder, which Robolectric leaves unset; and the
 * previous test's default EventBus is dropped, because Robolectric keeps static state between
 * tests while the app installs its EventBus once per process. After it, React Native's native
 * library failures are kept from the app's crash handler, which would end the test JVM.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            Backend.start();
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        // React Native's bridge thread needs native libraries that the JVM can't load; that
        // failure stays on its thread instead of closing the app through the crash handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (!(e instanceof UnsatisfiedLinkError)) {
                appHandler.uncaughtException(thread, e);
            }
        });
    }
}
