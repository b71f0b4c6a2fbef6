/*
 * Tests the face match screen with album pictures written as blank PNGs: a 480x640 picture is
 * taken as a portrait, cut to a face, uploaded and followed by three look-alike members, while a
 * 640x480 one is refused with nothing stored. Both tests start FaceDetectorActivity from a bare
 * activity, tap the album button and deliver the picture through the picker result. Each then
 * reads the user's basic info from the backend with the sign-in token to see whether faceUrl was
 * set.
 */
package com.braneria.ui.face;

import static com.braneria.VideoTestSupport.await;
import static com.braneria.VideoTestSupport.forgetLastTap;
import static com.braneria.VideoTestSupport.get;
import static com.braneria.VideoTestSupport.nextStarted;
import static com.braneria.VideoTestSupport.token;
import static com.braneria.VideoTestSupport.views;
import static com.braneria.VideoTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The face match, from a portrait picked in the album to the look-alike members. */
@RunWith(RobolectricTestRunner.class)
public class FaceDetectorActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        forgetLastTap();
        // Camera and storage permissions are granted before each test so the album and camera
        // paths can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aPortraitFromTheAlbumIsCutToTheFaceUploadedAndTheLookAlikesListed() throws Exception {
        JsonObject signIn = SignIn.signIn(backend, "13710000361");
        // The user id from the sign-in's authInfo is the one whose basic info is read at the end.
        long userId = signIn.getAsJsonObject("authInfo").get("userId").getAsLong();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FaceDetectorActivity.launch(home);
        FaceDetectorActivity screen = Robolectric.buildActivity(FaceDetectorActivity.class, nextStarted(home)).setup().get();

        screen.findViewById(R.id.album).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The album button must send an ACTION_PICK intent; its result then carries a file URI for
        // the written picture.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(screen.getCacheDir(), 480, 640))));

        // The face shows at once; it is uploaded two seconds later and the look-alikes follow.
        await(() -> screen.findViewById(R.id.img_title_login) != null && screen.findViewById(R.id.img_title_login).isShown());
        // The upload comes two seconds after the face shows, so this wait allows 8000 ms; the
        // member count is checked once one expected name appears.
        await(() -> withText(screen.getWindow().getDecorView(), "周悦") != null, 8000);
        // The first RecyclerView found under the decor view holds the look-alike members.
        RecyclerView members = views(screen.getWindow().getDecorView(), RecyclerView.class).get(0);
        assertEquals(3, members.getAdapter().getItemCount());
        assertNotNull(withText(screen.getWindow().getDecorView(), "林小雨"));
        JsonObject user = get(backend, "braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId?userId=" + userId,
                token(signIn)).getAsJsonObject();
        // A faceUrl under "/files/head/" shows the face was stored on the backend.
        assertTrue(user.get("faceUrl").getAsString().contains("/files/head/"));
    }

    @Test
    public void aPictureWithoutAFaceIsRefusedAndNothingIsUploaded() throws Exception {
        JsonObject signIn = SignIn.signIn(backend, "13710000362");
        long userId = signIn.getAsJsonObject("authInfo").get("userId").getAsLong();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FaceDetectorActivity.launch(home);
        FaceDetectorActivity screen = Robolectric.buildActivity(FaceDetectorActivity.class, nextStarted(home)).setup().get();

        screen.findViewById(R.id.album).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(screen.getCacheDir(), 640, 480))));

        // The refusal shows, then the camera opens again for another try.
        await(() -> ShadowToast.showedToast("识别不成功,请选择人像照片哦"));
        assertTrue(ShadowToast.showedToast("识别不成功,请选择人像照片哦"));
        JsonObject user = get(backend, "braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId?userId=" + userId,
                token(signIn)).getAsJsonObject();
        // With the picture refused, the member info has no faceUrl key at all.
        assertFalse(user.has("faceUrl"));
    }

    /** A photo as the album holds it: an upright one is a portrait, a lying one a landscape. */
    private static File picture(File dir, int width, int height) throws Exception {
        File file = new File(dir, "photo" + width + "x" + height + ".png");
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
