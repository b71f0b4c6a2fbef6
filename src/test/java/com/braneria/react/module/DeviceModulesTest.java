/*
 * Signs a user in against a started backend, stores its auth info in Hawk under 'AUTH_TOKEN', and
 * launches MainActivity through the guide. It then calls one native module after another through
 * JsSide and checks each one's device-side effect in turn. Results arrive in JsSide.Answer values
 * or as intents the main activity started, which awaitStarted polls for; idle runs pending
 * main-looper work between steps. The steps share one activity and its queue of started intents,
 * and each awaitStarted takes the next one, so their order matters. find locates the share popup,
 * trackedEvents reads recorded events by reflection, and tearDown clears the token cache and Hawk.
 */
package com.braneria.react.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.braneria.AppLaunch;
import com.braneria.JsSide;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.widgets.popup.SharePopupView;
import com.braneria.ui.main.activity.MainActivity;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.growingio.android.sdk.collection.GrowingIO;
import com.orhanobut.hawk.Hawk;
import com.valdaren.database.DAOManager;
import com.valdaren.database.entity.CustomerMessageEntity;
import com.valdaren.database.entity.CustomerServiceEntity;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** JS device helpers: the app's share, preview, album, status bar, tracking, RSA, tab, message and IM modules. */
@RunWith(RobolectricTestRunner.class)
public class DeviceModulesTest {
    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void eachModuleDoesItsDevicePart() throws Exception {
        // The auth info is stored before MainActivity is built, so it is already in Hawk when the
        // screen loads.
        Hawk.put("AUTH_TOKEN", new Gson().fromJson(SignIn.signIn(Backend.start(), "13900000401").get("authInfo"), AuthInfoEntity.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppLaunch.throughGuide()).setup().get();
        JsSide js = new JsSide(main);
        ShadowActivity shadow = shadowOf(main);

        // ShareModule: the share sheet over the screen; a picture saved to the gallery folder.
        Map<String, Object> share = new HashMap<>();
        share.put("title", "一起来相亲");
        share.put("content", "周末");
        share.put("url", "https://example.org/s");
        share.put("source", List.of("weChat", "report"));
        // JS numbers reach native code as doubles, so kid is given as 3.0.
        share.put("kid", 3.0);
        js.call("ShareModule", "share", Arguments.makeNativeMap(share), new JsSide.Answer());
        idle();
        assertNotNull(find(main, SharePopupView.class));
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        File gallery = new File(android.os.Environment.getExternalStorageDirectory(), "braneria");
        // Counts the files already in the folder, or zero if it does not exist, so the check below
        // needs exactly one new file from save.
        int saved = gallery.exists() ? gallery.list().length : 0;
        // The PNG bytes are passed as a single Base64 line with no wrapping.
        js.call("ShareModule", "save", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP), new JsSide.Answer());
        assertEquals(saved + 1, gallery.list().length);

        // ImagePreviewer: the photo browser at the chosen picture.
        Map<String, Object> preview = new HashMap<>();
        preview.put("imageUrls", List.of("https://example.org/1.png", "https://example.org/2.png"));
        // Index 1 picks the second URL.
        preview.put("currentIndex", 1.0);
        js.call("ImagePreviewer", "show", Arguments.makeNativeMap(preview), new JsSide.Answer());
        // awaitStarted returns the next started intent, which here must be the photo browser.
        Intent browser = awaitStarted(main);
        assertEquals("com.braneria.ui.common.photo_browser.PhotoBrowserActivity", browser.getComponent().getClassName());

        // AlbumModule: the picker's chosen file comes back as a path.
        File photo = new File(main.getCacheDir(), "chosen.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png.toByteArray());
        }
        JsSide.Answer album = new JsSide.Answer();
        js.call("AlbumModule", "openAlbum", album);
        idle();
        // The album opens for a result. Feeding back RESULT_OK with the photo's file URI resolves
        // the Answer with an array whose first entry is that file's path.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals("com.zhihu.matisse.ui.MatisseActivity", picker.intent.getComponent().getClassName());
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        assertEquals(photo.getPath(), ((ReadableArray) album.value).getString(0));

        // StatusBarModule: the bar's sizes, and hiding it.
        JsSide.Answer bars = new JsSide.Answer();
        js.call("StatusBarModule", "getConstants", bars);
        idle();
        assertTrue(((ReadableMap) bars.value).hasKey("statusBarHeight"));
        js.call("StatusBarModule", "setStatusBarHidden", true);
        idle();
        // Hiding the bar sets FLAG_FULLSCREEN on the window.
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // GrowingIOModule: the event is tracked.
        js.call("GrowingIOModule", "track", "rn_share_click", new JsSide.Answer());
        assertTrue(trackedEvents().contains("rn_share_click"));

        // LLRSAModule: the text encrypted with the app's public key (a 1024-bit block, padded at random).
        JsSide.Answer first = new JsSide.Answer();
        JsSide.Answer second = new JsSide.Answer();
        js.call("LLRSAModule", "encryptString", "13900000401", "", first);
        js.call("LLRSAModule", "encryptString", "13900000401", "", second);
        // 1024 bits divided by 8 gives a 128-byte block after Base64 decoding. Random padding
        // makes two encryptions of the same text differ.
        assertEquals(128, Base64.decode((String) first.value, Base64.DEFAULT).length);
        assertNotEquals(first.value, second.value);

        // DiscoverScreen: the main screen's love tab.
        js.call("DiscoverScreen", "show");
        // Earlier intents may still be queued, so intents are taken one by one until one carries
        // the action 'action_matchmaker'. If none comes in time, awaitStarted returns null.
        Intent discover = awaitStarted(main);
        while (discover != null && !"action_matchmaker".equals(discover.getAction())) discover = awaitStarted(main);
        assertEquals("com.braneria.ui.main.activity.MainActivity", discover.getComponent().getClassName());

        // ProgressNotificationModule: the unread service and order messages kept on the device (the service's
        // greeting and file, stored when the main screen loaded them, and the two below).
        int kept = DAOManager.getInstance().getCustomerServiceServer().queryMessageList().size()
                + DAOManager.getInstance().getCustomerMessageServer().queryMessageList().size();
        // kept is counted first because the main screen has already stored messages. One more of
        // each kind is then added, with kids 11 and 12.
        CustomerServiceEntity service = new CustomerServiceEntity();
        service.setKid(11L);
        DAOManager.getInstance().getCustomerServiceServer().insertOrReplaceMessage(service);
        CustomerMessageEntity order = new CustomerMessageEntity();
        order.setKid(12L);
        order.setRequisitionStatus(2);
        DAOManager.getInstance().getCustomerMessageServer().insertOrReplaceMessage(order);
        JsSide.Answer byKid = new JsSide.Answer();
        js.call("ProgressNotificationModule", "checkHasMessageByKid", "", byKid);
        // The answer is a string equal to kept plus the two inserted rows.
        assertEquals(String.valueOf(kept + 2), byKid.value);
        JsSide.Answer byType = new JsSide.Answer();
        js.call("ProgressNotificationModule", "checkHasMessageByType", "all", byType);
        // 'all' answers a three-entry list, and only the middle entry is 1 here.
        assertEquals("[0, 1, 0]", byType.value);

        // LoveModule: the IM account asked for is shown.
        js.call("LoveModule", "openIm", "10086", new JsSide.Answer());
        // openIm shows the account as a toast, which the test reads back.
        assertEquals("10086", ShadowToast.getTextOfLatestToast());
    }

    @SuppressWarnings("unchecked")
    private static Collection<String> trackedEvents() throws ReflectiveOperationException {
        // events is a private field of the superclass of the GrowingIO instance's class, so it is
        // read by reflection with access forced.
        Field events = GrowingIO.getInstance().getClass().getSuperclass().getDeclaredField("events");
        events.setAccessible(true);
        return (Collection<String>) events.get(GrowingIO.getInstance());
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Polls for up to 10 seconds, idling the looper and sleeping 10 ms each round, and returns
        // null on timeout.
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Breadth-first search from the decor view that returns the first view of the given type, or
     * null when there is none.
     */
    private static <T extends View> T find(Activity activity, Class<T> type) {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (type.isInstance(view)) return type.cast(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return null;
    }
}
