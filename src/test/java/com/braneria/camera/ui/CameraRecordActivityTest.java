/*
 * Drives the recording screen under Robolectric, calling the beauty renderer by hand on the
 * GLSurfaceView's GL thread, since the view gets no surface. The first test feeds fifteen camera
 * frames, then follows the intents to the preview and post screens, checking the mp4 file's sample
 * count, sample size and duration on the way. The second adds a back camera and checks that the
 * switch button reopens the preview on it. The third enters the recorder from the own profile's
 * publish button. setUp registers a front camera and grants camera, audio and storage permissions;
 * tearDown clears the token and Hawk store that sign-in writes.
 */
package com.braneria.camera.ui;

import static com.braneria.Flows.tapAt;
import static com.braneria.Flows.tapOnScreen;
import static com.braneria.VideoTestSupport.await;
import static com.braneria.VideoTestSupport.forgetLastTap;
import static com.braneria.VideoTestSupport.decodesAs;
import static com.braneria.VideoTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.user.UserSteps;
import com.braneria.ui.user.userinfo.ShowUserInfoDetailActivity;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Recording a short video from the camera through the beauty renderer, and previewing it. */
@RunWith(RobolectricTestRunner.class)
public class CameraRecordActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The returned backend is kept for the sign-in's SMS code and for base URLs.
        backend = Backend.start();
        forgetLastTap();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Camera id 0 faces front with the 270 degree mounting; the switch test expects id 1 to be
        // opened only after its tap.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theCameraFramesAreRecordedToAFileThatThePreviewPlaysAndHandsOn() throws Exception {
        SignIn.signIn(backend, "13710000331");
        // A plain activity stands in as the screen the router starts from, so nextStarted can read
        // the intent it fires.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openCameraRecord(home);
        CameraRecordActivity record = Robolectric.buildActivity(CameraRecordActivity.class, nextStarted(home)).setup().get();
        GLSurfaceView view = record.findViewById(R.id.camera_surface_view);
        // GLSurfaceView exposes no getter for its renderer, so the private field is read to call
        // the renderer's callbacks directly.
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        // The window gives the view its surface (Robolectric has none): the renderer starts the camera's preview.
        onGlThread(view, () -> {
            renderer.onSurfaceCreated(null, null);
            // A 480 x 640 portrait surface.
            renderer.onSurfaceChanged(null, 480, 640);
        });
        // The renderer's own camera; its preview size fixes the byte size of every frame fed
        // below.
        Camera camera = ReflectionHelpers.getField(renderer, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();

        // 美颜 slides the beauty panel up on its tab; a touch on the preview slides it away.
        View beauty = record.findViewById(R.id.beauty_control_view);
        tapOnScreen(record, record.findViewById(R.id.tv_beauty));
        // Advances the main looper's clock by 300 ms so the panel's slide can finish before
        // visibility and translation are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, beauty.getVisibility());
        assertTrue(((RadioButton) record.findViewById(R.id.beauty_radio_skin_beauty)).isChecked());
        assertEquals(0f, beauty.getTranslationY(), 0f);
        tapAt(record, view.getWidth() / 2f, view.getHeight() / 3f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, beauty.getVisibility());

        // The first click starts recording; the same click at the end of the loop stops it.
        record.findViewById(R.id.record_view).performClick();
        int frames = 15;
        for (int i = 0; i < frames; i++) {
            // The camera hands over a frame, and the view draws it when the display asks for one.
            shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
            onGlThread(view, () -> renderer.onDrawFrame(null));
            // 15 frames 100 ms apart span about 1.5 s of wall time, which the progress and
            // duration checks below need to reach at least 1000.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        record.findViewById(R.id.record_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ProgressBar) record.findViewById(R.id.camera_record_progress_bar)).getProgress() >= 1000);
        assertEquals(View.VISIBLE, record.findViewById(R.id.tv_next).getVisibility());

        record.findViewById(R.id.tv_next).performClick();
        // Gives the main looper 1.5 s of clock for the steps after the next tap to run before the
        // preview intent is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent preview = nextStarted(record);
        assertEquals(PreviewVideoActivity.class.getName(), preview.getComponent().getClassName());
        String recording = preview.getStringExtra("video_path");
        // Reads the written file back with mp4parser; track 0 is taken as the video track.
        Track video = MovieCreator.build(recording).getTracks().get(0);
        // One sample per fed frame, so 15.
        assertEquals(frames, video.getSamples().size());
        // Three bytes per pixel of the preview size, twice the 4:2:0 input; for 640 x 480 that is
        // 921600 bytes.
        assertEquals(size.width * size.height * 3, video.getSamples().get(0).getSize());
        // Track duration is in timescale units; multiplying before dividing keeps the
        // milliseconds, for example 45000 units at timescale 30000 gives 1500 ms.
        int durationMs = (int) (video.getDuration() * 1000 / video.getTrackMetaData().getTimescale());
        assertTrue(durationMs >= 1000);

        // The preview screen reads duration, size and frames through the shadow player and
        // retriever, so the recording's path is registered with them: dark gray first, then gray.
        decodesAs(recording, durationMs, size.width, size.height, frame(Color.DKGRAY), frame(Color.GRAY));
        PreviewVideoActivity previewScreen = Robolectric.buildActivity(PreviewVideoActivity.class, preview).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        previewScreen.findViewById(R.id.iv_next).performClick();
        Intent post = nextStarted(previewScreen);
        assertEquals(PostVideoActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(recording, post.getStringExtra("video_path"));
        assertTrue(post.getStringExtra("first_frame_url").contains("/files/file/"));
        assertEquals(durationMs, post.getLongExtra("duration", 0));
        // delete returns true only if the file existed, so this also confirms the recording was
        // written to disk.
        assertTrue(new File(recording).delete());
    }

    @Test
    public void theSwitchButtonTurnsThePreviewToTheOtherCamera() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(1, back);
        SignIn.signIn(backend, "13710000333");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RouterNavigator.openCameraRecord(home);
        CameraRecordActivity record = Robolectric.buildActivity(CameraRecordActivity.class, nextStarted(home)).setup().get();
        GLSurfaceView view = record.findViewById(R.id.camera_surface_view);
        GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(view, "mRenderer");
        // Only surface creation is needed here; it opens the front camera and starts its preview.
        onGlThread(view, () -> renderer.onSurfaceCreated(null, null));
        Camera front = ReflectionHelpers.getField(renderer, "camera");

        tapOnScreen(record, record.findViewById(R.id.tv_switch_camera));
        // The GL thread runs queued events in order, so waiting on an empty task means anything
        // the tap queued before it has finished.
        onGlThread(view, () -> { });
        Camera switched = ReflectionHelpers.getField(renderer, "camera");
        // A different camera object from the front one, opened for id 1 and previewing.
        assertTrue(switched != null && switched != front);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(switched).isPreviewing());
    }

    @Test
    public void theOwnProfilesPublishButtonOpensTheCameraOnce() throws Exception {
        UserSteps.signIn(backend, "13710000332");
        RouterNavigator.openMyUserInfo(RuntimeEnvironment.getApplication());
        ShowUserInfoDetailActivity profile = UserSteps.open(UserSteps.nextStarted());
        ViewPager tabs = profile.findViewById(R.id.vpInfo);
        // The profile fills its pager after the backend answers; page 1 is then selected without a
        // scroll animation.
        UserSteps.await(() -> tabs.getAdapter() != null && tabs.getChildCount() == 2);
        tabs.setCurrentItem(1, false);
        UserSteps.tap(profile, R.id.ivPublish);
        assertEquals(CameraRecordActivity.class.getName(), UserSteps.nextStarted().getComponent().getClassName());
        // No second intent is waiting, so one tap on publish opened the camera exactly once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Runs on the view's GL thread, as the display's drawing does, and waits for it. */
    private static void onGlThread(GLSurfaceView view, Runnable work) throws Exception {
        // The latch is counted down in finally, so the wait returns even when the work throws; the
        // failure is rethrown on the test thread, where it can fail the test.
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        view.queueEvent(() -> {
            try {
                work.run();
            } catch (Throwable e) {
                failure[0] = e;
            } finally {
                done.countDown();
            }
        });
        // A false result after 5 s fails the test instead of hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        if (failure[0] != null) throw new AssertionError(failure[0]);
    }

    private static Bitmap frame(int color) {
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(color);
        return frame;
    }
}
