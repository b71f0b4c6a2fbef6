/*
 * Checks the unread count on the home tab and on the launcher badge. setUp empties both message
 * stores and registers a fake launcher for HOME and BADGE_COUNT_UPDATE, so badge broadcasts have a
 * receiver and can be read back. The test starts MainActivity, waits for the two unread service
 * messages and a home count of 3, and delivers a JPush consultation message. It then opens
 * customer service and rebuilds MainActivity, which must broadcast a badge of 0. lastBadge reads
 * the most recent badge broadcast.
 */
package com.braneria.utils;

import static com.braneria.ChatSession.awaitMain;
import static com.braneria.ChatSession.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.braneria.ChatSession;
import com.braneria.JsSide;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.customer.ui.CustomerActivity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.receiver.jpush.JPushModuleReceiver;
import com.braneria.ui.main.activity.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.valdaren.database.DAOManager;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unread counts on the home tab and the launcher badge, raised by what arrives and lowered by reading it. */
@RunWith(RobolectricTestRunner.class)
public class UnreadCountsTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // A device with nothing stored, and a launcher that takes badge counts.
        DAOManager.getInstance().getChatMessageServer().removeAll();
        DAOManager.getInstance().getCustomerServiceServer().removeAll();
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.launcher";
        launcher.activityInfo.name = "com.example.launcher.Home";
        // Without a resolvable home launcher and badge receiver the badge broadcast has no target,
        // and lastBadge would stay at -1.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcher);
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aServiceMessageRaisesTheBadgeAndReadingItLowersIt() throws Exception {
        ChatSession.signIn(backend, "13910000051");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // At the start the unread service messages come down (the greeting and a file) and the home tab counts the notices.
        awaitMain(() -> DAOManager.getInstance().getCustomerServiceServer().queryMessageList().size() == 2);
        assertEquals(2, DAOManager.getInstance().getCustomerServiceServer().queryMessageList().size());
        awaitMain(() -> "3".equals(((TextView) main.findViewById(R.id.tv_message_count)).getText().toString()));
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_message_count)).getText().toString());

        new JsSide(null);
        // The push is delivered straight to the receiver with the JPush action and message extra
        // it reads.
        new JPushModuleReceiver().onReceive(app, new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra(
                "cn.jpush.android.MESSAGE", "{\"messageType\":\"consultation\",\"messageDate\":\"2024-07-01 10:00:00\","
                        + "\"resourceType\":\"needOrderMessage\",\"resource\":\"{\\\"serviceType\\\":1,\\\"kid\\\":98765,"
                        + "\\\"content\\\":\\\"红娘已回复你的咨询\\\"}\"}"));
        // Checked without waiting: the last badge broadcast so far must carry 3.
        assertEquals(3, lastBadge());

        RouterNavigator.openCustomerService(app);
        // Opening customer service marks its messages read; the screen is closed, and a fresh
        // MainActivity recounts and broadcasts the new total.
        next(CustomerActivity.class).finish();
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitMain(() -> lastBadge() == 0);
        assertEquals(0, lastBadge());
    }

    /**
     * Walks every broadcast sent so far and keeps the badge_count of the last BADGE_COUNT_UPDATE;
     * for example, broadcasts of 3 then 0 give 0. It returns -1 if none was sent or the extra is
     * missing.
     */
    private int lastBadge() {
        int count = -1;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                count = sent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }
}
