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

import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return auth;
    }

    /** The screen of that class that the activity starts (waiting for it), created as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity from, Class<T> screen) throws InterruptedException {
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
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    /** The texts the screen shows (visible TextViews, buttons included). */
    static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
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
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
