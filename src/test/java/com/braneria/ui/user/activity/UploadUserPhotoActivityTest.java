/*
 * Checks three uploads end to end for a user signed in with a nickname, gender and signature: an
 * album photo added from the own profile, the avatar from UploadUserPhotoActivity and the
 * declaration text from UserManifestoActivity. One small file in the cache directory is returned
 * by every picker and crop. Each part waits on a visible effect, such as a poster count, a
 * finishing screen or a toast. The last step reads the user record back, comparing its avatar with
 * the address returned by the upload and its signature with the typed text.
 */
package com.braneria.ui.user.activity;

import static com.braneria.ui.user.UserSteps.await;
import static com.braneria.ui.user.UserSteps.call;
import static com.braneria.ui.user.UserSteps.nextStarted;
import static com.braneria.ui.user.UserSteps.open;
import static com.braneria.ui.user.UserSteps.signIn;
import static com.braneria.ui.user.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.user.userinfo.ShowUserInfoDetailActivity;
import com.braneria.ui.user.userinfo.tab.photo.UserInfoPhotoFragment;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The album (the own profile's posters and the photo tab), the avatar upload and the declaration. */
@RunWith(RobolectricTestRunner.class)
public class UploadUserPhotoActivityTest {
    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aPhotoAnAvatarAndADeclarationAreStoredOnTheUser() throws Exception {
        Backend backend = Backend.start();
        AuthInfoEntity me = signIn(backend, "13800000701", "{\"nickName\":\"小韩\",\"gender\":2,\"userSignature\":\"你好\"}");
        // The file holds only the four PNG signature bytes, and the same file answers every picker
        // and crop below.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // Granted up front so no permission request is needed before the pickers start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // The own profile's add button before the posters.
        RouterNavigator.openMyUserInfo(RuntimeEnvironment.getApplication());
        ShowUserInfoDetailActivity profile = open(nextStarted());
        RecyclerView thumbs = profile.findViewById(R.id.rvThumb);
        // The holder at position 0 must be bound before its itemView can be tapped, and the list
        // holds two items at this point.
        await(() -> thumbs.getAdapter().getItemCount() == 2 && thumbs.findViewHolderForAdapterPosition(0) != null);
        tap(thumbs.findViewHolderForAdapterPosition(0).itemView);
        Intent picker = nextStarted();
        // The picked file answers the picker; the poster pager reaching two pages shows the photo
        // was added.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ViewPager2 posters = profile.findViewById(R.id.vpPoster);
        await(() -> posters.getAdapter().getItemCount() == 2);
        // The picker was asked once per granted permission; the second is left unanswered.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        JsonObject album = call(backend, "braneria-user/v1.4/pt/user-picture-albums/action/selectList?queryUserId=" + me.getUserId(), null);
        String url = album.getAsJsonArray("data").get(0).getAsJsonObject().get("pictureUrl").getAsString();
        // The first album entry's pictureUrl must point at the local server, and the URL is shown
        // in the message if it does not.
        assertTrue(url, url.startsWith("http://localhost:"));
        // The photo tab lists it too (no screen hosts that tab now; the profile is its kind of host).
        profile.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, UserInfoPhotoFragment.newInstance(me.getUserId())).commitNow();
        RecyclerView photos = profile.findViewById(R.id.rv_photo);
        // One item in the photo tab matches the single photo uploaded above.
        await(() -> photos.getAdapter().getItemCount() == 1);

        // The avatar: picked, cropped, uploaded and set on the user.
        UploadUserPhotoActivity upload = Robolectric.buildActivity(UploadUserPhotoActivity.class).setup().get();
        tap(upload, R.id.btn_album);
        Intent pick = nextStarted();
        // As on the profile, the picker answer leads to a crop request, and the crop answer leads
        // to the upload; the screen finishes when the upload completes.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = nextStarted();
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(photo)));
        await(upload::isFinishing);
        assertEquals("上传完成", ShadowToast.getTextOfLatestToast());
        // This path is compared later with the user's userImg, which ties the avatar upload to the
        // saved profile.
        String avatar = shadowOf(upload).getResultIntent().getStringExtra(UploadUserPhotoActivity.EXTRA_UPLOAD_PATH);

        // The declaration.
        UserManifestoActivity manifesto = Robolectric.buildActivity(UserManifestoActivity.class,
                new Intent().putExtra("manifesto", "你好")).setup().get();
        ((EditText) manifesto.findViewById(R.id.et_manifesto)).setText("愿得一人心");
        tap(manifesto, R.id.tv_save);
        await(manifesto::isFinishing);
        assertEquals("用户信息修改成功", ShadowToast.getTextOfLatestToast());

        JsonObject user = call(backend, "braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId?userId=" + me.getUserId(), null)
                .getAsJsonObject("data");
        assertEquals(avatar, user.get("userImg").getAsString());
        assertEquals("愿得一人心", user.get("userSignature").getAsString());
    }
}
