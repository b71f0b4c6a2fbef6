/*
 * Checks the cover-frame picker end to end: a signed-in user opens the post page for a clip,
 * starts the cover page for its result, drags the frame slider, confirms, hands the returned cover
 * URL back to the post page and posts. The server's list of that user's videos must then show the
 * new cover URL while keeping the first-frame URL the post page was opened with. Each step waits
 * on the next screen or result before acting, so the calls run in the order the screens would be
 * reached by hand.
 */
package com.braneria.camera.ui;

import static com.braneria.VideoTestSupport.await;
import static com.braneria.VideoTestSupport.forgetLastTap;
import static com.braneria.VideoTestSupport.decodesAs;
import static com.braneria.VideoTestSupport.get;
import static com.braneria.VideoTestSupport.nextStarted;
import static com.braneria.VideoTestSupport.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulerouter.RequestCodes;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Picking another cover frame for the video being posted and uploading it. */
@RunWith(RobolectricTestRunner.class)
public class SelectCoverPageActivityTest {
    /**
     * Started fresh in setUp; the same instance signs the user in and answers the final video
     * query.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        forgetLastTap();
    }

    @After
    public void tearDown() {
        // Sign-in leaves a token and Hawk entries behind; both are cleared so the next test starts
        // signed out.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theChosenFrameIsUploadedAndPostedAsTheCover() throws Exception {
        JsonObject signIn = SignIn.signIn(backend, "13710000341");
        // The user id scopes the final query to this user's own videos.
        long userId = signIn.getAsJsonObject("authInfo").get("userId").getAsLong();
        // A bare Activity stands in as the screen that opens the post page, and its cache folder
        // holds the clip file.
        Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
        File video = new File(preview.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // The clip is 2048 zero bytes; what the app reads from it is set on the next line
            // instead.
            out.write(new byte[2048]);
        }
        // decodesAs is given the clip's path, a length of 3000, a 480 by 640 size and three solid
        // frames.
        decodesAs(video.getPath(), 3000, 480, 640, frame(Color.RED), frame(Color.GREEN), frame(Color.BLUE));
        RouterNavigator.openPostVideo(preview, video.getPath(), "http://localhost/files/file/first.jpg", 3000, 480, 640);
        // The post page is built from the exact intent the router started from the preview, so it
        // receives the path, frame URL, length and size as extras.
        PostVideoActivity post = Robolectric.buildActivity(PostVideoActivity.class, nextStarted(preview)).setup().get();

        post.findViewById(R.id.tv_edit_cover_page).performClick();
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        // Earlier starts are passed over: the cover page is started for its result.
        await(() -> (pick[0] = shadowOf(post).getNextStartedActivityForResult()) != null
                && pick[0].intent.getComponent().getClassName().equals(SelectCoverPageActivity.class.getName()));
        // The request code must be the one encodeRequestCode gives for 2, or the post page would
        // not match the result handed back later.
        assertEquals(RequestCodes.encodeRequestCode(2), pick[0].requestCode);
        SelectCoverPageActivity covers = Robolectric.buildActivity(SelectCoverPageActivity.class, pick[0].intent).setup().get();
        RecyclerView strip = covers.findViewById(R.id.recycler_view);
        // Dragging waits until the strip's adapter holds 9 items.
        await(() -> strip.getAdapter().getItemCount() == 9);

        View frameSlider = covers.findViewById(R.id.thumb_sel_time_view);
        // x is half the slider's width and drag uses half its height, so the touch lands in the
        // middle of the view.
        drag(frameSlider, frameSlider.getWidth() / 2f);
        covers.findViewById(R.id.tv_ok).performClick();
        await(covers::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(covers).getResultCode());
        Intent chosen = shadowOf(covers).getResultIntent();
        String coverUrl = chosen.getStringExtra("cover_url");
        // The URL itself is the failure message, so a wrong host or path shows up directly.
        assertTrue(coverUrl, coverUrl.contains("/files/image/"));

        // The result goes back with the same intent that was started for it, reaching the post
        // page's result handling as the cover page's answer.
        shadowOf(post).receiveResult(pick[0].intent, Activity.RESULT_OK, chosen);
        ((EditText) post.findViewById(R.id.et_title)).setText("换个封面");
        post.findViewById(R.id.fl_post_video).performClick();
        // A fragment tagged post_video is taken as the sign that the post was sent before the
        // server is queried.
        await(() -> post.getSupportFragmentManager().findFragmentByTag("post_video") != null);
        JsonObject posted = get(backend, "platform-live/v1.4/pt/short-videos/action/show-user-video?pageNo=1&pageSize=20&queryUserId=" + userId,
                token(signIn)).getAsJsonObject().getAsJsonArray("records").get(0).getAsJsonObject();
        // The posted cover is the one chosen on the cover page, while the frame URL stays the one
        // the post page was opened with.
        assertEquals(coverUrl, posted.get("coverUrl").getAsString());
        assertEquals("http://localhost/files/file/first.jpg", posted.get("frameUrl").getAsString());
    }

    /** A finger putting the cover frame down at x on the thumbnail strip. */
    private static void drag(View slider, float x) {
        // All three events share one down time, which is how MotionEvent ties them into a single
        // gesture.
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Each event takes the current time as its event time and the same x, so the finger
            // goes down, moves in place and lifts at one spot.
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, slider.getHeight() / 2f, 0);
            slider.dispatchTouchEvent(event);
            // Each event is recycled once dispatched, since obtain takes it from a shared pool.
            event.recycle();
        }
    }

    private static Bitmap frame(int color) {
        // 48 by 64 keeps the 3:4 shape of the 480 by 640 clip.
        Bitmap frame = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        return frame;
    }
}
