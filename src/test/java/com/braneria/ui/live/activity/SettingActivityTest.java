/*
 * Robolectric tests of SettingActivity, reached by a JS push of "MineSettingViewController" from a
 * signed-in main screen. The first test walks through the settings in order: the push switch,
 * uploading contacts from a fake provider, clearing the cache, the pages the rows start, and
 * logging out. Logout must also make the server reject the old token. The second test recreates
 * the screen while a confirmation is pending and expects that confirmation to be gone and asked
 * for again. Each test starts its own backend, and tearDown clears only the token and the Hawk
 * store.
 */
package com.braneria.ui.live.activity;

import static com.braneria.ui.user.UserSteps.await;
import static com.braneria.ui.user.UserSteps.call;
import static com.braneria.ui.user.UserSteps.confirmAlert;
import static com.braneria.ui.user.UserSteps.jsPush;
import static com.braneria.ui.user.UserSteps.nextStarted;
import static com.braneria.ui.user.UserSteps.open;
import static com.braneria.ui.user.UserSteps.signIn;
import static com.braneria.ui.user.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.backend.ProfileEndpoints;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.ui.user.activity.AboutActivity;
import com.braneria.utils.UserSessionUtils;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Only the session is cleared here; the screens the tests built are not finished.
     */
    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void settingsSwitchUploadClearOpenTheirPagesAndLogOut() throws Exception {
        Backend backend = Backend.start();
        // Signs in with a profile already filled in (nickname and gender).
        AuthInfoEntity me = signIn(backend, "13800000721", "{\"nickName\":\"小宋\",\"gender\":1}");
        UserPrefs.resetFirstNewbieFlags();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The JS push makes the main screen start the settings screen, and open builds it from
        // that intent.
        jsPush(main, "MineSettingViewController");
        SettingActivity settings = open(nextStarted());

        // The message push switch.
        SwitchCompat push = settings.findViewById(R.id.video_switch);
        // Push starts on, so one tap turning it off shows the switch writes the preference.
        assertTrue(push.isChecked());
        tap(push);
        assertFalse(UserSessionUtils.isMsgPushOpen());

        // The phone's contacts, uploaded after the confirmation.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new Contacts());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        tap(settings, R.id.mail_list);
        confirmAlert(settings);
        // The upload runs after the confirmation, so the test waits until the server holds
        // contacts for this user.
        await(() -> !ProfileEndpoints.contacts(me.getUserId()).isEmpty());
        assertEquals(Map.of("妈妈", "13900000001", "老李", "13900000002"), ProfileEndpoints.contacts(me.getUserId()));

        // Clearing the cache.
        File cached = new File(settings.getCacheDir(), "image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A 4096-byte file, so the cache has a nonzero size before clearing.
            out.write(new byte[4096]);
        }
        tap(settings, R.id.clear_cache);
        confirmAlert(settings);
        assertFalse(cached.exists());
        // After clearing, the size label is recomputed and reads "0 B".
        assertEquals("0 B", ((TextView) settings.findViewById(R.id.clear_cache_size)).getText().toString());

        // Feedback, the invoice and address pages (React Native) and about.
        tap(settings, R.id.feedback);
        Intent feedback = nextStarted();
        assertEquals(NewReportActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen is started with mode 3 in "extra_mode".
        assertEquals(3, feedback.getIntExtra("extra_mode", 0));
        tap(settings, R.id.tv_invoice);
        // The invoice and address rows start a screen whose "Component" extra names the React
        // Native page.
        assertEquals("InvoiceScreen", nextStarted().getStringExtra("Component"));
        tap(settings, R.id.tv_address);
        assertEquals("ReceiverList", nextStarted().getStringExtra("Component"));
        tap(settings, R.id.about);
        AboutActivity about = open(nextStarted());
        assertEquals("客服电话：" + AboutActivity.SERVICE_PHONE, ((TextView) about.findViewById(R.id.tv_phone)).getText().toString());

        // Logout ends the session on the server and opens the login screen.
        tap(settings, R.id.to_logout);
        confirmAlert(settings);
        // Logout can start other screens first, so every started class is recorded until the login
        // screen appears.
        List<String> started = new ArrayList<>();
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) started.add(next.getComponent().getClassName());
            return started.contains("com.braneria.ui.user.activity.LoginActivity");
        });
        assertTrue(started.toString(), started.contains("com.braneria.ui.user.activity.LoginActivity"));
        // The stored user info is deleted locally.
        assertNull(Hawk.get("user_info"));
        // The old token is now rejected by the server, so logout ended the session there too.
        assertEquals(Backend.TOKEN_ILLEGAL, call(backend, me.getToken(),
                "braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId?userId=" + me.getUserId(), null).get("code").getAsInt());
    }

    @Test
    public void aConfirmationLeftOpenWhileTheScreenIsRecreatedClosesAndIsAskedAgain() throws Exception {
        signIn(Backend.start(), "13800000722", "{\"nickName\":\"小柯\",\"gender\":2}");
        UserPrefs.resetFirstNewbieFlags();
        jsPush(Robolectric.buildActivity(MainActivity.class).setup().get(), "MineSettingViewController");
        // The screen is built straight from the started intent, so the test keeps the controller
        // it needs for recreate.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class, nextStarted()).setup();
        File cached = new File(controller.get().getCacheDir(), "image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        // This tap opens the clear-cache confirmation, which is left unanswered.
        tap(controller.get(), R.id.clear_cache);
        SettingActivity settings = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation no dialog fragment is restored under that tag, so the question must be
        // asked again.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("alertDialogFragment"));
        tap(settings, R.id.clear_cache);
        confirmAlert(settings);
        assertFalse(cached.exists());
    }

    /** The phone's contacts as the contacts provider gives them. */
    public static final class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, projection and selection, and answers the same two rows of name and
         * number every time.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[] {"妈妈", "13900000001"});
            cursor.addRow(new Object[] {"老李", "13900000002"});
            return cursor;
        }

        /**
         * The upload only queries, so the remaining operations return null or 0.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
