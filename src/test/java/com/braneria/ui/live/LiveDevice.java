package com.braneria.ui.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braneria.backend.Backend;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Another phone in a live room, beside the app under test: a user signed in by SMS over HTTP and logged in on the
 * live socket (command 1000), as the app on that phone would be, keeping what the socket pushes (command 4000).
 */
final class LiveDevice implements Closeable {
    static final String ACTIVITY = "platform-live/v1.5/pt/live-show-activitys/action/";
    final long userId;
    private final String base;
    private final String token;
    private final OkHttpClient http = new OkHttpClient();
    private final Socket socket;
    private final DataOutputStream out;
    private final LinkedBlockingQueue<JsonObject> pushes = new LinkedBlockingQueue<>();

    LiveDevice(Backend backend, String phone) throws IOException, InterruptedException {
        base = backend.baseUrl();
        call("braneria-user/1.5/pb/user-accounts/action/getVerifyCode?verifyKey=" + phone, null);
        JsonObject login = new JsonObject();
        login.addProperty("phone", phone);
        login.addProperty("verifyCode", String.valueOf(backend.sentCode(phone)));
        JsonObject auth = call("braneria-user/1.5/pb/user-accounts/action/loginOrRegByVerifyCode", login)
                .getAsJsonObject("data").getAsJsonObject("authInfo");
        userId = auth.get("userId").getAsLong();
        token = auth.get("token").getAsString();
        socket = new Socket("127.0.0.1", Integer.getInteger("socketPort"));
        DataInputStream in = new DataInputStream(socket.getInputStream());
        LinkedBlockingQueue<JsonObject> answers = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try {
                while (true) {
                    byte[] frame = new byte[in.readInt()];
                    in.readFully(frame);
                    int cmd = (frame[0] & 0xff) << 24 | (frame[1] & 0xff) << 16 | (frame[2] & 0xff) << 8 | frame[3] & 0xff;
                    JsonObject data = JsonParser.parseString(new String(frame, 4, frame.length - 4, StandardCharsets.UTF_8))
                            .getAsJsonObject();
                    (cmd == 4000 ? pushes : answers).add(data);
                }
            } catch (IOException | RuntimeException closed) {
                // the socket is closed
            }
        });
        reader.setDaemon(true);
        reader.start();
        JsonObject hello = new JsonObject();
        hello.addProperty("tenantId", "braneria");
        hello.addProperty("userId", String.valueOf(userId));
        hello.addProperty("token", token);
        out = new DataOutputStream(socket.getOutputStream());
        send(1000, hello);
        answers.poll(5, TimeUnit.SECONDS);
    }

    private void send(int cmd, JsonObject message) throws IOException {
        byte[] data = message.toString().getBytes(StandardCharsets.UTF_8);
        out.writeInt(4 + data.length);
        out.writeInt(cmd);
        out.write(data);
        out.flush();
    }

    /** Sends a room gift (command 3000), as the app on this phone does. */
    void sendGift(long activityId, int itemId, int num, long toUserId) throws IOException {
        JsonObject dto = new JsonObject();
        dto.addProperty("activityId", activityId);
        dto.addProperty("itemId", itemId);
        dto.addProperty("num", num);
        dto.addProperty("toUserId", toUserId);
        dto.addProperty("scenesType", 3);
        JsonObject gift = new JsonObject();
        gift.add("sendRoomGiftDTO", dto);
        send(3000, gift);
    }

    /** A GET of the API as this phone, answering the envelope. */
    JsonObject get(String route) throws IOException {
        return call(route, null);
    }

    private JsonObject call(String route, JsonObject body) throws IOException {
        Request.Builder request = new Request.Builder().url(base + route);
        if (token != null) request.header("token", token);
        if (body != null) request.post(RequestBody.create(MediaType.parse("application/json"), body.toString()));
        return JsonParser.parseString(http.newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    /**
     * The next room message of that type the socket pushed to this phone (others are passed over), or null; the app's
     * main looper runs meanwhile, as what the app sends may wait for it.
     */
    JsonObject awaitPush(int toType) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) {
            JsonObject push = pushes.poll(20, TimeUnit.MILLISECONDS);
            if (push != null && push.get("toType").getAsInt() == toType) return push;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
