package com.braneria;

import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.UserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.HttpHeader;
import com.valdaren.network.http.token.TokenCache;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Signs a phone in on the backend stand-in with the SMS code it sent, for tests that start behind the login. */
public final class SignIn {
    private SignIn() {
    }

    /**
     * Keeps the session for the app's HTTP client (TokenCache) and the user in Hawk user_info, and
     * returns the login answer's data (authInfo and user).
     */
    public static JsonObject signIn(Backend backend, String phone) throws IOException {
        OkHttpClient http = new OkHttpClient();
        String base = backend.baseUrl();
        http.newCall(new Request.Builder()
                .url(base + "braneria-user/1.5/pb/user-accounts/action/getVerifyCode?verifyKey=" + phone).build())
                .execute().close();
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("verifyCode", String.valueOf(backend.sentCode(phone)));
        String body = http.newCall(new Request.Builder()
                .url(base + "braneria-user/1.5/pb/user-accounts/action/loginOrRegByVerifyCode")
                .post(RequestBody.create(MediaType.parse("application/json"), login.toString())).build())
                .execute().body().string();
        JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        JsonObject auth = data.getAsJsonObject("authInfo");
        HttpHeader header = new HttpHeader(auth.get("token").getAsString(), auth.get("refreshToken").getAsString());
        header.setUserId(auth.get("userId").getAsString());
        TokenCache.INSTANCE.refreshToken(header);
        Hawk.put("user_info", new Gson().fromJson(data.get("user"), UserEntity.class));
        return data;
    }
}
