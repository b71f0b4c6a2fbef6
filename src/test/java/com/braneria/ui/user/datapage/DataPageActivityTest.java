/*
 * Drives the profile-basics screen and then the visiting-card screen through Robolectric against a
 * local Backend, then reads the stored member back over HTTP and checks each field the taps set.
 * setUp starts the backend and runs FirstActivity until Hawk holds "is_dict_batch", so the pickers
 * have options to choose from. tearDown clears the token and Hawk so each test starts signed out.
 * Clicks, uploads and saves all finish on the main looper, which only advances when idled, so the
 * test calls click and await between steps rather than asserting right away.
 */
package com.braneria.ui.user.datapage;

import static com.braneria.ui.user.UserSteps.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.ui.main.activity.FirstActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class DataPageActivityTest {
    /**
     * Used only to query the backend directly, so the final assertions see what the server stored
     * rather than what the app cached.
     */
    private final OkHttpClient http = new OkHttpClient();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The launcher loads the option dictionaries the profile screens read.
        Robolectric.buildActivity(FirstActivity.class).setup();
        // await gives up silently after five seconds, so missing dictionaries would show up later
        // as a failed pick, not here.
        await(() -> Hawk.contains("is_dict_batch"));
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void basicsThenCardAreStoredOnTheBackendUser() throws Exception {
        // The returned id is the one the member record is fetched by at the end.
        long userId = login("13800000031");
        DataPageActivity page = Robolectric.buildActivity(DataPageActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.ac_data_page_nick_name)).setText("小林");
        click(page, R.id.woman);
        click(page, R.id.ac_data_page_emberMaritalStatus);
        // The first marital option is expected to be stored as maritalStatus 1 in the final check.
        pick(0);
        File avatar = new File(page.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            // The file holds only a PNG-style header; the test checks that an http image URL comes
            // back, not the picture itself.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Granted before tapping the avatar, so the tap goes straight to the picker and
        // getNextStartedActivity returns its intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(page, R.id.ac_data_page_head);
        Intent picker = shadowOf(page).getNextStartedActivity();
        // Handing the file URI back as the picker result starts the upload, which keeps the
        // progress dialog up until it ends.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));
        await(() -> !page.getProgressDialog().isShowing());
        click(page, R.id.ac_data_page_sure);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the started intent; the application-wide
        // queue is polled because the next screen starts only after the save returns.
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);

        assertEquals(VisitingCardActivity.class.getName(), next[0].getComponent().getClassName());
        VisitingCardActivity card = Robolectric.buildActivity(VisitingCardActivity.class, next[0]).setup().get();
        click(card, R.id.tv_birth);
        pick();
        click(card, R.id.tv_height);
        // Index 30 is expected to be stored as a height of 170 in the final check.
        pick(30);
        click(card, R.id.tv_educationBackground);
        pick(1);
        click(card, R.id.tv_occupation);
        pick(1);
        click(card, R.id.tv_monthlyProfile);
        pick(1);
        // The city tap is repeated until its dialog shows, since the picker only opens once its
        // list is ready.
        await(() -> { click(card, R.id.tv_city); return ShadowDialog.getLatestDialog().isShowing(); });
        pick(0, 0);
        click(card, R.id.tv_save);
        // The completion flag in the stored user_info turns true once the card save has come back.
        await(() -> ((UserEntity) Hawk.get("user_info")).isDataCompleteFlag());

        // The request carries the session token from TokenCache, so it reads the member as the
        // signed-in user.
        String body = http.newCall(new Request.Builder().url(backend.baseUrl()
                + "braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId?userId=" + userId)
                .header("token", TokenCache.INSTANCE.getHttpHeader().getToken()).build()).execute().body().string();
        JsonObject user = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        assertEquals("小林", user.get("nickName").getAsString());
        assertEquals(2, user.get("gender").getAsInt());
        assertEquals(1, user.get("maritalStatus").getAsInt());
        assertTrue(user.get("userImg").getAsString().startsWith("http://localhost:"));
        assertEquals(170, user.get("heigth").getAsInt());
        assertEquals(2, user.get("educationBackground").getAsInt());
        assertEquals(2, user.get("occupation").getAsInt());
        assertEquals(2, user.get("monthlyProfile").getAsInt());
        assertEquals("1101", user.get("cityCode").getAsString());
        assertTrue(user.get("birthday").getAsString().length() > 0);
    }

    /** Taps a view once the main looper is idle (Butter Knife drops a tap that follows another before that). */
    private static boolean click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id).performClick();
    }

    /**
     * Returns authInfo.userId from the sign-in response.
     */
    private long login(String phone) throws Exception {
        return SignIn.signIn(backend, phone).getAsJsonObject("authInfo").get("userId").getAsLong();
    }

    /**
     * Polls every 10 ms for at most five seconds, idling the main looper each round so posted work
     * runs; it returns without failing on timeout, so the caller's next assertion is what fails.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
