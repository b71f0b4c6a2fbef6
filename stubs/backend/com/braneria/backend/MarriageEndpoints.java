package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The marriage posts (marriage-seeking messages) of the API server: the posts paged and filtered by
 * the poster's profile, one post by kid or by its user, and the publish application (submit-apply), which this
 * stand-in, having no reviewer, takes at once as the applicant's post (one post a user: applying again replaces it).
 * Seeded, as the posts of other users: four posters (two men, two women) with profiles, photos and a post each.
 */
final class MarriageEndpoints {
    private static final List<JsonObject> posts = new ArrayList<>();
    private static long nextKid = 1;

    private MarriageEndpoints() {
    }

    static void register(Backend backend) {
        seed(backend, 80001, 1, "林子默", 30, 178, 2, 3, "3301", 1, 3, "在杭州做工程师，喜欢徒步和做饭，想找一个能一起过日子的人。");
        seed(backend, 80002, 1, "周远", 34, 172, 5, 4, "1101", 2, 4, "离异无孩，性格温和，周末常去爬山。");
        seed(backend, 80003, 2, "苏小雨", 27, 163, 1, 2, "3101", 1, 3, "小学老师，爱看书爱旅行，期待一份踏实的感情。");
        seed(backend, 80004, 2, "陈静", 31, 166, 3, 3, "3302", 1, 4, "医院工作，作息规律，希望对方有责任心。");
        backend.on("braneria-user/v1.4/pt/marriage-seeking-messages/action/page", r -> page(backend, r.query()));
        backend.on("braneria-user/v1.4/pt/marriage-seeking-messages/action/selectByUserId",
                r -> one(backend, post(p -> p.get("userId").getAsString().equals(r.query().get("userId")))));
        backend.onPrefix("braneria-user/v1.4/pt/marriage-seeking-messages/",
                r -> one(backend, post(p -> r.route.endsWith("/" + p.get("kid").getAsLong()))));
        backend.on("braneria-user/v1.4/pt/marriage-seeking-applys/action/submit-apply", r -> apply(backend, r.userId(), r.json()));
    }

