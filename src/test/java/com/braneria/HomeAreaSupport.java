package com.braneria;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.braneria.api.BraneriaApiService;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.util.DictUtils;
import com.braneria.modulebase.util.UserPrefs;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.HttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Steps the home and guest screens' tests share: a member signed in with a gender, and waits on the main looper. */
public final class HomeAreaSupport {
    private HomeAreaSupport() {
    }

    public static BraneriaApiService api() {
        return HttpClient.INSTANCE.getClient().createService(BraneriaApiService.class);
    }

    /**
     * Signs in with the given gender set as the gender step sets it, and keeps the session as the
     * login screen does (the main screen starts behind it).
     */
    public static AuthInfoEntity signIn(Backend backend, String phone, int gender) throws Exception {
        SignIn.signIn(backend, phone);
        Map<String, Object> query = new HashMap<>();
        query.put("gender", gender);
        api().setUserGender(query).blockingFirst();
        AuthInfoEntity auth = new Gson().fromJson(SignIn.signIn(backend, phone).get("authInfo"), AuthInfoEntity.class);
        Hawk.put("AUTH_TOKEN", auth);
        // As the launcher leaves them: the option dictionaries and the newbie flags.
        DictUtils.saveDictBatch(api().getDictBatch().blockingFirst().getData());
        UserPrefs.resetFirstNewbieFlags();
        return auth;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The activity next started from the given one (ARouter's interceptors run first, off the main thread). */
    public static Intent awaitStarted(Activity from, String className) throws InterruptedException {
        Intent[] started = new Intent[1];
        awaitMain(() -> {
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(className)) {
                started[0] = next;
            }
            return started[0] != null;
        });
        assertNotNull(className + " not started", started[0]);
        return started[0];
    }

    /** The view in the tree showing exactly the text, or null. */
    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
