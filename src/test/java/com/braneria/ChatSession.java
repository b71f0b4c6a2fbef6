package com.braneria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * For the chat tests: a user signed in as the login screen leaves one (the session in Hawk, the IM
 * client logged in with the user id), the screens the app starts, and the texts they show.
 */
public final class ChatSession {
    private static final List<Intent> PASSED_OVER = new ArrayList<>();
    private ChatSession() {
    }

    /** Signs the phone in (see SignIn) and logs the IM client in as that user, in place of whoever was. */
    public static long signIn(Backend backend, String phone) throws Exception {
        PASSED_OVER.clear();
        AuthInfoEntity auth = new Gson().fromJson(SignIn.signIn(backend, phone).get("authInfo"), AuthInfoEntity.class);
        Hawk.put("AUTH_TOKEN", auth);
        UserPrefs.resetFirstNewbieFlags();
        String account = String.valueOf(auth.getUserId());
        imLogin(account);
        return auth.getUserId();
    }

    /** The IM login of one device: the last account logs out first. */
    public static void imLogin(String account) {
        NIMClient.getService(AuthService.class).logout();
        LoginInfo info = new LoginInfo(account, account);
        NimUIKit.login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Hawk.put("yx_login_info", param);
            }

            @Override
            public void onFailed(int code) {
                throw new IllegalStateException("IM login failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                throw new IllegalStateException(exception);
            }
        });
    }

    /** The activity the app starts next (from any context), created and shown; waits for ARouter's thread. */
    public static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        return nextController(type).get();
    }

    /** next, with the controller that drives the activity's lifecycle. */
    public static <T extends Activity> ActivityController<T> nextController(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(type)).setup();
    }

    /** The intent of the activity of that type the app starts next; others started meanwhile are kept for later calls. */
    public static Intent started(Class<? extends Activity> type) throws InterruptedException {
        List<Intent> found = new ArrayList<>();
        awaitMain(() -> {
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                PASSED_OVER.add(intent);
            }
            for (Intent intent : PASSED_OVER) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found.add(intent);
                    break;
                }
            }
            return !found.isEmpty();
        });
        if (found.isEmpty()) {
            throw new AssertionError(type.getSimpleName() + " was not started");
        }
        PASSED_OVER.remove(found.get(0));
        return found.get(0);
    }

    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown texts under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root instanceof TextView && root.isShown()) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view of that type under root, depth first. */
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list row (the RecyclerView's child, or the part of it that takes clicks) that shows text. */
    public static void clickRow(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("no row shows " + text + ": " + texts(root));
        }
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown view under root whose text is text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
