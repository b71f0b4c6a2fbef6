/*
 * Walks a web page through X5WebViewActivity: a JS router call on the main activity opens it, and
 * the test checks the title and loaded URL, then the link rule and each bridge message the page
 * can post. Messages go through the ReactNativeWebView interface's postMessage method, called by
 * reflection, and replies are read from the last JavaScript the WebView evaluated. All steps share
 * one page and one WebView; goBack comes last because it finishes the page. Token cache and Hawk
 * storage are cleared after the test.
 */
package com.braneria.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.braneria.AppLaunch;
import com.braneria.JsSide;
import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.widgets.popup.SharePopupView;
import com.alipay.sdk.app.PayTask;
import com.facebook.react.bridge.JavaOnlyMap;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** A web page: JS's PublicWebViewController opens it, and the page's script talks to the app's bridge. */
@RunWith(RobolectricTestRunner.class)
public class X5WebViewActivityTest {
    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void thePageLoadsAndItsScriptReachesTheApp() throws Exception {
        // This is the only test, so the backend is started inside it rather than in a setUp
        // method.
        Backend backend = Backend.start();
        // The sign-in's authInfo JSON is turned into AuthInfoEntity and stored under the token key
        // before the main activity starts.
        Hawk.put("AUTH_TOKEN", new Gson().fromJson(SignIn.signIn(backend, "13900000601").get("authInfo"), AuthInfoEntity.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppLaunch.throughGuide()).setup().get();
        // The page URL reuses the backend's host: a base URL ending in "/gateway/" has that
        // segment replaced, giving ".../files/museum/gift.png".
        String url = backend.baseUrl().replace("/gateway/", "/files/museum/gift.png");
        // A push to PublicWebViewController with a url and a showTitle prop; the title is checked
        // in tv_title below and the URL as the last one loaded.
        new JsSide(main).call("NativeRouter", "push", "main", JavaOnlyMap.of("componentName", "PublicWebViewController",
                "componentId", "w1", "passProps", JavaOnlyMap.of("url", url, "showTitle", "活动")), new JsSide.Answer());
        Intent opened = shadowOf(main).getNextStartedActivity();
        X5WebViewActivity page = Robolectric.buildActivity(X5WebViewActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("活动", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = find(page, WebView.class);
        ShadowWebView shadowWeb = shadowOf(web);
        assertEquals(url, shadowWeb.getLastLoadedUrl());
        // A link to another site opens outside the app, away from the bridge; the page's own site stays.
        WebViewClient client = shadowWeb.getWebViewClient();
        // Returning true keeps the WebView from loading the link; the page starts an intent
        // carrying that URL instead, while a URL on the page's own address returns false and loads
        // in place.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://example.org/other"));
        assertEquals("https://example.org/other", shadowOf(page).getNextStartedActivity().getDataString());
        assertFalse(client.shouldOverrideUrlLoading(web, url + "?next=1"));
        Object bridge = shadowWeb.getJavascriptInterface("ReactNativeWebView");
        // The bridge is looked up by its interface name and its postMessage(String) is called by
        // reflection, as page script would call it.
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);

        // httpHeader: the page is answered through window.yryz.receiveData.
        postMessage.invoke(bridge, "{\"invokeName\":\"httpHeader\",\"invokeId\":5}");
        shadowOf(Looper.getMainLooper()).idle();
        // The reply is a call to window.yryz.receiveData carrying the request's invokeId, which
        // lets the page match answers to requests; the evaluated script is the failure message.
        assertTrue(shadowWeb.getLastEvaluatedJavascript(), shadowWeb.getLastEvaluatedJavascript().contains("window.yryz.receiveData"));
        assertTrue(shadowWeb.getLastEvaluatedJavascript().contains("\"invokeId\":5"));

        // share: the share sheet.
        postMessage.invoke(bridge, "{\"invokeName\":\"share\",\"invokeId\":6,\"data\":{\"title\":\"邀请\",\"content\":\"来相亲\","
                + "\"url\":\"https://example.org/i\",\"imgUrl\":\"\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(page, SharePopupView.class));

        // saveImage: the picture saved to the gallery.
        postMessage.invoke(bridge, "{\"invokeName\":\"saveImage\",\"invokeId\":7,\"data\":\"data:image/png;base64,iVBORw0KGgo=\"}");
        assertEquals("保存二维码成功", ShadowToast.getTextOfLatestToast());

        // payRequest: the backend makes the order, Alipay pays it (a test's own call), and the page hears the result.
        PayTask.payNext();
        postMessage.invoke(bridge, "{\"invokeName\":\"payRequest\",\"invokeId\":10,"
                + "\"data\":{\"orderParam\":{\"orderType\":1,\"orderAmount\":100,\"payChannel\":1}}}");
        // Payment runs through the backend, so the main looper is idled every 10 ms for up to 10
        // seconds until a reply with invokeId 10 is evaluated; the code 200 assertion then fails
        // if time ran out.
        long end = System.currentTimeMillis() + 10000;
        while (!shadowWeb.getLastEvaluatedJavascript().contains("\"invokeId\":10") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(shadowWeb.getLastEvaluatedJavascript(), shadowWeb.getLastEvaluatedJavascript().contains("\"code\":200"));

        // goHome opens the main screen, goBack closes the page.
        postMessage.invoke(bridge, "{\"invokeName\":\"goHome\",\"invokeId\":8}");
        // goHome's started intent must target MainActivity; it is polled for rather than read
        // once.
        assertEquals("com.braneria.ui.main.activity.MainActivity", awaitStarted(page).getComponent().getClassName());
        postMessage.invoke(bridge, "{\"invokeName\":\"goBack\",\"invokeId\":9}");
        assertTrue(page.isFinishing());
    }

    /**
     * Idles the main looper and checks for a started intent every 10 ms; returns null after 10
     * seconds without one.
     */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        return next;
    }

    /**
     * Breadth-first search from the decor view: children go to the back of the list and the head
     * is taken, so the shallowest match wins; null when nothing matches.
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
