package com.braneria.takesingle;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.braneria.AppLaunch;
import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.react.module.NativeRouterModule;
import com.braneria.ui.main.activity.MainActivity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The marriage and take-single screens' tests: a signed-in user with a profile, the main screen's tabs, waiting. */
public final class TakeSingleScreens {
    private TakeSingleScreens() {
    }

    /**
     * Signs a phone in, gives its user the profile fields (as the profile screens would save them) and keeps the
     * session and the user as the login does; the home tips count as seen today.
     */
    public static UserEntity signIn(Backend backend, String phone, String profile) throws Exception {
        AuthInfoEntity auth = new Gson().fromJson(SignIn.signIn(backend, phone).get("authInfo"), AuthInfoEntity.class);
        Hawk.put("AUTH_TOKEN", auth);
        String base = backend.baseUrl() + "braneria-user/";
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(base + "1.5/pt/member-basic-infos/action/updateByUserId").header("token", auth.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), profile)).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(base + "v1.5/pt/member-basic-infos/action/selectByUserId?userId=" + auth.getUserId())
                .header("token", auth.getToken()).build()).execute().body().string();
        UserEntity user = new Gson().fromJson(new Gson().fromJson(body, JsonObject.class).get("data"), UserEntity.class);
        Hawk.put("user_info", user);
        return user;
    }

    /** The main screen as the app's start opens it for the signed-in user (the home tips already seen today). */
    public static MainActivity openMain() throws InterruptedException {
        Intent intent = AppLaunch.throughGuide();
        UserPrefs.incrementNewbieCount(UserPrefs.TYPE_0);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Taps a tab of the main screen's bar (0 home ... 3 marriage) and waits for its page. */
    public static void openTab(MainActivity main, int index) {
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navMain)).getChildAt(0);
        row.getChildAt(index).performClick();
        idle();
        if (((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem() != index) throw new AssertionError("tab " + index);
    }

    /** Opens a native screen by its React Native name, as the JS side does through NativeRouter.push. */
    public static void openNative(Activity from, String componentName) {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(from);
        JavaOnlyMap route = new JavaOnlyMap();
        route.putString("componentName", componentName);
        new NativeRouterModule(context).push(componentName, route, new PromiseImpl(null, null));
    }

    /** The first shown view of a type in the activity's window (popups are laid over its content), or null. */
    public static <T extends View> T find(Activity activity, Class<T> type) {
        return find(activity.getWindow().getDecorView(), type);
    }

    public static <T extends View> T find(View root, Class<T> type) {
        List<View> views = new ArrayList<>();
        views.add(root);
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (type.isInstance(view) && view.isShown()) return type.cast(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }

    /** The shown TextView whose text is text, or null. */
    public static TextView text(View root, String text) {
        List<View> views = new ArrayList<>();
        views.add(root);
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return (TextView) view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }

    /** A picture in the app's cache as a picker hands it back: a content Uri (of the app's FileProvider) typed image/png. */
    public static Uri picture(Context context, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        try {
            // FileProvider keeps each authority's roots for the process; each test has a data folder of its own.
            java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** The list item (a RecyclerView's child) that holds a view. */
    public static View itemOf(View view) {
        View item = view;
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        return item;
    }

    /** The texts shown under a view, for a failing test's message. */
    public static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        List<View> views = new ArrayList<>();
        views.add(root);
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view instanceof TextView && view.isShown()) texts.append('[').append(((TextView) view).getText()).append(']');
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return texts.toString();
    }

    /** Sets the first columns of the option picker dialog on top and presses its submit button. */
    public static void pick(int... values) {
        List<View> views = new ArrayList<>();
        views.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        int column = 0;
        Button submit = null;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof NumberPicker && column < values.length) ((NumberPicker) view).setValue(values[column++]);
            if (view instanceof Button) submit = (Button) view;
            if (view instanceof ViewGroup) {
                for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) views.add(((ViewGroup) view).getChildAt(c));
            }
        }
        submit.performClick();
        idle();
    }

    /** The next activity started from the given one or the application, waited for. */
    public static Intent started(Activity activity) throws InterruptedException {
        return await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        });
    }

    public static <T> T await(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        T result = value.get();
        while (result == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
            result = value.get();
        }
        assertNotNull("timed out", result);
        return result;
    }

    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
