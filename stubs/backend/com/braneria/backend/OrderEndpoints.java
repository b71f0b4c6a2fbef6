package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Matchmakers and their video blind-date orders. The matchmakers are seeded accounts (role 1) that
 * sign in with their phones, each with a matchmaker-top record. A user orders one for a blind date with
 * another user by using a service card (bought through a pay order, paySource 2, that adds the card once
 * paid); the order then waits for the matchmaker (5), who accepts it with a service card of his own (3040
 * without one), cancels it (3) or, after the video date, completes it (2); either side then hides it from
 * their list (6 the user's side, 7 the matchmaker's). The matchmaker opens the order's video-date room
 * (get-open-token), a room of the live area (LiveEndpoints.openOrderRoom) that the order's two users enter.
 */
final class OrderEndpoints {
    static final int NEEDS_PAY = 3040;
    static final int WRONG_STATE = 3041;
    static final int CANNOT_OPEN = 1116;
    static final int ROOM_ENDED = 1120;
    private static final String ORDERS = "platform-wallet/v1.5/pt/blind-date-orders/action/";
    private static final int TO_COMPLETE = 1;
    private static final int COMPLETED = 2;
    private static final int CANCELLED = 3;
    private static final int TO_ACCEPT = 5;

    /** Matchmaker-top records, by the matchmaker's user id, in list order. */
    private static final Map<Long, JsonObject> matchmakers = new java.util.LinkedHashMap<>();
    private static final Map<Long, Integer> serviceCards = new HashMap<>();
    private static final List<Order> orders = new ArrayList<>();

    private static final class Order {
        final String orderNo;
        final long userId;
        final long oppositeId;
        final long matchmakerId;
        final Date payTime = new Date();
        final Set<Long> hiddenFor = new HashSet<>();
        int status = TO_ACCEPT;
        String phone;
        String roomName;
        long activityId;
        boolean online;
        int score;
        String comment;

        Order(String orderNo, long userId, long oppositeId, long matchmakerId) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.oppositeId = oppositeId;
            this.matchmakerId = matchmakerId;
        }

