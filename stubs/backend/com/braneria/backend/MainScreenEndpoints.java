package com.braneria.backend;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * The main screen's endpoints: the platform ads (1 the home popup, 2 the splash), the museum
 * gift's image and its receipt, a merchant's pending account binding and its answer, the update check against the
 * newest release (its APK in the file store) and the push registration id.
 * Seeded, as no job of the app makes them: one running ad of each type, a museum gift for every user, and a
 * merchant's binding waiting for the user of BINDING_PHONE. A release exists only once publishRelease is called,
 * as the operator would publish one.
 */
public final class MainScreenEndpoints {
    /** The phone whose user a merchant has asked to bind. */
    public static final String BINDING_PHONE = "13800138000";

    private static final Map<Integer, JsonObject> ads = new HashMap<>();
    private static final Set<Long> giftsReceived = new HashSet<>();
    private static final Set<Long> bindingsAnswered = new HashSet<>();
    private static final Map<Long, String> pushIds = new HashMap<>();
    private static Backend backend;
    private static String museumImage;
    private static JsonObject release;

    private MainScreenEndpoints() {
    }

    static void register(Backend backend) {
        MainScreenEndpoints.backend = backend;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        String[] titles = {"", "七夕相亲会", "遇见对的人"};
        for (int type = 1; type <= 2; type++) {
            JsonObject ad = new JsonObject();
            ad.addProperty("img", backend.store("ads/ad-" + type + ".png", png(new Color(0xFF, 0x34, 0x5F))));
            ad.addProperty("link", "braneria://native/home?tab=guest");
            ad.addProperty("title", titles[type]);
            ad.addProperty("type", type);
            ad.addProperty("startTime", format.format(new Date(now - 86_400_000L)));
            ad.addProperty("endTime", format.format(new Date(now + 30 * 86_400_000L)));
            ads.put(type, ad);
        }
        museumImage = backend.store("museum/gift.png", png(new Color(0xF5, 0xA6, 0x23)));

        backend.on("braneria-user/v1.4/pb/advertisements/action/detail",
                r -> Backend.envelope(200, "ok", ads.get(Integer.parseInt(r.query().get("type")))));
        backend.on("braneria-user/v1.4/pt/museum/action/show", r -> Backend.envelope(200, "ok",
                giftsReceived.contains(r.userId()) ? JsonNull.INSTANCE : new JsonPrimitive(museumImage)));
        backend.on("braneria/v1.4/pt/museum-orders/action/receive-gift", r -> receiveGift(r.userId()));
        backend.on("braneria-user/v1.4/pt/merchant-members/action/update-confirm-status",
                r -> confirmBinding(r.userId(), r.json()));
        backend.on("platform-support/v1.4/pb/upgrades/action/check",
                r -> checkUpgrade(r.exchange.getRequestHeaders().getFirst("appVersion")));
        backend.on("braneria-user/v1.4/pt/member-basic-infos/action/bindJpushId", r -> {
            pushIds.put(r.userId(), Backend.string(r.json(), "registrationId"));
            return Backend.envelope(200, "ok", new JsonPrimitive(true));
        });
    }

    /** Publishes a release: its APK goes to the file store, and older app versions are told to upgrade. */
    public static synchronized void publishRelease(String version, String notice, boolean forced, byte[] apk) {
        JsonObject upgrade = new JsonObject();
        upgrade.addProperty("newAppVersion", version);
        upgrade.addProperty("newAppVersionNo", Integer.parseInt(version.replace(".", "")));
        upgrade.addProperty("devType", 2);
        upgrade.addProperty("downloadUrl", backend.store("apk/braneria-" + version + ".apk", apk));
        upgrade.addProperty("forceUpgradeFlag", forced ? 2 : 1);
        upgrade.addProperty("upgradeNotice", notice);
        upgrade.addProperty("clearCacheFlag", 0);
        upgrade.addProperty("logoutFlag", 0);
        release = upgrade;
    }

    /** The push registration id the user's device last bound, if any. */
    public static synchronized String pushId(long userId) {
        return pushIds.get(userId);
    }

    /** The newest release for an app of appVersion: upgradeFlag 1 when it is newer, else 0 (no update). */
    private static synchronized JsonObject checkUpgrade(String appVersion) {
        JsonObject answer = release == null ? new JsonObject() : release.deepCopy();
        boolean newer = release != null && compare(release.get("newAppVersion").getAsString(), appVersion) > 0;
        answer.addProperty("upgradeFlag", newer ? 1 : 0);
        return Backend.envelope(200, "ok", answer);
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /** The museum gift, once per user: its page is answered the first time, a refusal after that. */
    private static synchronized JsonObject receiveGift(long userId) {
        if (!giftsReceived.add(userId)) return Backend.envelope(400, "礼物已领取", null);
        String page = "<html><head><title>领取成功</title></head><body><h1>领取成功</h1><p>用户 " + userId
                + " 的博物馆礼物已领取</p></body></html>";
        return Backend.envelope(200, "领取成功",
                new JsonPrimitive(backend.store("museum/gift-" + userId + ".html", page.getBytes(StandardCharsets.UTF_8))));
    }

    /**
     * With an empty body: the merchant's binding waiting for this user (null when none). With confirm: the user's
     * answer to that binding, after which nothing waits any more.
     */
    private static synchronized JsonObject confirmBinding(long userId, JsonObject body) {
        JsonObject user = backend.users().get(userId);
        boolean waiting = BINDING_PHONE.equals(Backend.string(user, "phone")) && !bindingsAnswered.contains(userId);
        if (body.has("confirm")) {
            if (!waiting) return Backend.envelope(400, "没有待确认的绑定", null);
            bindingsAnswered.add(userId);
            user.addProperty("merchantConfirmed", body.get("confirm").getAsBoolean());
            return Backend.envelope(200, "ok", JsonNull.INSTANCE);
        }
        if (!waiting) return Backend.envelope(200, "ok", JsonNull.INSTANCE);
        JsonObject binding = new JsonObject();
        binding.addProperty("kid", 1);
        binding.addProperty("merchantId", 7001);
        binding.addProperty("merchantName", "心动婚恋馆");
        binding.addProperty("userRole", 1);
        return Backend.envelope(200, "ok", binding);
    }

    private static byte[] png(Color color) {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) {
            for (int y = 0; y < 16; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
