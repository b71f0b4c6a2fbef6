/*
 * Serves the profile, follow, visitor, album, label, partner-condition, invitation, contact,
 * logout and credit-auth routes from in-memory maps held by one instance. register builds that
 * instance, seeds it with three guest users (plus one guest's invitations and attestations),
 * stores it in the static registered field and then binds each route to one of its methods.
 * Handlers answer through Backend.envelope, and the list routes cut their rows with page, which
 * fills both sets of page field names. The static readLog, visitsTo and contacts reach that same
 * instance, so register must have run before any of them is called. Visits are appended with the
 * current time, so the list stays oldest first, and visitors relies on this when it walks the list
 * backward to keep each visitor's latest visit.
 */
package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the profile, settings and Alipay credit endpoints of the API server: the
 * profile home page, follows, visits and visitors, the privacy call, albums, the user's short videos, partner
 * conditions, labels and the sensitive-word check, invitations, contacts, logout and the credit-auth parameters.
 * A few guests are seeded (with the invitations between them), since only the JS side invites.
 */
public final class ProfileEndpoints {
    private static ProfileEndpoints registered;
    /** The words the sensitive-word check refuses. */
    static final List<String> SENSITIVE_WORDS = List.of("赌博", "代孕", "色情");
    private static final int MAX_ALBUM = 9;

    private final Backend backend;
    private final Map<Long, Set<Long>> follows = new HashMap<>();
    /** Each visit: visitorId, toUserId and the time, oldest first. */
    private final List<JsonObject> visits = new ArrayList<>();
    /** When each user last read their visitors. */
    private final Map<Long, Long> visitorsReadAt = new HashMap<>();
    private final Map<Long, List<JsonObject>> albums = new HashMap<>();
    private final Map<Long, List<String>> labels = new HashMap<>();
    private final Map<Long, JsonObject> hearts = new HashMap<>();
    private final Map<Long, Map<String, String>> contacts = new HashMap<>();
    /** Who invited each user to a blind date, by invitee. */
    private final Map<Long, List<Long>> invites = new HashMap<>();
    /** The attestations passed (realName, house, car, education) by user. */
    private final Map<Long, Set<String>> attestations = new HashMap<>();
    private long nextAlbumKid = 1;

    private ProfileEndpoints(Backend backend) {
        this.backend = backend;
        long lin = guest(67001, "林小雨", 2, "1996-05-12", 163, "杭州", "喜欢旅行和摄影", "旅行", "摄影");
        long chen = guest(67002, "陈浩", 1, "1992-09-03", 178, "上海", "认真找对象", "健身");
        long wang = guest(67003, "王磊", 1, "1990-01-20", 175, "杭州", "稳重顾家", "读书");
        invites.put(lin, new ArrayList<>(List.of(chen, wang)));
        attestations.put(lin, new LinkedHashSet<>(List.of("realName", "education")));
    }

    static void register(Backend backend) {
        ProfileEndpoints p = new ProfileEndpoints(backend);
        registered = p;
        backend.on("braneria-user/v1.5/pt/member-basic-infos/memberHomePage",
                r -> p.homePage(r.userId(), id(r.query().get("toUserId"))));
        backend.on("braneria-user/v1.4/pt/member-likes/action/like", r -> p.like(r.userId(), id(r.query().get("beUserId"))));
        backend.on("braneria-user/v1.4/pt/user-behavior-browse-logs/action/list-page", r -> p.visitors(r.userId(), r.query()));
        backend.on("braneria-user/v1.4/pt/user-picture-albums/action/selectList",
                r -> Backend.envelope(200, "ok", p.album(id(r.query().get("queryUserId")))));
        backend.on("braneria-user/v1.4/pt/user-picture-albums/action/addPic", r -> p.addPictures(r.userId(), r.json()));
        backend.on("braneria-user/v1.4/pt/user-picture-albums/action/delPic", r -> p.deletePicture(r.userId(), id(r.query().get("kid"))));
        backend.on("platform-live/v1.4/pt/short-videos/action/show-user-video", r -> p.userVideos(r.query()));
        backend.on("braneria-user/1.5/pt/member-dating-matchss/action/selectByUserId",
                r -> Backend.envelope(200, "ok", p.heart(id(r.query().get("userId")))));
        backend.on("braneria-user/1.5/pt/member-dating-matchss/action/updateByUserId", r -> p.saveHeart(r.userId(), r.json()));
        backend.on("braneria-user/v1.4/pt/user-label-infos/action/list-page", r -> p.labelPage(r.userId()));
        backend.on("braneria-user/v1.4/pt/user-label-infos/action/batch-save", r -> p.saveLabels(r.userId(), r.body()));
        backend.on("platform-support/v1.4/pt/sensitive-words/action/check",
                r -> Backend.envelope(200, "ok", new JsonPrimitive(sensitive(Backend.string(r.json(), "text")))));
        backend.on("braneria-user/v1.4/pt/merchant-members/action/invite-page", r -> p.invitePage(r.query()));
        backend.on("braneria-user/v1.4/pt/member-phone-contacts/action/insert-batch", r -> p.saveContacts(r.userId(), r.json()));
        backend.on("braneria-user/v1.4/pt/user-accounts/action/logout", r -> {
            backend.signOut(r.session);
            return Backend.envelope(200, "已退出", new JsonPrimitive(true));
        });
        backend.on("platform-pay/v1.4/pt/zhima-credit-records/action/getParams", r -> authParams());
        // Auth codes are issued by Alipay, which the stand-in can't reach, so none can be verified.
        backend.on("platform-pay/v1.4/pt/zhima-credit-records/action/userInfo", r -> Backend.envelope(400, "支付宝授权码无效", null));
    }