    private static void seed(Backend backend, long userId, int gender, String name, int age, int height, int occupation,
                             int income, String cityCode, int marital, int education, String content) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("nickName", name);
        user.addProperty("gender", gender);
        user.addProperty("userAge", age);
        user.addProperty("heigth", height);
        user.addProperty("occupation", occupation);
        user.addProperty("monthlyProfile", income);
        user.addProperty("cityCode", cityCode);
        user.addProperty("maritalStatus", marital);
        user.addProperty("educationBackground", education);
        user.addProperty("userRole", 0);
        user.addProperty("userImg", backend.store("marriage/avatar-" + userId + ".png", png(gender == 1 ? 0x5781F8 : 0xFC5074, 4, 4)));
        backend.users().put(userId, user);
        String photo = backend.store("marriage/photo-" + userId + ".png", png(gender == 1 ? 0x06D1D8 : 0xFF972F, 3, 4));
        JsonObject body = new JsonObject();
        body.addProperty("seekingContent", content);
        body.addProperty("userPhoto", photo + "?w=300&h=400");
        apply(backend, userId, body);
    }

    /** One page of posts, newest first (top ones before), of the posters whose profile meets every filter sent. */
    private static JsonObject page(Backend backend, Map<String, String> query) {
        int pageNo = Math.max(1, number(query.get("pageNo"), 1));
        int pageSize = Math.max(1, number(query.get("pageSize"), 20));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : posts) {
            JsonObject user = backend.users().get(post.get("userId").getAsLong());
            if (matches(user, query)) found.add(card(backend, post));
        }
        found.sort(Comparator.<JsonObject>comparingInt(p -> -p.get("top").getAsInt()).thenComparingLong(p -> -p.get("kid").getAsLong()));
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) records.add(found.get(i));
        JsonObject data = new JsonObject();
        data.addProperty("current", pageNo);
        data.addProperty("size", pageSize);
        data.addProperty("total", found.size());
        data.addProperty("pages", (found.size() + pageSize - 1) / pageSize);
        data.addProperty("searchCount", true);
        data.add("records", records);
        return Backend.envelope(200, "ok", data);
    }

    private static boolean matches(JsonObject user, Map<String, String> query) {
        String city = query.get("cityCode");
        return equal(user, "gender", query.get("gender"))
                && between(user, "userAge", query.get("minUserAge"), query.get("maxUserAge"))
                && between(user, "heigth", query.get("minHeigth"), query.get("maxHeigth"))
                && equal(user, "occupation", query.get("occupation"))
                && equal(user, "maritalStatus", query.get("maritalStatus"))
                && oneOf(user, "monthlyProfile", query.get("monthlyProfile"))
                && oneOf(user, "educationBackground", query.get("educationBackground"))
                && (city == null || city.isEmpty() || value(user, "cityCode").startsWith(city));
    }

    private static boolean equal(JsonObject user, String key, String wanted) {
        return wanted == null || wanted.equals(value(user, key));
    }

    private static boolean between(JsonObject user, String key, String min, String max) {
        int value = number(value(user, key), 0);
        return (min == null || value >= number(min, 0)) && (max == null || value <= number(max, 0));
    }

    /** wanted is a comma-separated list of keys ("1, 3"); an empty list filters nothing. */
    private static boolean oneOf(JsonObject user, String key, String wanted) {
        if (wanted == null || wanted.trim().isEmpty()) return true;
        return Arrays.stream(wanted.split(",")).map(String::trim).anyMatch(k -> k.equals(value(user, key)));
    }

    private static JsonObject one(Backend backend, JsonObject post) {
        return post == null ? Backend.envelope(404, "征婚信息不存在", null) : Backend.envelope(200, "ok", card(backend, post));
    }

    private static JsonObject post(java.util.function.Predicate<JsonObject> which) {
        return posts.stream().filter(which).findFirst().orElse(null);
    }

    /**
     * The application to publish: seekingContent is needed, userPhoto is the photos' URLs joined by commas. The
     * applicant's post is created, or replaced when there is one.
     */
    private static JsonObject apply(Backend backend, long userId, JsonObject body) {
        String content = Backend.string(body, "seekingContent");
        if (content == null || content.trim().isEmpty()) return Backend.envelope(400, "请输入征婚信息", null);
        String photo = Backend.string(body, "userPhoto");
        JsonObject post = post(p -> p.get("userId").getAsLong() == userId);
        if (post == null) {
            post = new JsonObject();
            post.addProperty("kid", nextKid++);
            post.addProperty("userId", userId);
            post.addProperty("top", 0);
            posts.add(post);
        }
        post.addProperty("seekingContent", content.trim());
        post.addProperty("userPhoto", photo == null ? "" : photo);
        post.addProperty("applyChannel", body.has("applyChannel") ? body.get("applyChannel").getAsInt() : 1);
        return Backend.envelope(200, "ok", new com.google.gson.JsonPrimitive(true));
    }

    /** A post as the lists show it: the post with its poster's name, picture, gender, role and a short description. */
    private static JsonObject card(Backend backend, JsonObject post) {
        JsonObject card = post.deepCopy();
        JsonObject user = backend.users().get(post.get("userId").getAsLong());
        long kid = post.get("kid").getAsLong();
        String name = value(user, "nickName");
        int gender = number(value(user, "gender"), 0);
        card.addProperty("nickName", name);
        card.addProperty("userImg", value(user, "userImg"));
        card.addProperty("gender", gender);
        card.addProperty("userRole", number(value(user, "userRole"), 0));
        JsonElement marital = user.get("maritalStatus");
        if (marital != null && !marital.isJsonNull()) card.add("maritalStatus", marital);
        int age = number(value(user, "userAge"), 0);
        card.addProperty("seekingDescription", (age > 0 ? age + "岁的" : "") + (gender == 1 ? "他" : "她") + "在寻找另一半");
        card.addProperty("shareTitle", name + "的征婚启事");
        card.addProperty("shareDescription", post.get("seekingContent").getAsString());
        card.addProperty("shareUrl", backend.baseUrl() + "share/marriage?kid=" + kid);
        card.add("inviteUsers", new JsonArray());
        return card;
    }

    /** The post kid as the lists show it, or null. */
    static JsonObject card(Backend backend, long kid) {
        JsonObject post = post(p -> p.get("kid").getAsLong() == kid);
        return post == null ? null : card(backend, post);
    }

    private static String value(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static byte[] png(int rgb, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) image.setRGB(x, y, new Color(rgb).getRGB());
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
