/*
 * Checks two native screens that the JS side opens by name: the love-service tutor list and the
 * list of people the user asked help with. The test files a help request straight to the backend,
 * then opens each screen with openNative. It builds each activity from the recorded intent and
 * follows a row's tap to the chat intent it fires. Which tutor is shown, and its chat account,
 * depends on whether the user id is even or odd.
 */
package com.braneria.takesingle.ui.loveserver;

import static com.braneria.takesingle.TakeSingleScreens.await;
import static com.braneria.takesingle.TakeSingleScreens.itemOf;
import static com.braneria.takesingle.TakeSingleScreens.openMain;
import static com.braneria.takesingle.TakeSingleScreens.openNative;
import static com.braneria.takesingle.TakeSingleScreens.signIn;
import static com.braneria.takesingle.TakeSingleScreens.started;
import static com.braneria.takesingle.TakeSingleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.takesingle.ui.lovemathc.LoveMatchActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The love-service tutors and the people the user asked help with, as the JS side opens them. */
@RunWith(RobolectricTestRunner.class)
public class LoveServerActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aRequestsTutorAndItsPersonAreListedAndOpenTheirChats() throws Exception {
        UserEntity user = signIn(backend, "13900006101", "{\"gender\":1,\"userRole\":0}");
        // Hawk holds the signed-in user's auth info, whose token authorises the direct request
        // below.
        AuthInfoEntity auth = Hawk.get("AUTH_TOKEN");
        // The user asked help to meet 苏小雨 (as the help screen sends it).
        new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "braneria-user/v1.5/pt/archive-info/action/create-user-requisitions")
                .header("token", auth.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"description\":\"想认识她\",\"intentionUserId\":80003}"))
                .build()).execute().close();
        // The request is filed before the main screen opens, so the matches list below already
        // holds it; its response is closed unread.
        MainActivity main = openMain();

        // openNative routes by the screen name the JS side uses; started returns the intent it
        // fired.
        openNative(main, "kLLEmotionServiceVC");
        LoveServerActivity tutors = Robolectric.buildActivity(LoveServerActivity.class, started(main)).setup().get();
        // An even user id gets one tutor and an odd one gets the other; the account expected below
        // follows the same split, 80101 for even and 80102 for odd.
        String tutor = user.getUserId() % 2 == 0 ? "红娘小美" : "红娘阿杰";
        // The name label's parent is the tutor's row, which holds its message button.
        View row = (View) await(() -> text(tutors.findViewById(R.id.ts_ac_love_server_recyclerview), tutor)).getParent();
        row.findViewById(R.id.message_all_text).performClick();
        Intent chat = started(tutors);
        // The chat is reached through JumpActivity, named here as a string, with the tutor's
        // account as an extra.
        assertEquals("com.braneria.ui.jump.JumpActivity", chat.getComponent().getClassName());
        assertEquals(user.getUserId() % 2 == 0 ? "80101" : "80102", chat.getStringExtra("account"));

        openNative(main, "MessageConversationVC");
        LoveMatchActivity matches = Robolectric.buildActivity(LoveMatchActivity.class, started(main)).setup().get();
        View match = itemOf(await(() -> text(matches.findViewById(R.id.ts_ac_love_server_recyclerview), "苏小雨")));
        // The tutor does not appear on the matches screen, which lists the requested people.
        assertNull(text(matches.getWindow().getDecorView(), tutor));
        match.performClick();
        Intent talk = started(matches);
        // The account is the intentionUserId sent in the request, 80003, as a string.
        assertEquals("80003", talk.getStringExtra("account"));
        assertEquals("苏小雨", talk.getStringExtra("accountNickName"));
    }
}
