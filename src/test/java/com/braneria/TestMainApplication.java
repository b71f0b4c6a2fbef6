package com.braneria;

import com.braneria.backend.Backend;
import com.valdaren.network.http.HttpClient;
import com.valdaren.network.http.retrofit.RetrofitClient;
import com.braneria.utils.UnreadMsgInstance;
import com.valdaren.database.DAOManager;
import com.facebook.soloader.SoLoader;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * MainApplication as the tests run it. Before its onCreate: the backend stand-in on localhost is
 * started, so the HttpClient that MainApplication creates points at it; SoLoader is put in test
 * mode, because its init reads the native library folder, which Robolectric leaves unset; and the
 * previous test's default EventBus and file provider roots are dropped, because Robolectric keeps static state
 * between tests while the app installs its EventBus once per process. After it, React Native's native
 * library failures are kept from the app's crash handler, which would end the test JVM, and the
 * unread-message singleton that a previous test created is given this app's database tables, as
 * a new process would create it. After the test, its requests still under way are let finish, so that their
 * answers are dropped with its main looper instead of reaching the next test's.
 */
public class TestMainApplication extends MainApplication implements TestLifecycleApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        try {
            Backend.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // A previous test's thread that asks for the default EventBus waits until the app has installed its own.
        synchronized (EventBus.class) {
            try {
                Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
                defaultInstance.setAccessible(true);
                defaultInstance.set(null, null);
                // The file provider keeps each authority's roots, which lie in the previous test's own folders.
                Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
                fileRoots.setAccessible(true);
                ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
        try {
            Object unread = UnreadMsgInstance.Companion.getInstance();
            for (Field field : unread.getClass().getDeclaredFields()) {
                for (Method table : DAOManager.class.getMethods()) {
                    if (table.getName().startsWith("get") && table.getReturnType() == field.getType()) {
                        field.setAccessible(true);
                        field.set(unread, table.invoke(DAOManager.getInstance()));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Thread.UncaughtExceptionHandler appHandler = Thread.getDefaultUncaughtExceptionHandler();
        // React Native's bridge thread needs native libraries that the JVM can't load; that
        // failure stays on its thread instead of closing the app through the crash handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            if (!(e instanceof UnsatisfiedLinkError)) {
                // Printed first: the app's handler ends the process, and with it the test run.
                e.printStackTrace();
                appHandler.uncaughtException(thread, e);
            }
        });
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Field retrofit = RetrofitClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            Dispatcher requests = ((OkHttpClient) ((Retrofit) retrofit.get(HttpClient.INSTANCE.getClient())).callFactory()).dispatcher();
            long end = System.currentTimeMillis() + 5000;
            while (requests.runningCallsCount() + requests.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            // The answers' hand-over to the main thread.
            Thread.sleep(50);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