    /** The read log's visits and visitors (saveLog readType 3), which the chat area's read log hands on. */
    static JsonObject readLog(long userId, Map<String, String> query) {
        return registered.visitLog(userId, query);
    }

    /** The visits to a user's profile, oldest first: {visitorId, toUserId, time} (the home feed counts them). */
    static List<JsonObject> visitsTo(long userId) {
        List<JsonObject> to = new ArrayList<>();
        for (JsonObject visit : registered.visits) if (visit.get("toUserId").getAsLong() == userId) to.add(visit);
        return to;
    }

    /** The contacts (name to number) the user uploaded from the phone, as the server keeps them. */
    public static Map<String, String> contacts(long userId) {
        synchronized (registered.backend) {
            return new LinkedHashMap<>(registered.contacts.getOrDefault(userId, Map.of()));
        }
    }

    private long guest(long userId, String nickName, int gender, String birthday, int height, String city,
                       String signature, String... labelNames) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("phone", "1370000" + (userId % 10000));
        user.addProperty("nickName", nickName);
        user.addProperty("userImg", "");
        user.addProperty("gender", gender);
        user.addProperty("userRole", 0);
        user.addProperty("birthday", birthday);
        user.addProperty("heigth", height);
        user.addProperty("userCity", city);
        user.addProperty("userSignature", signature);
        backend.users().put(userId, user);
        labels.put(userId, new ArrayList<>(List.of(labelNames)));
        return userId;
    }

    /** The profile as the home page shows it, with the age worked out from the birthday. */
    private JsonObject profile(long userId) {
        JsonObject user = backend.users().get(userId).deepCopy();
        user.remove("phone");
        String birthday = Backend.string(user, "birthday");
        if (birthday != null && birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            user.addProperty("userAge", Period.between(LocalDate.parse(birthday.substring(0, 10)), LocalDate.now()).getYears());
        }
        return user;
    }

    private JsonObject homePage(long viewerId, long userId) {
        if (!backend.users().containsKey(userId)) return Backend.envelope(404, "用户不存在", null);
        JsonObject detail = new JsonObject();
        detail.add("memberBasicInfo", profile(userId));
        detail.addProperty("likeFlag", follows.getOrDefault(viewerId, Set.of()).contains(userId));
        JsonObject attestation = new JsonObject();
        for (String type : new String[] {"realName", "house", "car", "education"}) {
            JsonObject auth = new JsonObject();
            auth.addProperty("userId", userId);
            auth.addProperty("attestationStatus", attestations.getOrDefault(userId, Set.of()).contains(type) ? 2 : 0);
            attestation.add(type, auth);
        }
        detail.add("memberAttestationStatusVO", attestation);
        JsonArray labelList = new JsonArray();
        for (String name : labels.getOrDefault(userId, List.of())) {
            JsonObject label = new JsonObject();
            label.addProperty("labelName", name);
            labelList.add(label);
        }
        detail.add("labels", labelList);
        detail.add("pictureAlbumVOS", album(userId));
        List<Long> inviters = invites.getOrDefault(userId, List.of());
        JsonArray inviteUsers = new JsonArray();
        for (long inviter : inviters) inviteUsers.add(profile(inviter));
        detail.add("inviteUsers", inviteUsers);
        detail.addProperty("inviteNum", String.valueOf(inviters.size()));
        detail.addProperty("isOnTop", 0);
        return Backend.envelope(200, "ok", detail);
    }

    /** Follows the user, or unfollows one already followed. */
    private JsonObject like(long userId, long beUserId) {
        if (beUserId == userId) return Backend.envelope(400, "不能关注自己", null);
        if (!backend.users().containsKey(beUserId)) return Backend.envelope(404, "用户不存在", null);
        Set<Long> followed = follows.computeIfAbsent(userId, id -> new LinkedHashSet<>());
        if (!followed.remove(beUserId)) followed.add(beUserId);
        return Backend.envelope(200, "ok", new JsonPrimitive(followed.contains(beUserId)));
    }

    /**
     * Read type 3 with a toUserId records a visit of the signed-in user to that profile; without one it marks the
     * user's visitors read and answers whether any visit was new.
     */
    private JsonObject visitLog(long userId, Map<String, String> query) {
        if (!"3".equals(query.get("readType"))) return Backend.envelope(400, "readType 不支持", null);
        String toUserId = query.get("toUserId");
        if (toUserId != null) {
            long visited = id(toUserId);
            if (visited != userId && backend.users().containsKey(visited)) {
                JsonObject visit = new JsonObject();
                visit.addProperty("visitorId", userId);
                visit.addProperty("toUserId", visited);
                visit.addProperty("time", System.currentTimeMillis());
                visits.add(visit);
            }
            return Backend.envelope(200, "ok", new JsonPrimitive(true));
        }
        long readAt = visitorsReadAt.getOrDefault(userId, 0L);
        boolean hasNew = visits.stream().anyMatch(v -> v.get("toUserId").getAsLong() == userId && v.get("time").getAsLong() > readAt);
        visitorsReadAt.put(userId, System.currentTimeMillis());
        return Backend.envelope(200, "ok", new JsonPrimitive(hasNew));
    }

    /** The signed-in user's visitors, each once with the last visit's time, latest first. */
    private JsonObject visitors(long userId, Map<String, String> query) {
        Map<Long, Long> lastVisit = new LinkedHashMap<>();
        for (int i = visits.size() - 1; i >= 0; i--) {
            JsonObject visit = visits.get(i);
            if (visit.get("toUserId").getAsLong() == userId) {
                lastVisit.putIfAbsent(visit.get("visitorId").getAsLong(), visit.get("time").getAsLong());
            }
        }
        List<JsonElement> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> visitor : lastVisit.entrySet()) {
            JsonObject row = new JsonObject();
            row.add("memberBasicInfoVO", profile(visitor.getKey()));
            row.addProperty("userTime", visitor.getValue());
            rows.add(row);
        }
        return Backend.envelope(200, "ok", page(rows, query));
    }

    private JsonArray album(long userId) {
        JsonArray list = new JsonArray();
        for (JsonObject picture : albums.getOrDefault(userId, List.of())) list.add(picture.deepCopy());
        return list;
    }

    /** Adds the uploaded pictures to the signed-in user's album, nine at most. */
    private JsonObject addPictures(long userId, JsonObject body) {
        JsonArray urls = body.has("pictureUrls") ? body.getAsJsonArray("pictureUrls") : new JsonArray();
        List<JsonObject> album = albums.computeIfAbsent(userId, id -> new ArrayList<>());
        if (urls.size() == 0) return Backend.envelope(400, "请选择相片", null);
        if (album.size() + urls.size() > MAX_ALBUM) return Backend.envelope(400, "最多上传9张相片", null);
        for (JsonElement url : urls) {
            JsonObject picture = new JsonObject();
            picture.addProperty("kid", nextAlbumKid++);
            picture.addProperty("userId", userId);
            picture.addProperty("pictureUrl", url.getAsString());
            picture.addProperty("auditStatus", 0);
            album.add(picture);
        }
        return Backend.envelope(200, "ok", new JsonPrimitive(true));
    }

    private JsonObject deletePicture(long userId, long kid) {
        boolean removed = albums.getOrDefault(userId, new ArrayList<>()).removeIf(p -> p.get("kid").getAsLong() == kid);
        return removed ? Backend.envelope(200, "ok", new JsonPrimitive(true)) : Backend.envelope(404, "相片不存在", null);
    }

    /** One page of the short videos the user published, latest first. */
    private JsonObject userVideos(Map<String, String> query) {
        long userId = id(query.get("queryUserId"));
        List<JsonElement> own = new ArrayList<>();
        List<JsonObject> videos = backend.videos();
        for (int i = videos.size() - 1; i >= 0; i--) {
            if (videos.get(i).get("userId").getAsLong() == userId) own.add(videos.get(i));
        }
        return Backend.envelope(200, "ok", page(own, query));
    }

    private JsonObject heart(long userId) {
        JsonObject heart = hearts.get(userId);
        if (heart != null) return heart.deepCopy();
        JsonObject empty = new JsonObject();
        empty.addProperty("userId", String.valueOf(userId));
        return empty;
    }

    /** Stores the posted partner conditions of the signed-in user; a minimum above its maximum is refused. */
    private JsonObject saveHeart(long userId, JsonObject body) {
        String[][] ranges = {{"minAge", "maxAge", "年龄"}, {"minHeight", "maxHeight", "身高"}, {"minWeight", "maxWeigth", "体重"}};
        for (String[] range : ranges) {
            int min = body.has(range[0]) ? body.get(range[0]).getAsInt() : 0;
            int max = body.has(range[1]) ? body.get(range[1]).getAsInt() : 0;
            if (min > 0 && max > 0 && min > max) return Backend.envelope(400, range[2] + "范围不正确", null);
        }
        body.addProperty("userId", String.valueOf(userId));
        hearts.put(userId, body);
        return Backend.envelope(200, "ok", new JsonPrimitive(true));
    }

    private JsonObject labelPage(long userId) {
        JsonArray list = new JsonArray();
        List<String> names = labels.getOrDefault(userId, List.of());
        for (int i = 0; i < names.size(); i++) {
            JsonObject label = new JsonObject();
            label.addProperty("kid", userId * 100 + i);
            label.addProperty("userId", userId);
            label.addProperty("labelName", names.get(i));
            label.addProperty("orderNum", i);
            list.add(label);
        }
        return Backend.envelope(200, "ok", list);
    }

    /** Replaces the signed-in user's labels with the posted names; a sensitive one refuses the whole list. */
    private JsonObject saveLabels(long userId, JsonElement body) {
        if (!body.isJsonArray()) return Backend.envelope(400, "标签不能为空", null);
        List<String> names = new ArrayList<>();
        for (JsonElement name : body.getAsJsonArray()) {
            if (sensitive(name.getAsString())) return Backend.envelope(400, "标签含有敏感词", null);
            names.add(name.getAsString());
        }
        labels.put(userId, names);
        return Backend.envelope(200, "ok", new JsonPrimitive(true));
    }

    private static boolean sensitive(String text) {
        return text != null && SENSITIVE_WORDS.stream().anyMatch(text::contains);
    }

    /** The users who invited toUserId to a blind date, one page. */
    private JsonObject invitePage(Map<String, String> query) {
        List<JsonElement> rows = new ArrayList<>();
        for (long inviter : invites.getOrDefault(id(query.get("toUserId")), List.of())) rows.add(profile(inviter));
        return Backend.envelope(200, "ok", page(rows, query));
    }

    /** Keeps the uploaded phone contacts (name to number) of the signed-in user. */
    private JsonObject saveContacts(long userId, JsonObject body) {
        Map<String, String> own = contacts.computeIfAbsent(userId, id -> new LinkedHashMap<>());
        for (Map.Entry<String, JsonElement> contact : body.entrySet()) own.put(contact.getKey(), contact.getValue().getAsString());
        return Backend.envelope(200, "ok", new JsonPrimitive(own.size()));
    }

    private static JsonObject authParams() {
        JsonObject params = new JsonObject();
        params.addProperty("appId", "2021000000000000");
        JsonArray scope = new JsonArray();
        scope.add("auth_zhima");
        params.add("scope", scope);
        return Backend.envelope(200, "ok", params);
    }

    /** One page (pageNo from 1, pageSize) of rows, under both names the app's page types read. */
    static JsonObject page(List<JsonElement> rows, Map<String, String> query) {
        int pageNo = Math.max(1, query.containsKey("pageNo") ? Integer.parseInt(query.get("pageNo")) : 1);
        int pageSize = Math.max(1, query.containsKey("pageSize") ? Integer.parseInt(query.get("pageSize")) : 20);
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(rows.size(), pageNo * pageSize); i++) list.add(rows.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("current", pageNo);
        page.addProperty("pageNo", pageNo);
        page.addProperty("size", pageSize);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", rows.size());
        page.addProperty("count", rows.size());
        page.addProperty("pages", (rows.size() + pageSize - 1) / pageSize);
        page.add("records", list);
        page.add("entities", list);
        return page;
    }

    private static long id(String value) {
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }
}
