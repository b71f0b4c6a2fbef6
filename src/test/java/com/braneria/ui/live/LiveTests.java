package com.braneria.ui.live;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alivc.rtc.AliRtcEngine;
import butterknife.internal.DebouncingOnClickListener;

import com.braneria.SignIn;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.utils.LiveInviteQueue;
import com.valdaren.network.http.token.TokenCache;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the live-room tests share: the app's sign-in, the room's permissions, following started screens. */
final class LiveTests {
    private LiveTests() {
    }

    /** Signs the app in as a phone (the session kept as the login screen keeps it) and grants camera and mic. */
    static AuthInfoEntity signIn(Backend backend, String phone) throws Exception {
        AuthInfoEntity auth = new Gson().fromJson(SignIn.signIn(backend, phone).get("authInfo"), AuthInfoEntity.class);
        Hawk.put("AUTH_TOKEN", auth);
        UserPrefs.resetFirstNewbieFlags();
        // The IM login the login screen makes (LoginInputCodePresenter): the room's chat room needs it.
        String account = String.valueOf(auth.getUserId());
        NimUIKit.login(new LoginInfo(account, account), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo info) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return auth;
    }

    /** The screen of that class that the activity starts (waiting for it), created as the system would. */
    static <T extends Activity> T opened(Activity from, Class<T> screen) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(screen, started(from, screen)).setup();
        OPENED.add(controller);
        return controller.get();
    }

    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** The main screen, as the app's start opens it for a signed-in user. */
    static ActivityController<MainActivity> main() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        OPENED.add(main);
        return main;
    }

    /** The intent with which the activity starts a screen of that class (waiting for it). */
    static Intent started(Activity from, Class<? extends Activity> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        awaitMain(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        assertNotNull(screen.getSimpleName() + " was not started", found[0]);
        return found[0];
    }

    /** Clicks the last shown view with that id (a popup's comes after the screen's own views). */
    static void click(Activity activity, int id) {
        press(last(activity, id));
    }

    /**
     * A tap on the view, a person's while apart from the last one: ButterKnife's click debounce, a static flag that its
     * handler on the first test's main looper turns back on, is on again; the looper then runs what the tap posted.
     */
    static void press(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view measured and laid out on a phone-sized screen, so that a list shows its rows (the looper's clock
     * stands still here, and no frame lays the screen out).
     */
    static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The last shown view with that id. */
    @SuppressWarnings("unchecked")
    static <T extends View> T last(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        find(activity.getWindow().getDecorView(), id, found);
        assertNotNull("no view shown with that id", found.isEmpty() ? null : found);
        return (T) found.get(found.size() - 1);
    }

    /** The shown views with that id under a view. */
    static List<View> shown(View root, int id) {
        List<View> found = new ArrayList<>();
        find(root, id, found);
        return found;
    }

    private static void find(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** A GET of the API with the app's own session, answering the envelope. */
    static JsonObject appGet(Backend backend, String route) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + route)
                .header("token", TokenCache.INSTANCE.getHttpHeader().getToken()).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** A POST of a JSON body with the app's own session, answering the envelope. */
    static JsonObject appPost(Backend backend, String route, JsonObject body) throws IOException {
        Request request = new Request.Builder().url(backend.baseUrl() + route)
                .header("token", TokenCache.INSTANCE.getHttpHeader().getToken())
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString())).build();
        return JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** What the tests leave in the app's process-wide state: the screens still open, the queued invites. */
    static void reset() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException leftOver) {
            // what the test left queued failed; the test has failed on it already
        }
        // The screens a test opened close as the system closes them (a room leaves its chat room and channel).
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = OPENED.get(i);
            try {
                controller.get().finish();
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // closed by the test itself
            }
        }
        OPENED.clear();
        ActivityStack.getInstance().finishAllActivities();
        // The RTC engine is one per process; the next test's room starts with a new one.
        AliRtcEngine.getInstance(RuntimeEnvironment.getApplication(), null).destroy();
        LiveInviteQueue.getInstance().clear();
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    /** The texts the screen shows (visible TextViews, buttons included). */
    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        awaitMain(condition, 8000);
    }

    static void awaitMain(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
