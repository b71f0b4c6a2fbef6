package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Chat, friends, customer service, notices and the message centre. Friend requests,
 * friendships and blacklists are kept per pair of users. Each user's chats with the platform
 * customer service (love-customer-service-record) and with a shop's service staff about a demand
 * (cooperation-im-record-msgs, keyed by the demand's kid) are message records the user sends and
 * reads by kid; the service side's greeting, a file and the demand consultation are seeded when a
 * user first asks, as are three system notices and two blind-date records, since no job of the app
 * writes them. A service chat's unread count is its service messages past the newest the user has
 * fetched; a notice or visit counts until the user reads its kind (read-log saveLog, readType 2 or
 * 3). Every member has a blind-date order with the seeded matchmaker (the order relation that a
 * one-to-one chat needs); relate() records one for another pair.
 */
final class ChatEndpoints {
    static final long MATCHMAKER = 95001;
    static final long SERVICE = 10000;
    private static final String PLATFORM = "platform";
    private static final int PAGE = 10;

    private final Backend backend;
    private final Set<String> friendRequests = new HashSet<>();
    private final Set<String> friends = new HashSet<>();
    private final Set<String> blacklist = new HashSet<>();
    private static final Set<String> ORDER_RELATIONS = new HashSet<>();
    /** Message records by session: PLATFORM + user id, or the demand's kid. */
    private final Map<String, List<JsonObject>> sessions = new HashMap<>();
    /** The newest record kid a user has fetched, by session. */
    private final Map<String, Long> fetched = new HashMap<>();
    /** The demand consultations (page-msg-list rows) by user. */
    private final Map<Long, List<JsonObject>> consultations = new HashMap<>();
    private final Map<Long, List<JsonObject>> notices = new HashMap<>();
    private final Map<Long, List<JsonObject>> blindDates = new HashMap<>();
    /** When a user last read each kind (readType), in ms. */
    private final Map<String, Long> lastRead = new HashMap<>();
    private long nextKid = 1000;

    private ChatEndpoints(Backend backend) {
        this.backend = backend;
    }

    /** Records a blind-date order between two users, which lets them chat one to one. */
    static synchronized void relate(long a, long b) {
        ORDER_RELATIONS.add(pair(a, b));
    }

    static void register(Backend backend) {
        ChatEndpoints c = new ChatEndpoints(backend);
        c.seedPeople();
        backend.on("platform-live/v1.4/pt/gift-msg/action/isFriend",
                r -> ok(new JsonPrimitive(c.friends.contains(pair(r.userId(), id(r.query(), "queryUserId"))))));
        backend.on("platform-live/v1.4/pt/gift-msg/action/addFriend", r -> c.addFriend(r.userId(), r.json()));
        backend.on("platform-live/v1.4/pt/gift-msg/action/agreeFriend", r -> c.agreeFriend(r.userId(), r.json()));
        backend.on("platform-live/v1.4/pt/live-show/action/set-black", r -> c.block(r.userId(), id(r.query(), "toUserId")));
        backend.on("braneria-user/v1.4/pt/member-basic-infos/action/friend_list", r -> c.friendList(r.userId(), r.query()));
        backend.on("platform-wallet/v1.5/pt/blind-date-orders/action/check-order-relation",
                r -> ok(new JsonPrimitive(related(r.userId(), id(r.query(), "userId")))));
        String service = "braneria-user/v1.5/pt/love-customer-service-record/action/";
        backend.on(service + "page-new", r -> c.page(r.userId(), PLATFORM + r.userId(), r.query(), true));
        backend.on(service + "page-history", r -> c.page(r.userId(), PLATFORM + r.userId(), r.query(), false));
        backend.on(service + "create", r -> c.send(r.userId(), PLATFORM + r.userId(), r.json()));
        String demand = "braneria-user/v1.5/pt/cooperation-im-record-msgs/action/";
        backend.on(demand + "page-msg", r -> c.page(r.userId(), c.demand(r.userId(), r.query().get("kid")), r.query(), true));
        backend.on(demand + "page-history-msg", r -> c.page(r.userId(), c.demand(r.userId(), r.query().get("kid")), r.query(), false));
        backend.on(demand + "send-msg", r -> c.send(r.userId(), c.demand(r.userId(), Backend.string(r.json(), "toAccount")), r.json()));
        backend.on("braneria-user/v1.4/pt/love-service-plan-record-msgs/action/page-msg-list", r -> c.serviceChats(r.userId()));
        backend.on("braneria-user/v1.4/pt/user-notified-logs/action/get-page", r -> c.notices(r.userId(), r.query()));
        backend.on("braneria-user/v1.4/pt/user-browser-read-logs/action/saveLog", r -> c.readLog(r.userId(), r.query()));
        backend.on("braneria-user/v1.4/pt/user-browser-read-logs/action/showNotification", r -> c.notifications(r.userId()));
        backend.on("platform-live/v1.5/pt/live-blinddate-records/action/get-userPage", r -> c.blindDates(r.userId(), r.query()));
    }

    private void seedPeople() {
        person(MATCHMAKER, "红娘小林", 2, 1);
        person(MATCHMAKER + 1, "苏小晴", 2, 0);
        person(MATCHMAKER + 2, "陈一鸣", 1, 0);
    }

    private void person(long userId, String nickName, int gender, int role) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("nickName", nickName);
        user.addProperty("userImg", "");
        user.addProperty("gender", gender);
        user.addProperty("userRole", role);
        user.addProperty("userAge", 28);
        user.addProperty("userCity", "北京");
        backend.users().put(userId, user);
    }

    static synchronized boolean related(long a, long b) {
        return a != b && (a == MATCHMAKER || b == MATCHMAKER || ORDER_RELATIONS.contains(pair(a, b)));
    }

    private static String pair(long a, long b) {
        return Math.min(a, b) + ":" + Math.max(a, b);
    }

    /** A friend request from the user to toUserId; one the other side already sent makes them friends. */
    private JsonObject addFriend(long userId, JsonObject body) {
        long to = body.has("toUserId") ? body.get("toUserId").getAsLong() : 0;
        if (!backend.users().containsKey(to) || to == userId) return Backend.envelope(400, "用户不存在", null);
        if (blacklist.contains(to + ">" + userId)) return Backend.envelope(400, "对方已将你拉黑", null);
        if (friendRequests.remove(to + ">" + userId)) {
            friends.add(pair(userId, to));
        } else if (!friends.contains(pair(userId, to))) {
            friendRequests.add(userId + ">" + to);
        }
        return ok(new JsonPrimitive(true));
    }

    /** The user accepts fromUserId's request: true and friends when there is one, false when there is none. */
    private JsonObject agreeFriend(long userId, JsonObject body) {
        long from = body.has("fromUserId") ? body.get("fromUserId").getAsLong() : 0;
        boolean pending = friendRequests.remove(from + ">" + userId);
        if (pending) friends.add(pair(userId, from));
        return ok(new JsonPrimitive(pending));
    }

    private JsonObject block(long userId, long toUserId) {
        if (!backend.users().containsKey(toUserId)) return Backend.envelope(400, "用户不存在", null);
        blacklist.add(userId + ">" + toUserId);
        friendRequests.remove(toUserId + ">" + userId);
        return ok(new JsonPrimitive(true));
    }

    private JsonObject friendList(long userId, Map<String, String> query) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : backend.users().values()) {
            long id = user.get("userId").getAsLong();
            if (friends.contains(pair(userId, id))) list.add(card(user));
        }
        return ok(page(list, query).get("entities"));
    }

    private static JsonObject card(JsonObject user) {
        JsonObject card = new JsonObject();
        for (String key : new String[] {"userId", "nickName", "userImg", "gender", "userRole", "userAge", "userCity"}) {
            if (user.has(key)) card.add(key, user.get(key));
        }
        card.addProperty("onlineStatus", 0);
        return card;
    }

    /** The demand session kid of the user's own consultation, or null when it is not one of them. */
    private String demand(long userId, String kid) {
        for (JsonObject row : consultations(userId)) {
            if (String.valueOf(row.get("kid").getAsLong()).equals(kid)) return kid;
        }
        return null;
    }

    private List<JsonObject> session(long userId, String key) {
        List<JsonObject> records = sessions.get(key);
        if (records == null) {
            records = new ArrayList<>();
            sessions.put(key, records);
            if (key.equals(PLATFORM + userId)) {
                records.add(record(SERVICE, "平台客服", "TEXT", "您好，我是平台客服，有什么可以帮您？", null));
                byte[] guide = "拾恋服务说明：红娘一对一牵线，视频相亲，全程陪伴。".getBytes(StandardCharsets.UTF_8);
                JsonObject file = new JsonObject();
                file.addProperty("url", backend.storeFile("service", "guide.txt", guide));
                file.addProperty("name", "服务说明.txt");
                file.addProperty("size", guide.length);
                file.addProperty("ext", "txt");
                records.add(record(SERVICE, "平台客服", "FILE", "[文件]", file.toString()));
            }
        }
        return records;
    }

    private JsonObject record(long from, String nick, String type, String body, String attach) {
        JsonObject record = new JsonObject();
        record.addProperty("kid", nextKid++);
        record.addProperty("fromAccount", String.valueOf(from));
        record.addProperty("fromNick", nick);
        record.addProperty("msgType", type);
        record.addProperty("body", body);
        record.addProperty("attach", attach);
        record.addProperty("msgTimestamp", String.valueOf(System.currentTimeMillis()));
        record.addProperty("createDate", now());
        return record;
    }

    /**
     * A page of a session's records, newest first: those after versionKid (newer) or before it
     * (history), pageSize of them; count is how many there are in that direction.
     */
    private JsonObject page(long userId, String key, Map<String, String> query, boolean newer) {
        if (key == null) return Backend.envelope(404, "会话不存在", null);
        long version = query.get("versionKid") == null ? 0 : (long) Double.parseDouble(query.get("versionKid"));
        int size = query.get("pageSize") == null ? 15 : Integer.parseInt(query.get("pageSize"));
        List<JsonObject> found = session(userId, key).stream()
                .filter(m -> newer ? m.get("kid").getAsLong() > version : m.get("kid").getAsLong() < version)
                .sorted(Comparator.comparingLong((JsonObject m) -> m.get("kid").getAsLong()).reversed())
                .collect(Collectors.toList());
        JsonArray entities = new JsonArray();
        found.stream().limit(size).forEach(entities::add);
        if (newer && !found.isEmpty()) {
            fetched.merge(userId + "/" + key, found.get(0).get("kid").getAsLong(), Math::max);
        }
        JsonObject wrap = new JsonObject();
        wrap.addProperty("count", found.size());
        wrap.addProperty("pageNo", 1);
        wrap.addProperty("pageSize", size);
        wrap.add("entities", entities);
        return ok(wrap);
    }

    /** Stores the user's message in the session and answers its new kid. */
    private JsonObject send(long userId, String key, JsonObject model) {
        if (key == null) return Backend.envelope(404, "会话不存在", null);
        if (Backend.string(model, "msgType") == null) return Backend.envelope(400, "消息类型不能为空", null);
        JsonObject user = backend.users().get(userId);
        JsonObject record = record(userId, user == null ? "" : Backend.string(user, "nickName"),
                Backend.string(model, "msgType"), Backend.string(model, "body"), Backend.string(model, "attach"));
        if (Backend.string(model, "msgTimestamp") != null) record.addProperty("msgTimestamp", Backend.string(model, "msgTimestamp"));
        record.addProperty("toAccount", Backend.string(model, "toAccount"));
        session(userId, key).add(record);
        fetched.merge(userId + "/" + key, record.get("kid").getAsLong(), Math::max);
        return ok(record.get("kid"));
    }

    private List<JsonObject> consultations(long userId) {
        return consultations.computeIfAbsent(userId, id -> {
            List<JsonObject> rows = new ArrayList<>();
            JsonObject row = new JsonObject();
            row.addProperty("kid", 500000 + id);
            row.addProperty("merchantId", 1);
            row.addProperty("serviceId", SERVICE + 1);
            row.addProperty("serviceNickName", "情感顾问小美");
            row.addProperty("serviceImg", "");
            row.addProperty("userId", SERVICE + 1);
            row.addProperty("serviceType", 1);
            row.addProperty("createDate", now());
            rows.add(row);
            sessions.put(String.valueOf(500000 + id), new ArrayList<>(List.of(
                    record(SERVICE + 1, "情感顾问小美", "TEXT", "您的需求我们已收到，正在为您匹配红娘", null))));
            return rows;
        });
    }

    /** The user's demand consultations, each with its last message and the service messages not yet fetched. */
    private JsonObject serviceChats(long userId) {
        JsonArray list = new JsonArray();
        for (JsonObject row : consultations(userId)) {
            String key = String.valueOf(row.get("kid").getAsLong());
            List<JsonObject> records = session(userId, key);
            long seen = fetched.getOrDefault(userId + "/" + key, 0L);
            JsonObject item = row.deepCopy();
            item.addProperty("count", records.stream().filter(m -> m.get("kid").getAsLong() > seen
                    && !m.get("fromAccount").getAsString().equals(String.valueOf(userId))).count());
            if (!records.isEmpty()) item.add("cooperationImRecordMsg", records.get(records.size() - 1));
            list.add(item);
        }
        return ok(list);
    }

    private List<JsonObject> notices(long userId) {
        return notices.computeIfAbsent(userId, id -> {
            List<JsonObject> list = new ArrayList<>();
            String[] texts = {"欢迎来到拾恋，完善资料可以让更多人认识你", "你的资料已通过审核", "红娘已为你安排视频相亲，请准时参加"};
            for (String text : texts) {
                JsonObject notice = new JsonObject();
                notice.addProperty("kid", nextKid++);
                notice.addProperty("userId", SERVICE);
                notice.addProperty("toUserId", id);
                notice.addProperty("notifiedContent", text);
                notice.addProperty("createDate", now());
                notice.addProperty("at", System.currentTimeMillis());
                list.add(0, notice);
            }
            return list;
        });
    }

    private JsonObject notices(long userId, Map<String, String> query) {
        return ok(page(notices(userId), query));
    }

    /**
     * readType 3 with toUserId records a visit to that user's profile; otherwise the user has read
     * that kind (1 official, 2 notices, 3 visitors) up to now.
     */
    private JsonObject readLog(long userId, Map<String, String> query) {
        int type = query.get("readType") == null ? 0 : Integer.parseInt(query.get("readType"));
        if (type < 1 || type > 3) return Backend.envelope(400, "readType不正确", null);
        if (type == 3 && query.get("toUserId") == null) lastRead.put(userId + "/3", System.currentTimeMillis());
        // Visits, and the visitors marked read, are the profile area's.
        if (type == 3) return ProfileEndpoints.readLog(userId, query);
        lastRead.put(userId + "/" + type, System.currentTimeMillis());
        return ok(new JsonPrimitive(true));
    }

    /**
     * One entry a kind: official (1, the adverts are pushed, none here), notices (2) and visitors (3, the latest one
     * named), with their unread counts.
     */
    private JsonObject notifications(long userId) {
        JsonArray list = new JsonArray();
        list.add(kind(1, "拾恋官方", "", 0));
        List<JsonObject> unread = unread(notices(userId), userId, 2);
        list.add(kind(2, "系统通知", notices(userId).get(0).get("notifiedContent").getAsString(), unread.size()));
        List<JsonObject> mine = ProfileEndpoints.visitsTo(userId);
        String latest = "";
        if (!mine.isEmpty()) {
            JsonObject visitor = backend.users().get(mine.get(mine.size() - 1).get("visitorId").getAsLong());
            latest = (visitor == null ? "有人" : Backend.string(visitor, "nickName")) + "看过你";
        }
        long read = lastRead.getOrDefault(userId + "/3", 0L);
        list.add(kind(3, "最近访客", latest, (int) mine.stream().filter(v -> v.get("time").getAsLong() > read).count()));
        return ok(list);
    }

    private List<JsonObject> unread(List<JsonObject> items, long userId, int type) {
        long read = lastRead.getOrDefault(userId + "/" + type, 0L);
        return items.stream().filter(item -> item.get("at").getAsLong() > read).collect(Collectors.toList());
    }

    private static JsonObject kind(int type, String title, String content, int count) {
        JsonObject kind = new JsonObject();
        kind.addProperty("notificationType", type);
        kind.addProperty("title", title);
        kind.addProperty("content", content);
        kind.addProperty("count", count);
        kind.addProperty("createDate", now());
        return kind;
    }

    /** The user's blind dates: the matchmaker with the user and a guest of the other gender. */
    private JsonObject blindDates(long userId, Map<String, String> query) {
        List<JsonObject> records = blindDates.computeIfAbsent(userId, id -> {
            JsonObject user = backend.users().get(id);
            boolean female = user != null && user.has("gender") && user.get("gender").getAsInt() == 2;
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < 2; i++) {
                JsonObject record = new JsonObject();
                record.addProperty("activityId", 7000 + i);
                record.addProperty("userId", id);
                record.addProperty("beginTime", now());
                record.addProperty("endTime", now());
                side(record, "male", female ? backend.users().get(MATCHMAKER + 2) : user);
                side(record, "female", female ? user : backend.users().get(MATCHMAKER + 1));
                record.addProperty("matchmakerUserId", MATCHMAKER);
                record.addProperty("matchmakerUserImg", "");
                list.add(record);
            }
            return list;
        });
        JsonObject page = page(records, query);
        JsonObject answer = new JsonObject();
        answer.addProperty("current", page.get("pageNo").getAsInt());
        answer.addProperty("size", page.get("pageSize").getAsInt());
        answer.addProperty("total", records.size());
        answer.add("records", page.get("entities"));
        return ok(answer);
    }

    private static void side(JsonObject record, String side, JsonObject user) {
        record.addProperty(side + "UserId", user == null ? 0 : user.get("userId").getAsLong());
        record.addProperty(side + "UserName", user == null ? "" : Backend.string(user, "nickName"));
        record.addProperty(side + "UserImg", user == null ? "" : Backend.string(user, "userImg"));
        int age = user == null ? 0 : user.has("birthday") ? HomeEndpoints.age(user) : user.has("userAge") ? user.get("userAge").getAsInt() : 0;
        record.addProperty(side + "UserAge", age);
        record.addProperty(side + "UserCity", user == null ? "" : Backend.string(user, "userCity"));
        record.addProperty(side + "UserOnline", 0);
    }

    /** {count, pageNo, pageSize, entities} of a list by the query's pageNo and pageSize. */
    private static JsonObject page(List<JsonObject> list, Map<String, String> query) {
        int pageNo = query.get("pageNo") == null ? 1 : Integer.parseInt(query.get("pageNo"));
        int size = query.get("pageSize") == null ? PAGE : Integer.parseInt(query.get("pageSize"));
        JsonArray entities = new JsonArray();
        list.stream().skip((long) (pageNo - 1) * size).limit(size).forEach(entities::add);
        JsonObject page = new JsonObject();
        page.addProperty("count", list.size());
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", size);
        page.add("entities", entities);
        return page;
    }

    private static long id(Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static JsonObject ok(JsonElement data) {
        return Backend.envelope(200, "ok", data);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
