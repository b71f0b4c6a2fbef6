package com.braneria.ui.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import com.braneria.SignIn;
import com.braneria.react.module.NativeRouterModule;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Steps the profile, settings and search tests share: sign-ins, calls on the backend as a user, waiting and taps. */
public final class UserSteps {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private UserSteps() {
    }

    /** Signs the phone in as the app's session (token, Hawk AUTH_TOKEN and user_info); returns the login's authInfo. */
    public static AuthInfoEntity signIn(Backend backend, String phone) throws IOException {
        AuthInfoEntity auth = new Gson().fromJson(SignIn.signIn(backend, phone).get("authInfo"), AuthInfoEntity.class);
        Hawk.put("AUTH_TOKEN", auth);
        return auth;
    }

    /**
     * Signs the phone in and sets the user's profile on the backend (a JSON object of fields, as the profile
     * screens save them), then keeps the updated user in Hawk user_info.
     */
    public static AuthInfoEntity signIn(Backend backend, String phone, String profile) throws IOException {
        AuthInfoEntity auth = signIn(backend, phone);
        call(backend, auth.getToken(), "braneria-user/1.5/pt/member-basic-infos/action/updateByUserId", profile);
        JsonObject user = call(backend, auth.getToken(),
                "braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId?userId=" + auth.getUserId(), null)
                .getAsJsonObject("data");
        Hawk.put("user_info", new Gson().fromJson(user, UserEntity.class));
        return auth;
    }

    /** The envelope of a GET (body null) or a JSON POST on the backend with the token of a session. */
    public static JsonObject call(Backend backend, String token, String route, String body) throws IOException {
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + route).header("token", token);
        if (body != null) request.post(RequestBody.create(MediaType.parse("application/json"), body));
        return JsonParser.parseString(HTTP.newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    /** The same call with the app's current session. */
    public static JsonObject call(Backend backend, String route, String body) throws IOException {
        return call(backend, TokenCache.INSTANCE.getHttpHeader().getToken(), route, body);
    }

    /** Idles the main looper until the condition holds (at most 5 s), as the backend answers on other threads. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Taps a view once the main looper is idle (Butter Knife drops a tap that follows another before that). */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The next activity the app starts (through ARouter too, whose interceptors run off the main thread). */
    public static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Creates and shows the activity that an intent the app started names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sets the columns of the picker dialog on top and presses its submit button. */
    public static void pick(int... values) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        int column = 0;
        Button submit = null;
        for (View v : views) {
            if (v instanceof NumberPicker && column < values.length) ((NumberPicker) v).setValue(values[column++]);
            if (v instanceof Button) submit = (Button) v;
        }
        submit.performClick();
    }

    /** The view and every view under it. */
    public static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** What the JS side does with NativeRouter.push(componentName) on a screen of the activity (the bridge can't run here). */
    public static void jsPush(Activity current, String componentName) {
        jsPush(current, componentName, new JavaOnlyMap());
    }

    /** The same push with the JS page's passProps. */
    public static void jsPush(Activity current, String componentName, JavaOnlyMap passProps) {
        ReactApplicationContext context = new ReactApplicationContext(current);
        context.onHostResume(current);
        new NativeRouterModule(context).push("js", JavaOnlyMap.of("componentName", componentName, "componentId", "js",
                "passProps", passProps), new PromiseImpl(null, null));
    }

    /** The text of a view in the list's row at a position, once the list has laid the row out. */
    public static String rowText(androidx.recyclerview.widget.RecyclerView list, int position, int id) throws InterruptedException {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((android.widget.TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Presses the confirm button of the alert dialog the activity shows (AlertDialogFragment). */
    public static void confirmAlert(androidx.fragment.app.FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment alert =
                (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("alertDialogFragment");
        tap(alert.getDialog().findViewById(com.braneria.R.id.tv_confirm));
    }
}
