/*
 * Covers two receiving paths. The first test signs in, opens MainActivity and sends a JPush
 * message and a notification through JPushServer, then checks the local database, the sticky
 * EventBus event and the events JsSide recorded for JS. The second test shapes
 * ConnectivityManager's shadow, hands connectivity broadcasts straight to NetWorkReceiver and
 * NetBroadcastReceiver, and collects what the listener and an EventBus subscriber receive.
 * tearDown clears the token cache and Hawk after each test.
 */
package com.braneria.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.braneria.AppLaunch;
import com.braneria.JsSide;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.base.NetBroadcastReceiver;
import com.braneria.receiver.impl.EmptyNetworkListener;
import com.braneria.ui.main.activity.MainActivity;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.valdaren.database.DAOManager;
import com.valdaren.network.http.token.TokenCache;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.service.JPushServer;

/** Receiving push and network changes, as the registered JPush receiver and the network receivers take them. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aPushIsStoredCountedPostedAndForwardedToJs() throws Exception {
        // The auth info must be in Hawk before MainActivity is built, so the screen starts signed
        // in.
        Hawk.put("AUTH_TOKEN", new Gson().fromJson(SignIn.signIn(Backend.start(), "13900000501").get("authInfo"), AuthInfoEntity.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppLaunch.throughGuide()).setup().get();
        JsSide js = new JsSide(main);
        Application app = RuntimeEnvironment.getApplication();

        // A customer-service message: kept on the device, announced on the EventBus (77) and to JS.
        JPushServer.sendMessage(app, "m2", "{\"messageType\":\"consultation\",\"messageDate\":\"2026-12-17 10:00:00\","
                + "\"resourceType\":\"needOrderMessage\",\"messageId\":\"s1\",\"resource\":\"{\\\"content\\\":\\\"红娘回复了您\\\","
                + "\\\"kid\\\":31,\\\"sessionId\\\":0,\\\"planId\\\":0,\\\"requisitionStatus\\\":5,\\\"serviceId\\\":2,\\\"serviceType\\\":1}\"}", "{}");
        // Idling lets the receiver's main-thread work finish before storage, EventBus and JS are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The resource is a JSON string nested inside the message, so its fields arrive escaped.
        // kid 31 is how the stored message is recognised among any others.
        assertTrue(DAOManager.getInstance().getCustomerServiceServer().queryMessageList().stream()
                .anyMatch(m -> Long.valueOf(31).equals(m.getKid())));
        // getStickyEvent gives the last sticky event posted for that class, so this checks the
        // most recent code.
        EventMsgEntity<?> sticky = EventBus.getDefault().getStickyEvent(EventMsgEntity.class);
        assertEquals(77, sticky.getCode());
        // lastEvent gives the emitted arguments. Index 2 holds the payload map, whose messageID is
        // the id passed to sendMessage.
        Object[] message = js.lastEvent("CustomMessageEvent");
        assertNotNull(message);
        assertEquals("m2", ((ReadableMap) message[2]).getString("messageID"));

        // A notification: JS is told it arrived.
        JPushServer.sendNotification(app, "NOTIFICATION_RECEIVED", "n1", "新消息", "有人喜欢了你", "{}");
        // The notification is handled on the main thread too, so the looper is idled before the
        // event is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The content passed to sendNotification must come back unchanged in the payload at index
        // 2.
        Object[] notification = js.lastEvent("NotificationEvent");
        assertEquals("notificationArrived", ((ReadableMap) notification[2]).getString("notificationEventType"));
        assertEquals("有人喜欢了你", ((ReadableMap) notification[2]).getString("content"));
    }

    @Test
    public void networkChangesReachTheirListeners() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        List<String> heard = new ArrayList<>();
        NetWorkReceiver receiver = new NetWorkReceiver(new EmptyNetworkListener() {
            @Override public void onConnected() { heard.add("connected"); }
            @Override public void onDisconnected() { heard.add("disconnected"); }
            @Override public void onSignalChanged(int level) { heard.add("signal " + level); }
        });
        Posted posted = new Posted();
        NetBroadcastReceiver broadcast = new NetBroadcastReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        // With no active network, the first broadcast should be heard as disconnected.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        receiver.onReceive(app, change);
        // A connected Wi-Fi network of subtype 0 becomes the active network, while the mobile type
        // is given no info.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        receiver.onReceive(app, change);
        // The list fixes the order: disconnected from the first broadcast, then signal 0 and
        // connected from the second.
        assertEquals(List.of("disconnected", "signal 0", "connected"), heard);

        // The subscriber is registered only around this broadcast and unregistered in finally, so
        // a failing receiver does not leave it on the default bus.
        EventBus.getDefault().register(posted);
        try {
            broadcast.onReceive(app, change);
        } finally {
            EventBus.getDefault().unregister(posted);
        }
        // For this single broadcast, NetBroadcastReceiver must post exactly one event, with code
        // 23.
        assertEquals(List.of(23), posted.codes);
    }

    /** The app's EventBus codes, as a screen subscribed to them would take them. */
    public static final class Posted {
        /**
         * Codes in the order the events were delivered; the test reads this field directly.
         */
        final List<Integer> codes = new ArrayList<>();

        /**
         * EventBus finds this public method by its annotation. It takes every EventMsgEntity,
         * whatever the payload type.
         */
        @org.greenrobot.eventbus.Subscribe
        public void on(EventMsgEntity<?> event) {
            codes.add(event.getCode());
        }
    }
}
