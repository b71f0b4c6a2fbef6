/*
 * Answers the login questionnaire served by the local backend and checks the answers the backend
 * stored. The test reads each pager page through page, which idles the main looper before asking
 * the pager's inner RecyclerView for the holder. It waits for state changes with its own await.
 * The yes, no and skip taps on the three pages come back from the backend as "1", "0" and a JSON
 * null.
 */
package com.braneria.takesingle.ui.loginquestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.braneria.takesingle.R;
import com.google.gson.JsonArray;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class LoginQuestionActivityTest {
    /**
     * One client reads the stored answers back from the backend.
     */
    private final OkHttpClient http = new OkHttpClient();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void backendQuestionsAreAnsweredAndTheAnswersStored() throws Exception {
        SignIn.signIn(backend, "13800000041");
        LoginQuestionActivity activity = Robolectric.buildActivity(LoginQuestionActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.vpQuestion);
        // The pager fills from the backend, so the test waits for its three questions.
        await(() -> pager.getAdapter().getItemCount() == 3);
        assertEquals("你期待在一年内步入婚姻吗？", ((TextView) page(pager, 0).findViewById(R.id.tvTitle)).getText().toString());

        page(pager, 0).findViewById(R.id.btnYes).performClick();
        await(() -> pager.getCurrentItem() == 1);
        page(pager, 1).findViewById(R.id.btnNo).performClick();
        await(() -> pager.getCurrentItem() == 2);
        page(pager, 2).findViewById(R.id.tvIgnoren).performClick();
        // Skipping the last question ends the screen.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());

        String body = http.newCall(new Request.Builder().url(backend.baseUrl() + "braneria-user/v1.5/pt/archive-info/action/login-questionnaire-list")
                .header("token", TokenCache.INSTANCE.getHttpHeader().getToken()).build()).execute().body().string();
        JsonArray stored = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("data");
        assertEquals("1", stored.get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("0", stored.get(1).getAsJsonObject().get("answer").getAsString());
        assertTrue(stored.get(2).getAsJsonObject().get("answer").isJsonNull());
    }

    private static View page(ViewPager2 pager, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2 keeps its pages in a RecyclerView as its first child; the holder is null, and
        // this throws, if the page is not laid out.
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Polls for up to 5000 ms. Each round advances the main looper by 20 ms of simulated time and
     * sleeps 10 ms so background network work can finish. On timeout it returns quietly, leaving
     * the next assertion to fail.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }
}
