package com.braneria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneria.backend.Backend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Steps the video area's tests share: waiting on the app, reading the backend, finding views, a pull. */
public final class VideoTestSupport {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private VideoTestSupport() {
    }

    /** Runs the main looper until the condition holds (5 s at most), as the app's answers arrive. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        await(condition, 5000);
    }

    /** Runs the main looper until the condition holds, for millis at most. */
    public static void await(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The data of the backend's answer to a GET of route (query included) for the session's token. */
    public static JsonElement get(Backend backend, String route, String token) throws IOException {
        return data(HTTP.newCall(new Request.Builder().url(backend.baseUrl() + route).header("token", token).build()));
    }

    /** The data of the backend's answer to a POST of a JSON body. */
    public static JsonElement post(Backend backend, String route, String token, JsonObject body) throws IOException {
        return data(HTTP.newCall(new Request.Builder().url(backend.baseUrl() + route).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()));
    }

    private static JsonElement data(okhttp3.Call call) throws IOException {
        try (okhttp3.Response response = call.execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        }
    }

    /** A short video the signed-in owner of token posts, as the post screen would; answers its id. */
    public static long publish(Backend backend, String token, String title) throws IOException {
        return publish(backend, token, title, 1, backend.baseUrl().replace("gateway/", "files/") + "video/" + title.hashCode() + ".mp4");
    }

    /** The same, of the video at videoUrl, with its author allowing sharing (1) or not (0). */
    public static long publish(Backend backend, String token, String title, int allowShare, String videoUrl) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("title", title);
        body.addProperty("allowShare", allowShare);
        body.addProperty("videoUrl", videoUrl);
        body.addProperty("coverUrl", "");
        body.addProperty("frameUrl", "");
        return post(backend, "platform-live/v1.4/pt/short-videos/action/publish-video", token, body)
                .getAsJsonObject().get("shortVideoId").getAsLong();
    }

    /** A video file uploaded as the post screen does; answers its URL. */
    public static String upload(Backend backend, String token, byte[] video) throws IOException {
        RequestBody form = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("folder", "video")
                .addFormDataPart("file", "video.mp4", RequestBody.create(MediaType.parse("video/mp4"), video)).build();
        return data(HTTP.newCall(new Request.Builder().url(backend.baseUrl() + "platform-support/v1.4/pt/files/action/upload")
                .header("token", token).post(form).build())).getAsString();
    }

    /** A short video of owner's as the backend answers it to the session of token (views, likes, likeFlag, shares). */
    public static JsonObject shortVideo(Backend backend, long owner, long shortVideoId, String token) {
        try {
            JsonElement page = get(backend, "platform-live/v1.4/pt/short-videos/action/show-user-video?pageNo=1&pageSize=50&queryUserId=" + owner, token);
            for (JsonElement video : page.getAsJsonObject().getAsJsonArray("records")) {
                if (video.getAsJsonObject().get("shortVideoId").getAsLong() == shortVideoId) return video.getAsJsonObject();
            }
            return null;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The token of the session SignIn answered. */
    public static String token(JsonObject signIn) {
        return signIn.getAsJsonObject("authInfo").get("token").getAsString();
    }

    /** The activity the app starts from this one next (routes are handed on off the main thread). */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Every view under root of the given class, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    /** The shown text view under root whose text is text, or null. */
    public static TextView withText(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) return view;
        }
        return null;
    }

    /**
     * Forgets the last tap: the app's double-tap guard (ClickThrottle) is static, and Robolectric keeps
     * static state from the previous test, whose last tap may have been on the same control.
     */
    public static void forgetLastTap() {
        org.robolectric.util.ReflectionHelpers.setStaticField(com.braneria.modulebase.util.ClickThrottle.class, "lastClickTime", 0L);
    }

    /** The device is on Wi-Fi, where the players start without asking first. */
    public static void onWifi() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    /** The source a GSY player was set up with. */
    public static String source(com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer player) {
        try {
            java.lang.reflect.Field url = com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer.class.getDeclaredField("mOriginUrl");
            url.setAccessible(true);
            return (String) url.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The device's decoders read the video at path as durationMs of width x height, showing the
     * frames one after another (Robolectric's media player and metadata retriever have no decoder).
     */
    public static void decodesAs(String path, int durationMs, int width, int height, android.graphics.Bitmap... frames) {
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(path);
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(source, new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(durationMs, 0));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, 1, frames[0]);
        for (long ms = 0; ms <= durationMs; ms++) {
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, ms * 1000, frames[(int) Math.min(frames.length - 1, ms * frames.length / Math.max(1, durationMs))]);
        }
    }

    /** The list row (the item view the adapter listens on) that holds view. */
    public static View itemOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** A finger pulling the view down from its top by 300 px and letting go. */
    public static void pullDown(View view) {
        long down = SystemClock.uptimeMillis();
        float[] ys = {10, 40, 310, 310};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent event = MotionEvent.obtain(down, down + 10L * i, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
