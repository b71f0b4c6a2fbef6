package com.braneria;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.react.module.NativeRouterModule;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** What the pay and order tests do between the screens: sign in, wait for the main thread, follow a start, ask the backend. */
public final class Flows {
    private Flows() {
    }

    /** Signs in (SignIn) and keeps the session as the login screen does. */
    public static AuthInfoEntity signIn(Backend backend, String phone) throws IOException {
        AuthInfoEntity auth = new Gson().fromJson(SignIn.signIn(backend, phone).get("authInfo"), AuthInfoEntity.class);
        Hawk.put("AUTH_TOKEN", auth);
        return auth;
    }

    /** Idles the main looper until condition holds (up to 5 s); true if it did. */
    public static boolean awaitMain(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** The next activity that from starts whose class is className (ARouter's starts come off the main thread). */
    public static Intent started(Activity from, String className) throws InterruptedException {
        return started(from, next -> next.getComponent() != null && className.equals(next.getComponent().getClassName()));
    }

    /** The next start of from that is wanted. */
    public static Intent started(Activity from, Predicate<Intent> wanted) throws InterruptedException {
        Intent[] found = new Intent[1];
        awaitMain(() -> {
            Intent next;
            while (found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null) {
                if (wanted.test(next)) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens a native screen as the JS side does, through NativeRouter with its RN name; the intent started. */
    public static Intent openNative(Activity from, String rnName) {
        ReactApplicationContext react = new ReactApplicationContext(from.getApplication());
        react.onHostResume(from);
        new NativeRouterModule(react).push(rnName, JavaOnlyMap.of("componentName", rnName), new PromiseImpl(null, null));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Clicks the view with id in the activity's window (popups included), once it is there. */
    public static void click(Activity activity, int id) throws InterruptedException {
        awaitMain(() -> activity.getWindow().getDecorView().findViewById(id) != null);
        activity.getWindow().getDecorView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a finger would: at the centre of where it shows on the screen, through the activity's window. */
    public static void tapOnScreen(Activity activity, View view) {
        Rect shown = new Rect();
        assertTrue("shown on screen", view.getGlobalVisibleRect(shown));
        tapAt(activity, shown.exactCenterX(), shown.exactCenterY());
    }

    /** A finger's tap (down and up) at a point of the screen, which the activity's window hands to the view there. */
    public static void tapAt(Activity activity, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            activity.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a text (a snackbar's, say) to show in the activity's window. */
    public static boolean shows(Activity activity, String text) throws InterruptedException {
        return awaitMain(() -> hasText(activity.getWindow().getDecorView(), text));
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Waits for a toast with text. */
    public static boolean toast(String text) throws InterruptedException {
        return awaitMain(() -> ShadowToast.showedToast(text));
    }

    /** The item view of a list row, the list laid out as on a phone screen. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A seeded matchmaker (1-5) signs in; the matchmaker's user id. */
    public static long matchmaker(Backend backend, int which) throws IOException {
        signIn(backend, "1366600000" + which);
        return 30000 + which;
    }

    /**
     * An order of the signed-in user with matchmakerId, for a date with oppositeId, paid with a service card
     * that the user first buys (the test's own payment, as the pay sheet would make it): its number.
     */
    public static String order(Backend backend, long matchmakerId, long oppositeId) throws IOException {
        buyServiceCard(backend);
        JsonObject order = new JsonObject();
        order.addProperty("matchmakerId", matchmakerId);
        order.addProperty("oppositeSexId", oppositeId);
        return post(backend, "platform-wallet/v1.4/pt/blind-date-orders/action/create-order", order).getAsString();
    }

    /** The signed-in user buys a service card, paid. */
    public static void buyServiceCard(Backend backend) throws IOException {
        JsonObject buy = new JsonObject();
        buy.addProperty("payChannel", 1);
        buy.addProperty("paySource", 2);
        JsonObject payOrder = post(backend, "platform-wallet/v1.5/pt/blind-date-orders/action/submit-matchmaker", buy).getAsJsonObject();
        PayTask.payNext();
        new PayTask(null).pay(payOrder.getAsJsonObject("ext").get("orderStr").getAsString(), true);
    }

    /** The signed-in side of an order moves it to status (as another of that user's devices would). */
    public static JsonElement setOrderStatus(Backend backend, String orderNo, int status) throws IOException {
        return get(backend, "platform-wallet/v1.5/pt/vip-blind-date-orders/action/update-blind-date-order?orderNo=" + orderNo
                + "&orderStatus=" + status);
    }

    /** The data of a GET to the backend as the signed-in user. */
    public static JsonElement get(Backend backend, String routeAndQuery) throws IOException {
        return call(new Request.Builder().url(backend.baseUrl() + routeAndQuery));
    }

    /** The data of a POST of body to the backend as the signed-in user. */
    public static JsonElement post(Backend backend, String route, JsonObject body) throws IOException {
        return call(new Request.Builder().url(backend.baseUrl() + route)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())));
    }

    private static JsonElement call(Request.Builder request) throws IOException {
        String body = new OkHttpClient().newCall(request.header("token", TokenCache.INSTANCE.getHttpHeader().getToken()).build())
                .execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().get("data");
    }
}
