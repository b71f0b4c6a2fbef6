/*
 * Edits the signed-in user's own nickname, marital status and avatar from the profile detail
 * screen, then checks the result in local storage and on the backend. setUp starts the backend and
 * FirstActivity and waits for the is_dict_batch key; tearDown clears the token and Hawk. The
 * avatar goes through two activity results in order, the picker and then the crop, and both are
 * answered with the same small file. Save is tapped only after the upload has set the screen's
 * private userImgUrl field, which is read by reflection through get.
 */
package com.braneria.ui.user.activity;

import static com.braneria.ui.user.UserSteps.await;
import static com.braneria.ui.user.UserSteps.call;
import static com.braneria.ui.user.UserSteps.nextStarted;
import static com.braneria.ui.user.UserSteps.open;
import static com.braneria.ui.user.UserSteps.pick;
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
import android.widget.TextView;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.main.activity.FirstActivity;
import com.braneria.ui.user.userinfo.ShowUserInfoDetailActivity;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditUserInfoActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Robolectric.buildActivity(FirstActivity.class).setup();
        await(() -> Hawk.contains("is_dict_batch"));
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theOwnProfileEditsNameStatusAndAvatarAndReadsThemBack() throws Exception {
        AuthInfoEntity me = signIn(backend, "13800000681", "{\"nickName\":\"小林\",\"gender\":2,\"maritalStatus\":1}");
        RouterNavigator.openMyUserInfo(RuntimeEnvironment.getApplication());
        ShowUserInfoDetailActivity profile = open(nextStarted());
        // rl_info may not exist until the profile finishes loading, so the test waits for the view
        // before tapping it.
        await(() -> profile.findViewById(R.id.rl_info) != null);
        tap(profile, R.id.rl_info);
        EditUserInfoActivity edit = open(nextStarted());
        EditText nickName = edit.findViewById(R.id.et_nike_name);
        // The nickname from signIn appearing in the field shows the edit screen has loaded the
        // user; the next check relies on maritalStatus 1 showing as 未婚.
        await(() -> "小林".contentEquals(nickName.getText()));
        assertEquals("未婚", ((TextView) edit.findViewById(R.id.tv_marital_status)).getText().toString());

        nickName.setText("林小满");
        tap(edit, R.id.rl_marital_status);
        // pick(1) on the status picker ends up as maritalStatus 2, which is asserted at the end.
        pick(1);
        File avatar = new File(edit.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            // The file holds only the four PNG signature bytes, and it is passed as both the
            // picker's and the crop's output.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // Granting camera and storage first means no permission request stands between the avatar
        // tap and the started picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(edit, R.id.rl_avatar);
        Intent picker = nextStarted();
        // receiveResult delivers RESULT_OK with the file's URI as the answer to the picker intent,
        // and the screen then starts the crop intent that is read next.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        Intent crop = nextStarted();
        // The crop answer carries the output URI under UCrop.EXTRA_OUTPUT_URI, the extra that
        // library uses for its result, and this starts the upload.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(avatar)));
        // The avatar's upload is done when the screen holds its address (the upload reports progress first).
        java.lang.reflect.Field avatarUrl = EditUserInfoActivity.class.getDeclaredField("userImgUrl");
        avatarUrl.setAccessible(true);
        // String.valueOf turns a still-null field into the text "null", so the wait goes on until
        // an address from the local server is stored.
        await(() -> String.valueOf(get(avatarUrl, edit)).startsWith("http://localhost:"));
        tap(edit, R.id.tv_save);
        await(edit::isFinishing);

        assertEquals("用户信息修改成功", ShadowToast.getTextOfLatestToast());
        // The user_info entry in Hawk must hold the new nickname as well, not just the backend
        // record.
        UserEntity stored = Hawk.get("user_info");
        assertEquals("林小满", stored.getNickName());
        JsonObject user = call(backend, "braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId?userId=" + me.getUserId(), null)
                .getAsJsonObject("data");
        assertEquals("林小满", user.get("nickName").getAsString());
        assertEquals(2, user.get("maritalStatus").getAsInt());
        assertTrue(user.get("userImg").getAsString().startsWith("http://localhost:"));
    }

    /**
     * Wraps Field.get so it can be used inside a lambda, rethrowing the checked
     * IllegalAccessException as an unchecked one.
     */
    private static Object get(java.lang.reflect.Field field, Object owner) {
        try {
            return field.get(owner);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
