package com.braneria.ui.user.login.perfect_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.HttpHeader;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PerfectGenderPresenterTest {
    private Backend backend;
    private final RecordingView view = new RecordingView();

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Hawk.init(RuntimeEnvironment.getApplication()).build();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void chosenGenderIsSavedOnTheServerAndTheSignedInUserIsKept() throws Exception {
        long userId = login("13800000021");

        new PerfectGenderPresenter(view).updateGender(2);
        awaitMain(() -> view.loginInfo != null || view.error != null);

        assertEquals(String.valueOf(userId), view.loginInfo.getAccount());
        UserEntity stored = Hawk.get("user_info");
        assertEquals(userId, stored.getUserId());
        assertEquals(2, stored.getGender());
    }

    @Test
    public void withoutSessionTheServerRefusalReachesTheView() throws Exception {
        new PerfectGenderPresenter(view).updateGender(1);
        awaitMain(() -> view.refused != null || view.error != null || view.loginInfo != null);

        assertTrue(view.refused != null || view.error != null);
        assertNull(view.loginInfo);
        assertNull(Hawk.get("user_info"));
    }

    private long login(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String base = backend.baseUrl();
        http.newCall(new Request.Builder()
                .url(base + "braneria-user/1.5/pb/user-accounts/action/getVerifyCode?verifyKey=" + phone).build())
                .execute().close();
        int code = backend.sentCode(phone);
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("verifyCode", String.valueOf(code));
        String loginBody = http.newCall(new Request.Builder()
                .url(base + "braneria-user/1.5/pb/user-accounts/action/loginOrRegByVerifyCode")
                .post(RequestBody.create(MediaType.parse("application/json"), login.toString())).build())
                .execute().body().string();
        JsonObject auth = JsonParser.parseString(loginBody).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("authInfo");
        HttpHeader header = new HttpHeader(auth.get("token").getAsString(), auth.get("refreshToken").getAsString());
        header.setUserId(auth.get("userId").getAsString());
        TokenCache.INSTANCE.refreshToken(header);
        return auth.get("userId").getAsLong();
    }

    private static void awaitMain(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static class RecordingView implements PerfectGenderContract.View1 {
        LoginInfo loginInfo;
        ResponseEntity refused;
        Throwable error;

        @Override public void onLoginSuccess(LoginInfo info) { loginInfo = info; }
        @Override public void onLoginFailed() { }
        @Override public void onNoData() { }
        @Override public void onResponseError(ResponseEntity entity) { refused = entity; }
        @Override public void hideLoading() { }
        @Override public void onError2(Throwable throwable) { error = throwable; }
        @Override public void showLoading(String msg) { }
        @Override public void onMessage(String message) { }
        @Override public void onWarning(String message) { }
        @Override public void onTip(String message) { }
    }
}
