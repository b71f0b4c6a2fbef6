/*
 * Checks the help-request detail screen against a request created straight on the backend. The
 * test signs in, posts a requisition over HTTP with the stored token, takes the new id from the
 * response's data field, opens the detail through the router from the main activity and then
 * checks the list for the request text, the related post's name, card and bio, and the voice and
 * photo entries further down. Token cache and Hawk storage are cleared after the test.
 */
package com.braneria.takesingle.ui.service;

import static com.braneria.takesingle.TakeSingleScreens.await;
import static com.braneria.takesingle.TakeSingleScreens.awaitMain;
import static com.braneria.takesingle.TakeSingleScreens.texts;
import static com.braneria.takesingle.TakeSingleScreens.openMain;
import static com.braneria.takesingle.TakeSingleScreens.signIn;
import static com.braneria.takesingle.TakeSingleScreens.started;
import static com.braneria.takesingle.TakeSingleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.main.activity.MainActivity;
import com.google.gson.JsonParser;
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

/** A help request's detail, opened as the chat's requisition card opens it. */
@RunWith(RobolectricTestRunner.class)
public class FeelDemandDetailActivityTest {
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
    public void theDetailShowsTheRequestThePostItIsAboutAndItsMedia() throws Exception {
        signIn(backend, "13900005901", "{\"gender\":1,\"userRole\":0}");
        // The auth info read from the AUTH_TOKEN key right after sign-in supplies the token header
        // for the direct HTTP post below.
        AuthInfoEntity auth = Hawk.get("AUTH_TOKEN");
        // One file URL serves both media: the photo as is, and with ".aac" appended as the voice,
        // whose play time is 5 seconds.
        String photo = backend.baseUrl() + "files/none.png";
        String body = "{\"description\":\"请帮我约她见一面\",\"intentionUserId\":80003,\"marriageSeekingId\":3,"
                + "\"mediaUrl\":\"" + photo + "\",\"voiceDescriptionList\":[{\"playTime\":5,\"url\":\"" + photo + ".aac\"}]}";
        String answer = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "braneria-user/v1.5/pt/archive-info/action/create-user-requisitions")
                .header("token", auth.getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute().body().string();
        // The response's data field is the new request's id as a number; the detail screen is
        // opened with it.
        long kid = JsonParser.parseString(answer).getAsJsonObject().get("data").getAsLong();
        MainActivity main = openMain();

        RouterNavigator.openFeelDemandDetail(main, kid);
        // The router only starts the activity; the test builds the detail from the started intent
        // so the same extras reach it.
        Intent next = started(main);
        FeelDemandDetailActivity detail = Robolectric.buildActivity(FeelDemandDetailActivity.class, next).setup().get();
        View list = detail.findViewById(R.id.chat_list_view);
        awaitMain(() -> text(list, "请帮我约她见一面") != null);
        // The screen's texts serve as the failure message, so a miss shows what the screen held.
        assertNotNull(texts(detail.getWindow().getDecorView()), text(list, "请帮我约她见一面"));
        assertNotNull(text(list, "苏小雨"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.cvMarriage).getVisibility());
        assertNotNull(text(list, "小学老师，爱看书爱旅行，期待一份踏实的感情。"));
        // The voice (5 s) and the photo, below the request.
        ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(2);
        await(() -> text(list, "5'"));
        assertNotNull(list.findViewById(R.id.chat_image_iv));
    }
}