        boolean isGuest(long id) {
            return id == userId || id == oppositeId;
        }
    }

    private OrderEndpoints() {
    }

    static void register(Backend backend) {
        String[] names = {"红娘王姐", "红娘刘老师", "红娘孙姐", "红娘吴老师", "红娘郑姐"};
        String[] specialties = {"高知人群", "海归精英", "二婚再婚", "公务员教师", "企业高管"};
        for (int i = 0; i < names.length; i++) {
            long userId = 30001 + i;
            JsonObject user = backend.addUser("1366600000" + (i + 1), userId, names[i], i % 2 == 0 ? 2 : 1, 1);
            JsonObject top = new JsonObject();
            top.addProperty("userId", userId);
            top.addProperty("name", names[i]);
            top.addProperty("coverUrl", "");
            top.addProperty("detailsCoverUrl", "");
            top.addProperty("specialty", specialties[i]);
            top.addProperty("exp", 3 + i * 2);
            top.addProperty("succeed", 40 + i * 17);
            top.addProperty("praiseRate", 98 - i);
            top.addProperty("serviceFree", "99");
            top.addProperty("discountServiceFree", "69");
            top.addProperty("gender", user.get("gender").getAsInt());
            top.addProperty("online", i < 3);
            matchmakers.put(userId, top);
        }
        String[] guests = {"晓雯", "思琪", "雨桐"};
        for (int i = 0; i < guests.length; i++) backend.addUser("1366600001" + (i + 1), 30011 + i, guests[i], 2, 0);
        backend.on("braneria-user/v1.4/pb/matchmaker-tops/list", r -> matchmakerPage(r.query()));
        backend.on("braneria-user/v1.4/pb/matchmaker-tops/view-matchmaker-top-info", r -> matchmaker(r.query()));
        backend.on("platform-wallet/v1.3/pt/braneria-service-card-infos/action/get-usable-service-card-number",
                r -> Backend.envelope(200, "ok", new JsonPrimitive(serviceCards.getOrDefault(r.userId(), 0))));
        backend.on("platform-wallet/v1.5/pt/blind-date-orders/action/submit-matchmaker", r -> buyServiceCard(backend, r.userId(), r.json()));
        backend.on("platform-wallet/v1.4/pt/blind-date-orders/action/create-order", r -> createOrder(backend, r.userId(), r.json()));
        backend.on(ORDERS + "get-list-blind-date-order", r -> orderPage(backend, r.userId(), r.query()));
        backend.on(ORDERS + "get-blind-date-order-detail", r -> orderDetail(backend, r.userId(), r.query().get("orderNo")));
        backend.on(ORDERS + "set-order-phone", r -> setPhone(r.userId(), r.query()));
        backend.on("platform-wallet/v1.5/pt/vip-blind-date-orders/action/update-blind-date-order",
                r -> updateOrder(r.userId(), r.query()));
        backend.on("platform-wallet/v1.5/pt/blind-date-order-comments/action/save-comment", r -> comment(r.userId(), r.json()));
        backend.on("platform-live/v1.5/pt/live-show-activitys/action/get-open-token", r -> openRoom(backend, r.userId(), r.json()));
    }

    private static long number(Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null ? 0 : (long) Double.parseDouble(value);
    }

    private static long number(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsLong() : 0;
    }

    private static JsonObject refuse(int code, String msg) {
        return Backend.envelope(code, msg, null);
    }

    private static JsonObject matchmakerPage(Map<String, String> query) {
        int pageNo = (int) Math.max(1, number(query, "pageNo"));
        int pageSize = (int) Math.max(1, number(query, "pageSize"));
        List<JsonObject> all = new ArrayList<>(matchmakers.values());
        JsonArray entities = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) entities.add(all.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("count", all.size());
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.add("entities", entities);
        return Backend.envelope(200, "ok", page);
    }

    /** The matchmaker whose user id the detail screen sends as matchmakerTopId. */
    private static JsonObject matchmaker(Map<String, String> query) {
        JsonObject top = matchmakers.get(number(query, "matchmakerTopId"));
        return top == null ? refuse(404, "红娘不存在") : Backend.envelope(200, "ok", top);
    }

    /** paySource 2: an order for one service card, added to the payer's cards once paid. */
    private static JsonObject buyServiceCard(Backend backend, long userId, JsonObject body) {
        if (number(body, "paySource") != 2) return refuse(400, "不支持的支付来源");
        return Backend.envelope(200, "ok", PayEndpoints.payOrder(backend, userId, (int) number(body, "payChannel"), 9900,
                "视频相亲服务卡", () -> serviceCards.merge(userId, 1, Integer::sum)));
    }

    /** A blind date with oppositeSexId through matchmakerId, for one of the user's service cards: the order's number. */
    private static JsonObject createOrder(Backend backend, long userId, JsonObject body) {
        long matchmakerId = number(body, "matchmakerId");
        long oppositeId = number(body, "oppositeSexId");
        if (!matchmakers.containsKey(matchmakerId)) return refuse(404, "红娘不存在");
        if (oppositeId == userId || !backend.users().containsKey(oppositeId)) return refuse(400, "请选择相亲对象");
        if (serviceCards.getOrDefault(userId, 0) < 1) return refuse(NEEDS_PAY, "服务卡不足，请先购买服务卡");
        serviceCards.merge(userId, -1, Integer::sum);
        Order order = new Order("V" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (orders.size() + 1),
                userId, oppositeId, matchmakerId);
        orders.add(order);
        return Backend.envelope(200, "ok", new JsonPrimitive(order.orderNo));
    }

    private static Order order(String orderNo) {
        for (Order order : orders) {
            if (order.orderNo.equals(orderNo)) return order;
        }
        return null;
    }

    /** The caller's orders, newest first: as matchmaker, or as one of the two users. */
    private static JsonObject orderPage(Backend backend, long userId, Map<String, String> query) {
        int pageNo = (int) Math.max(1, number(query, "pageNo"));
        int pageSize = (int) Math.max(1, number(query, "pageSize"));
        List<Order> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if ((order.matchmakerId == userId || order.isGuest(userId)) && !order.hiddenFor.contains(userId)) mine.add(order);
        }
        JsonArray entities = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(mine.size(), pageNo * pageSize); i++) {
            Order order = mine.get(i);
            JsonObject entity = new JsonObject();
            JsonObject vo = orderVo(order);
            vo.addProperty("chance", 1);
            vo.addProperty("merchantId", 0);
            entity.add("vipOrderVO", vo);
            entity.add("userVO", userVo(backend, order.userId, null));
            entity.add("oppositeUserVO", userVo(backend, order.oppositeId, null));
            entity.add("matchmakerUserVO", userVo(backend, order.matchmakerId, null));
            entities.add(entity);
        }
        JsonObject page = new JsonObject();
        page.addProperty("count", mine.size());
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.add("entities", entities);
        return Backend.envelope(200, "ok", page);
    }

    private static JsonObject orderVo(Order order) {
        JsonObject vo = new JsonObject();
        vo.addProperty("orderNo", order.orderNo);
        vo.addProperty("orderStatus", order.status);
        vo.addProperty("payTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(order.payTime));
        vo.addProperty("online", order.online);
        vo.addProperty("activityId", order.activityId);
        vo.addProperty("blindDateTime", "");
        return vo;
    }

    private static JsonObject userVo(Backend backend, long userId, String phone) {
        JsonObject user = backend.users().get(userId);
        JsonObject vo = new JsonObject();
        vo.addProperty("userId", userId);
        vo.addProperty("nickName", Backend.string(user, "nickName"));
        vo.addProperty("gender", user.get("gender").getAsInt());
        vo.addProperty("userImg", Backend.string(user, "userImg"));
        vo.addProperty("userAge", user.has("userAge") ? user.get("userAge").getAsInt() : 0);
        vo.addProperty("heigth", user.has("heigth") ? user.get("heigth").getAsInt() : 0);
        vo.addProperty("userCity", Backend.string(user, "userCity"));
        if (phone != null) vo.addProperty("userPhone", phone);
        return vo;
    }

    private static JsonObject orderDetail(Backend backend, long userId, String orderNo) {
        Order order = order(orderNo);
        if (order == null || (order.matchmakerId != userId && !order.isGuest(userId))) return refuse(404, "订单不存在");
        JsonObject top = matchmakers.get(order.matchmakerId);
        JsonObject vo = orderVo(order);
        vo.addProperty("matchmakerId", order.matchmakerId);
        vo.addProperty("matchUserName", top.get("name").getAsString());
        vo.addProperty("matchUserImg", top.get("coverUrl").getAsString());
        JsonObject matchmaker = top.deepCopy();
        JsonObject account = backend.users().get(order.matchmakerId);
        matchmaker.addProperty("userAge", account.get("userAge").getAsInt());
        matchmaker.addProperty("heigth", account.get("heigth").getAsInt());
        matchmaker.addProperty("userCity", Backend.string(account, "userCity"));
        JsonObject detail = new JsonObject();
        detail.add("vipOrderVO", vo);
        detail.add("userVO", userVo(backend, order.userId, order.matchmakerId == userId ? order.phone : null));
        detail.add("oppositeUserVO", userVo(backend, order.oppositeId, null));
        detail.add("matchmakerVO", matchmaker);
        return Backend.envelope(200, "ok", detail);
    }

    /** The ordering user leaves a phone for the matchmaker to call. */
    private static JsonObject setPhone(long userId, Map<String, String> query) {
        Order order = order(query.get("orderNo"));
        if (order == null || order.userId != userId) return refuse(404, "订单不存在");
        String phone = query.get("userPhone");
        if (phone == null || !phone.matches("1\\d{10}")) return refuse(400, "手机号格式不正确");
        order.phone = phone;
        return Backend.envelope(200, "ok", new JsonPrimitive(true));
    }

    /** An order's state change by the side allowed to make it, from the state it allows (see the class). */
    private static JsonObject updateOrder(long userId, Map<String, String> query) {
        Order order = order(query.get("orderNo"));
        if (order == null || (order.matchmakerId != userId && !order.isGuest(userId))) return refuse(404, "订单不存在");
        int status = (int) number(query, "orderStatus");
        boolean matchmaker = order.matchmakerId == userId;
        boolean ended = order.status == COMPLETED || order.status == CANCELLED;
        if (status == TO_COMPLETE && matchmaker && order.status == TO_ACCEPT) {
            if (serviceCards.getOrDefault(userId, 0) < 1) return refuse(NEEDS_PAY, "接单需使用一张服务卡，您的服务卡已用完，是否购买？");
            serviceCards.merge(userId, -1, Integer::sum);
            order.status = TO_COMPLETE;
        } else if (status == CANCELLED && matchmaker && order.status == TO_ACCEPT) {
            order.status = CANCELLED;
            serviceCards.merge(order.userId, 1, Integer::sum);
        } else if (status == COMPLETED && matchmaker && order.status == TO_COMPLETE) {
            order.status = COMPLETED;
            order.online = false;
        } else if ((status == 6 && !matchmaker || status == 7 && matchmaker) && ended) {
            order.hiddenFor.add(userId);
        } else {
            return refuse(WRONG_STATE, "订单状态已变更，无法进行该操作");
        }
        return Backend.envelope(200, "ok", new JsonPrimitive(true));
    }

    /** The ordering user rates a completed order once. */
    private static JsonObject comment(long userId, JsonObject body) {
        Order order = order(Backend.string(body, "orderNo"));
        if (order == null || order.userId != userId) return refuse(404, "订单不存在");
        if (order.status != COMPLETED || order.comment != null) return refuse(WRONG_STATE, "该订单不能评价");
        order.score = (int) number(body, "score");
        order.comment = Backend.string(body, "comment") == null ? "" : Backend.string(body, "comment");
        return Backend.envelope(200, "ok", new JsonPrimitive(true));
    }

    /** The phone that a user left on an order the two share (the matchmaker and a guest of it), or null. */
    static synchronized String orderPhone(long userId, long toUserId) {
        for (Order order : orders) {
            boolean shared = order.matchmakerId == userId && order.isGuest(toUserId)
                    || order.isGuest(userId) && order.matchmakerId == toUserId;
            if (shared && toUserId == order.userId && order.phone != null) return order.phone;
        }
        return null;
    }

    /** The order's matchmaker opens its video-date room: the host's RTC token. */
    private static JsonObject openRoom(Backend backend, long userId, JsonObject body) {
        Order order = order(Backend.string(body, "orderNo"));
        if (order == null || order.matchmakerId != userId) return refuse(404, "订单不存在");
        if (order.status != TO_COMPLETE) return refuse(CANNOT_OPEN, "订单不是待完成状态，无法开启视频相亲");
        if (order.activityId == 0) order.activityId = 6000 + orders.indexOf(order) + 1;
        order.online = true;
        order.roomName = Backend.string(body, "roomName");
        boolean userIsMan = backend.users().get(order.userId).get("gender").getAsInt() != 2;
        LiveEndpoints.openOrderRoom(order.activityId, order.orderNo, userId,
                userIsMan ? order.userId : order.oppositeId, userIsMan ? order.oppositeId : order.userId, order.roomName);
        return Backend.envelope(200, "ok", token(order, userId, 3, Backend.string(body, "roomTag")));
    }

    /** An RTC token (AliRtcTokenEntity) for the order's room in a role (3 host, 1 male guest, 2 female guest). */
    private static JsonObject token(Order order, long userId, int role, String roomTag) {
        JsonObject token = LiveEndpoints.rtcToken(order.activityId, order.roomName, userId, role, 0, 0, order.orderNo);
        token.addProperty("id", order.activityId);
        token.addProperty("roomTag", roomTag);
        return token;
    }
}
