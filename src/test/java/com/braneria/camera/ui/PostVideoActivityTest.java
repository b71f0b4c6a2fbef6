package com.braneria.camera.ui;

import static com.braneria.VideoTestSupport.await;
import static com.braneria.VideoTestSupport.forgetLastTap;
import static com.braneria.VideoTestSupport.get;
import static com.braneria.VideoTestSupport.nextStarted;
import static com.braneria.VideoTestSupport.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.service.UploadService;
import com.braneria.modulebase.util.RouterNavigator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Posting the recorded video with its title; the post then shows in the user's videos. */
@RunWith(RobolectricTestRunner.class)
public class PostVideoActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        forgetLastTap();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theVideoIsUploadedPostedAndListedAmongTheUsersVideos() throws Exception {
        JsonObject signIn = SignIn.signIn(backend, "13710000351");
        long userId = signIn.getAsJsonObject("authInfo").get("userId").getAsLong();
        Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
        // 4096 zero bytes; that size shows up again as size=4096 in the stored video URL.
        File video = file(preview, "recording.mp4", 4096);
        // The preview screen hands on the uploaded first frame with the video.
        String frameUrl = new UploadService().uploadFile(file(preview, "frame.jpg", 512).getPath()).blockingLast().getUrl();
        PostVideoActivity post = open(preview, video, frameUrl);

        ((EditText) post.findViewById(R.id.et_title)).setText("周末去爬山");
        post.findViewById(R.id.fl_post_video).performClick();
        DialogFragment[] done = new DialogFragment[1];
        // The result is held in an array because the lambda can't assign a local; the wait ends
        // once the fragment tagged post_video has been added.
        await(() -> (done[0] = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("post_video")) != null);
        // Runs pending main-thread work so the dialog's views exist before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发布成功，审核通过后即可观看", ((TextView) done[0].getDialog().findViewById(R.id.tv_content)).getText().toString());

        JsonArray mine = get(backend, "platform-live/v1.4/pt/short-videos/action/show-user-video?pageNo=1&pageSize=20&queryUserId=" + userId,
                token(signIn)).getAsJsonObject().getAsJsonArray("records");
        assertEquals(1, mine.size());
        JsonObject posted = mine.get(0).getAsJsonObject();
        assertEquals("周末去爬山", posted.get("title").getAsString());
        assertEquals(frameUrl, posted.get("coverUrl").getAsString());
        // The query carries values from open: 15000 becomes duration=15 (15000 / 1000), the file
        // gives size=4096, and 720 x 1280 give the width and height.
        assertTrue(posted.get("videoUrl").getAsString(), posted.get("videoUrl").getAsString().contains("/files/video/")
                && posted.get("videoUrl").getAsString().endsWith("?duration=15&size=4096&width=720&height=1280"));

        done[0].getDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(post.isFinishing());
    }

    @Test
    public void aPostWithoutTitleOrWithoutItsVideoFileIsRefused() throws Exception {
        JsonObject signIn = SignIn.signIn(backend, "13710000352");
        long userId = signIn.getAsJsonObject("authInfo").get("userId").getAsLong();
        Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
        // gone.mp4 is never written, so the video file is absent; the frame URL is empty.
        PostVideoActivity post = open(preview, new File(preview.getCacheDir(), "gone.mp4"), "");

        post.findViewById(R.id.fl_post_video).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        // A refused tap leaves the button enabled.
        assertTrue(post.findViewById(R.id.fl_post_video).isEnabled());

        ((EditText) post.findViewById(R.id.et_title)).setText("没有视频");
        // The second tap comes after the screen's half-second guard against double taps.
        Thread.sleep(600);
        post.findViewById(R.id.fl_post_video).performClick();
        // Waits for the button to be enabled again after the attempt with no file.
        await(() -> post.findViewById(R.id.fl_post_video).isEnabled());
        assertTrue(post.findViewById(R.id.fl_post_video).isEnabled());
        // A total of 0 means the refused post never reached the backend.
        assertEquals(0, get(backend, "platform-live/v1.4/pt/short-videos/action/show-user-video?pageNo=1&pageSize=20&queryUserId=" + userId,
                token(signIn)).getAsJsonObject().get("total").getAsInt());
    }

    private static PostVideoActivity open(Activity preview, File video, String frameUrl) throws InterruptedException {
        // 15000 is the duration, and 720 x 1280 the video's width and height, all handed on in the
        // intent.
        RouterNavigator.openPostVideo(preview, video.getPath(), frameUrl, 15000, 720, 1280);
        return Robolectric.buildActivity(PostVideoActivity.class, nextStarted(preview)).setup().get();
    }

    private static File file(Activity activity, String name, int size) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the file's length matters to these tests, so its bytes are left as zeros.
            out.write(new byte[size]);
        }
        return file;
    }
}
