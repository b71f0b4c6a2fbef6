package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The live blind-date rooms: the room list, entering a room by role (host 3, male guest 1,
 * female guest 2, assists 4-7 on the seats of the guest's side, super admins 100/1000 watching), invites to the
 * mic, the host's and the admins' controls, assists, gifts and the coin accounts. Each room is a blind date of
 * one order: its host (the matchmaker) and the order's man and woman, who take the mics when invited. What
 * changes a room is sent to its other members through the live socket (LiveSocket) as a message whose toType is
 * one of the app's CustomMsgTypeEnum. The rooms, their people and the gifts start seeded (no job of the app
 * opens a room); the seeded accounts sign in with their phones.
 */
public final class LiveEndpoints {
    static final int SEAT_TAKEN = 1113;
    static final int NOT_ENOUGH_COINS = 1115;
    static final int ROOM_ENDED = 1120;
    private static final String ACTIVITY = "platform-live/v1.5/pt/live-show-activitys/action/";
    // CustomMsgTypeEnum's types
    private static final int ON = 1;
    private static final int ROLE_DOWN_ROOM = 5;
    private static final int CLOSE_ROOM = 8;
    private static final int SEND_GIFT = 9;
    private static final int SUPER_TUBE_REMIND = 26;
    private static final int SUPER_CLOSE = 32;
    private static final int SUCCESS_ON_ROOM = 37;
    private static final int FAIL_ON_ROOM = 38;
    private static final int HELP_APPLY = 40;
    private static final int HELP_SUBMIT = 41;
    private static final int HELP_CLOSE = 42;
    private static final int PILLOW_TALK_BEGIN = 43;
    private static final int PILLOW_TALK_END = 44;
    private static final int HOLD_HANDS_SUCCESS = 45;
    private static final int HOLD_HANDS_FAIL = 46;

    static final class Room {
        final long activityId;
        final long hostId;
        final long manId;
        final long womanId;
        final String roomName;
        boolean open = true;
        /** The blind-date order whose video date this is; null for the rooms of the room list. */
        String orderNo;
        long maleOnMic;
        long femaleOnMic;
        int isHelp;
        int isPillow;
        Integer handResult;
        final Map<Integer, Long> helpers = new HashMap<>();
        final Set<Long> viewers = new LinkedHashSet<>();
        final Set<Long> invited = new LinkedHashSet<>();
        final Set<Long> declined = new LinkedHashSet<>();
        final List<String> warnings = new ArrayList<>();

        Room(long activityId, long hostId, long manId, long womanId, String roomName) {
            this.activityId = activityId;
            this.hostId = hostId;
            this.manId = manId;
            this.womanId = womanId;
            this.roomName = roomName;
        }

        /** Everyone in the room: the host, the guests on the mics, the assists and the watching admins. */
        Set<Long> members() {
            Set<Long> members = new LinkedHashSet<>();
            members.add(hostId);
            if (maleOnMic != 0) members.add(maleOnMic);
            if (femaleOnMic != 0) members.add(femaleOnMic);
            members.addAll(helpers.values());
            members.addAll(viewers);
            return members;
        }
    }

    private static final Map<Long, Room> rooms = new LinkedHashMap<>();
    private static final Map<Long, JsonObject> serviceCards = new HashMap<>();
    private static final List<JsonObject> seatOrders = new ArrayList<>();
    private static final List<JsonObject> reports = new ArrayList<>();
    private static final Map<Long, Long> calls = new HashMap<>();
    private static final Map<Long, JsonObject> callRatings = new HashMap<>();
    private static final List<JsonObject> TIPS = new ArrayList<>();
    /** The gifts of the gift boxes (the rooms' and the replays'). */
    static final List<JsonObject> gifts = new ArrayList<>();
    private static LiveSocket socket;

    private LiveEndpoints() {
    }

    static void register(Backend backend) {
        socket = new LiveSocket(backend);
        System.setProperty("socketHost", "127.0.0.1");
        System.setProperty("socketPort", String.valueOf(socket.port()));
        seed(backend);
        backend.on("platform-live/1.5/pt/live-show-rooms/action/home-room", r -> homeRoom(backend, r.query()));
        backend.on("platform-live/v1.5/pt/live-show-rooms/action/query-reconnect", r -> queryReconnect(backend, r.userId()));
        backend.on(ACTIVITY + "user-enter-room", r -> enterRoom(backend, r.userId(), room(r)));
        backend.on(ACTIVITY + "open-room", r -> openRoom(backend, r.userId()));
        backend.on(ACTIVITY + "send-room-notice", r -> ok(backend, room(r) != null));
        backend.on(ACTIVITY + "to-mic-room", r -> toMic(backend, r.userId(), room(r)));
        backend.on(ACTIVITY + "mute-room", r -> roomAnswer(backend, room(r)));
        backend.on(ACTIVITY + "query-room-activity", r -> roomAnswer(backend, room(r)));
        backend.on(ACTIVITY + "leave-room", r -> leaveAudience(backend, r.userId(), room(r)));
        backend.on(ACTIVITY + "user-exit-room", r -> exitRoom(backend, r.userId(), room(r)));
        backend.on(ACTIVITY + "admin-close-room", r -> adminClose(backend, r.userId(), room(r)));
        backend.on("platform-live/v1.5/pt/live-show-rooms/action/send-warn", r -> warn(backend, r.userId(), room(r), r.query().get("msg")));
        backend.on("platform-live/v1.5/pt/live-alert-selects/list", r -> Backend.envelope(200, "ok",
                strings("请嘉宾注意言行文明", "请主持人合理安排时间", "请勿在视频相亲屋留联系方式")));
        backend.on(ACTIVITY + "invite-into-mic", r -> invite(backend, r.userId(), room(r), integer(r.query(), "gender")));
        backend.on(ACTIVITY + "invite-exit-room", r -> takeOffMic(backend, r.userId(), room(r), integer(r.query(), "toUserId")));
        backend.on(ACTIVITY + "get-mic-token", r -> micToken(backend, r.userId(), room(r)));
        backend.on(ACTIVITY + "cancel-invite", r -> declineInvite(backend, r.userId(), room(r)));
        backend.on("platform-live/v1.5/pt/live-show/action/pillow-room-begin",
                r -> whisper(backend, r.userId(), room(r), integer(r.query(), "talkGender")));
        backend.on("platform-live/v1.4/pt/live-show/action/pillow-room-end", r -> whisper(backend, r.userId(), room(r), 0));
        backend.on("platform-live/v1.4/pt/live-blinddate-result-infos/action/has-result",
                r -> ok(backend, room(r) != null && room(r).handResult != null));
        backend.on("platform-live/v1.4/pt/live-blinddate-result-infos/action/matchmaker-result",
                r -> handResult(backend, r.userId(), room(r), integer(r.query(), "isSuccess")));
        backend.on("platform-live/v1.4/pt/live-show-activitys/action/get-help-token",
                r -> helpToken(backend, r.userId(), room(r), integer(r.query(), "helpType")));
        backend.on("platform-live/v1.4/pt/live-show/action/send-help-apply",
                r -> helpApply(backend, r.userId(), integer(r.query(), "applyGender")));
        backend.on("platform-live/v1.4/pt/live-show/action/send-help-submit", r -> assists(backend, r.userId(), room(r), 1));
        backend.on("platform-live/v1.4/pt/live-show/action/send-help-close", r -> assists(backend, r.userId(), room(r), 0));
        backend.on("platform-live/v1.4/pt/live-show-activitys/action/help-exit-room",
                r -> helperLeft(backend, room(r), integer(r.query(), "helpType")));
        backend.on("platform-wallet/v1.5/pt/gift-infos/action/activity-page", r -> giftPage(backend, integer(r.query(), "itemType")));
        backend.on("platform-wallet/v1.4/pt/service-plan-orders/action/find-service-card",
                r -> Backend.envelope(200, "ok", serviceCards.get(r.userId())));
        backend.on("platform-wallet/v1.4/pt/invite-relatives-orders/action/create-invite-relatives-order",
                r -> seatOrder(backend, r.userId(), r.json()));
        backend.on("platform-live/v1.5/pt/live-blinddate-tipss/action/rand-one",
                r -> Backend.envelope(200, "ok", TIPS.get(new java.util.Random().nextInt(TIPS.size()))));
        backend.on("platform-live/v1.4/pt/live-inform-records/action/report", r -> report(backend, r.userId(), r.json()));
        backend.on("braneria-user/v1.4/pt/phone-protection/action/call", r -> protectedCall(backend, r.userId(), r.query()));
        backend.on("braneria-user/v1.4/pt/call-evaluate-infos/action/create-card", r -> rateCall(r.userId(), r.json()));
    }

    private static void seed(Backend backend) {
        backend.addUser("13800000100", 20001, "超管小王", 1, 100);
        String[] hosts = {"红娘李姐", "红娘张姐", "红娘陈姐", "红娘赵姐", "红娘周姐", "红娘吴姐", "红娘郑姐", "红娘王姐", "红娘冯姐", "红娘褚姐",
                "红娘卫姐", "红娘蒋姐", "红娘沈姐", "红娘韩姐"};
        String[] men = {"阿杰", "小林", "大伟", "子轩", "浩然", "俊熙", "明轩", "宇航", "志强", "天佑", "晨阳", "文博", "嘉懿", "俊驰"};
        String[] women = {"小雨", "晓婷", "思思", "佳怡", "梦瑶", "雨欣", "诗涵", "可馨", "欣怡", "若曦", "紫萱", "静怡", "语嫣", "雨桐"};
        String[] names = {"周末相亲夜", "缘来是你", "心动时刻", "遇见对的人", "今晚牵手吗", "一见钟情", "爱在此刻", "真心相待",
                "良缘相约", "浪漫之约", "有缘千里", "幸福来敲门", "相约星期六", "心有灵犀"};
        for (int i = 0; i < hosts.length; i++) {
            // Phones 1380000011x, 12x and 13x for the host, the man and the woman of the first nine rooms; 14x, 15x and
            // 16x for the next ones.
            String last = i < 9 ? String.valueOf(i + 1) : String.valueOf(i - 8);
            long host = backend.addUser("138000001" + (i < 9 ? "1" : "4") + last, 20111 + i, hosts[i], 2, 2).get("userId").getAsLong();
            long man = backend.addUser("138000001" + (i < 9 ? "2" : "5") + last, 20211 + i, men[i], 1, 1).get("userId").getAsLong();
            long woman = backend.addUser("138000001" + (i < 9 ? "3" : "6") + last, 20311 + i, women[i], 2, 1).get("userId").getAsLong();
            rooms.put(1001L + i, new Room(1001L + i, host, man, woman, names[i]));
        }
        // The man of 浪漫之约 (room 1010) holds a matchmaker plan's service card, good for one assist seat.
        JsonObject card = new JsonObject();
        card.addProperty("kid", 1);
        card.addProperty("cardId", 1);
        card.addProperty("cardStatus", 0);
        card.addProperty("cardType", 1);
        card.addProperty("userId", rooms.get(1010L).manId);
        serviceCards.put(rooms.get(1010L).manId, card);
        String[][] tips = {{"第一次见面聊什么", "从兴趣爱好聊起，多倾听，少盘问。"}, {"如何化解冷场", "聊聊最近看过的电影或去过的地方。"},
                {"真诚最重要", "不必刻意表现，做真实的自己更容易被喜欢。"}};
        for (int i = 0; i < tips.length; i++) {
            JsonObject tip = new JsonObject();
            tip.addProperty("tipsId", i + 1);
            tip.addProperty("encyclopediasTitle", tips[i][0]);
            tip.addProperty("encyclopediasContent", tips[i][1]);
            TIPS.add(tip);
        }
        String[][] items = {{"1", "玫瑰", "100", "0"}, {"2", "爱心", "500", "0"}, {"3", "钻戒", "5200", "0"},
                {"4", "城堡", "9900", "1"}};
        for (String[] item : items) {
            JsonObject gift = new JsonObject();
            gift.addProperty("itemId", Integer.parseInt(item[0]));
            gift.addProperty("itemName", item[1]);
            gift.addProperty("nowPrice", Double.parseDouble(item[2]));
            gift.addProperty("itemPrice", Double.parseDouble(item[2]));
            gift.addProperty("isFullScreen", Integer.parseInt(item[3]));
            gift.addProperty("imgUrl", "");
            gift.addProperty("sourceUrl", "");
            gift.addProperty("playTime", 3000);
            gift.addProperty("itemType", 1);
            gifts.add(gift);
        }
    }

    /** Opens the video date of a blind-date order as a room: the matchmaker hosts it for the order's two users. */
    static synchronized void openOrderRoom(long activityId, String orderNo, long hostId, long manId, long womanId, String roomName) {
        Room room = new Room(activityId, hostId, manId, womanId, roomName);
        room.orderNo = orderNo;
        rooms.put(activityId, room);
    }

    private static Room room(Backend.Request r) {
        String id = r.query().get("activityId");
        return id == null ? null : rooms.get(Long.parseLong(id));
    }

    private static int integer(Map<String, String> query, String key) {
        String value = query.get(key);
        return value == null ? 0 : (int) Double.parseDouble(value);
    }

    private static JsonObject ok(Backend backend, boolean value) {
        return Backend.envelope(200, "ok", new JsonPrimitive(value));
    }

    private static JsonObject refuse(int code, String msg) {
        return Backend.envelope(code, msg, null);
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }

    /** Open rooms, page by page (pageNo from 1). */
    private static JsonObject homeRoom(Backend backend, Map<String, String> query) {
        int pageNo = Math.max(1, integer(query, "pageNo"));
        int pageSize = Math.max(1, integer(query, "pageSize"));
        List<Room> open = new ArrayList<>();
        for (Room room : rooms.values()) if (room.open) open.add(room);
        JsonArray content = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(open.size(), pageNo * pageSize); i++) {
            Room room = open.get(i);
            JsonObject host = backend.users().get(room.hostId);
            JsonObject item = new JsonObject();
            item.addProperty("activityId", room.activityId);
            item.addProperty("roomId", room.activityId);
            item.addProperty("roomCode", roomCode(room));
            item.addProperty("roomName", room.roomName);
            item.addProperty("roomTag", "相亲");
            item.addProperty("userId", room.hostId);
            item.addProperty("nickName", host.get("nickName").getAsString());
            item.addProperty("userImg", "");
            item.addProperty("backUserId", room.hostId);
            item.addProperty("backNickName", host.get("nickName").getAsString());
            item.addProperty("backUserImg", Backend.string(host, "userImg"));
            item.addProperty("backUserAge", host.get("userAge").getAsInt());
            item.addProperty("backUserCity", Backend.string(host, "userCity"));
            // 1 waiting for the guests, 2 both on their mics
            item.addProperty("liveStatus", room.maleOnMic != 0 && room.femaleOnMic != 0 ? 2 : 1);
            putGuest(backend, item, "male", room.maleOnMic);
            putGuest(backend, item, "female", room.femaleOnMic);
            content.add(item);
        }
        JsonObject page = new JsonObject();
        page.add("content", content);
        page.addProperty("totalPages", (open.size() + pageSize - 1) / pageSize);
        return Backend.envelope(200, "ok", page);
    }

    private static String roomCode(Room room) {
        return String.valueOf(800000 + room.activityId);
    }

    private static void putGuest(Backend backend, JsonObject item, String side, long userId) {
        JsonObject user = userId == 0 ? null : backend.users().get(userId);
        item.addProperty(side + "NickName", user == null ? null : user.get("nickName").getAsString());
        item.addProperty(side + "UserImg", user == null ? null : Backend.string(user, "userImg"));
    }

    /** The room's activity info as the app reads it (LiveShowActivityEntity). */
    private static JsonObject activityInfo(Backend backend, Room room) {
        JsonObject info = new JsonObject();
        JsonObject host = backend.users().get(room.hostId);
        info.addProperty("activityId", room.activityId);
        info.addProperty("id", room.activityId);
        info.addProperty("roomId", room.activityId);
        info.addProperty("roomCode", roomCode(room));
        info.addProperty("roomName", room.roomName);
        info.addProperty("roomTag", "相亲");
        info.addProperty("imGroupId", "chatroom-" + room.activityId);
        info.addProperty("orderNo", room.activityId + 5000);
        info.addProperty("userId", room.hostId);
        info.addProperty("nickName", host.get("nickName").getAsString());
        info.addProperty("userImg", Backend.string(host, "userImg"));
        info.addProperty("gender", host.get("gender").getAsInt());
        info.addProperty("userAge", host.has("userAge") ? host.get("userAge").getAsInt() : 0);
        info.addProperty("userCity", Backend.string(host, "userCity"));
        info.addProperty("isHelp", room.isHelp);
        info.addProperty("isPillow", room.isPillow);
        guestInfo(backend, info, "male", room.maleOnMic);
        guestInfo(backend, info, "female", room.femaleOnMic);
        return info;
    }

    private static void guestInfo(Backend backend, JsonObject info, String side, long userId) {
        JsonObject user = userId == 0 ? null : backend.users().get(userId);
        info.addProperty(side + "UserId", userId);
        info.addProperty(side + "NickName", user == null ? null : user.get("nickName").getAsString());
        info.addProperty(side + "UserImg", user == null ? null : Backend.string(user, "userImg"));
        info.addProperty(side + "UserAge", user != null && user.has("userAge") ? user.get("userAge").getAsInt() : 0);
        info.addProperty(side + "UserHeight", user != null && user.has("heigth") ? user.get("heigth").getAsInt() : 0);
        info.addProperty(side + "UserCity", user == null ? null : Backend.string(user, "userCity"));
    }

    /** The room as the app reads it (OpenRoomEntity): its activity, the assists' seats and the seat price. */
    private static JsonObject roomEntity(Backend backend, Room room) {
        JsonObject entity = new JsonObject();
        entity.add("liveShowActivityInfo", activityInfo(backend, room));
        String[] seats = {"maleFrist", "maleSecond", "femaleFrist", "femaleSecond"};
        for (int seat = 4; seat <= 7; seat++) {
            String name = seats[seat - 4];
            entity.addProperty("has" + Character.toUpperCase(name.charAt(0)) + name.substring(1), 1);
            Long helper = room.helpers.get(seat);
            if (helper != null) {
                JsonObject user = backend.users().get(helper);
                JsonObject help = new JsonObject();
                help.addProperty("userId", helper);
                help.addProperty("activityId", room.activityId);
                help.addProperty("helpType", seat);
                help.addProperty("nickName", user.get("nickName").getAsString());
                help.addProperty("userImg", Backend.string(user, "userImg"));
                help.addProperty("gender", user.get("gender").getAsInt());
                entity.add(name + "HelpUserInfo", help);
            }
        }
        entity.addProperty("seatPrice", 2000);
        return entity;
    }

    private static JsonObject roomAnswer(Backend backend, Room room) {
        if (room == null) return refuse(404, "视频相亲屋不存在");
        return Backend.envelope(200, "ok", roomEntity(backend, room));
    }

    /** An RTC token for the room (AliRtcTokenEntity), in the given role. */
    private static JsonObject token(Backend backend, Room room, long userId, int role) {
        return Backend.envelope(200, "ok", rtcToken(room.activityId, room.roomName, userId, role, room.isHelp, room.isPillow,
                room.orderNo != null ? room.orderNo : String.valueOf(room.activityId + 5000)));
    }

    /** An AliRtcTokenEntity for a room's channel, as the live rooms and the orders' video dates hand it out. */
    static JsonObject rtcToken(long activityId, String roomName, long userId, int role, int isHelp, int isPillow, String orderNo) {
        JsonObject token = new JsonObject();
        token.addProperty("activityId", activityId);
        token.addProperty("appId", "live-rooms");
        token.addProperty("channelId", "channel-" + activityId);
        token.addProperty("gslb", "https://gslb.localhost");
        token.addProperty("nonce", UUID.randomUUID().toString());
        token.addProperty("timestamp", System.currentTimeMillis() / 1000 + 24 * 3600);
        token.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("userId", String.valueOf(userId));
        token.addProperty("roomName", roomName);
        token.addProperty("tokenRole", role);
        token.addProperty("isHelp", isHelp);
        token.addProperty("isPillow", isPillow);
        token.addProperty("ordeNo", orderNo);
        return token;
    }

    /** The role a member has in a room, 0 when the user is not in it. */
    private static int roleIn(Room room, long userId) {
        if (room.hostId == userId) return 3;
        if (room.maleOnMic == userId) return 1;
        if (room.femaleOnMic == userId) return 2;
        for (Map.Entry<Integer, Long> helper : room.helpers.entrySet()) {
            if (helper.getValue() == userId) return helper.getKey();
        }
        return 0;
    }

    /** Sends a room message to the members other than the one who acted (to all with actor 0). */
    private static void tell(Room room, long actor, int toType, JsonObject message) {
        message.addProperty("toType", toType);
        message.addProperty("activityId", room.activityId);
        for (long member : room.members()) {
            if (member != actor) socket.push(member, message);
        }
    }

    /** A super admin (100 or 1000) enters to watch; the host and the guests on the mics enter in their roles. */
    private static JsonObject enterRoom(Backend backend, long userId, Room room) {
        if (room == null) return refuse(404, "视频相亲屋不存在");
        if (!room.open) return refuse(ROOM_ENDED, "视频相亲已结束");
        int role = roleIn(room, userId);
        // A video date's two users (an order's room) come in as its guests, on the side of their gender.
        if (role == 0 && room.orderNo != null && (room.manId == userId || room.womanId == userId)) {
            role = room.manId == userId ? 1 : 2;
        }
        if (role == 0) {
            int userRole = backend.users().get(userId).get("userRole").getAsInt();
            if (userRole != 100 && userRole != 1000) return refuse(403, "您不是该视频相亲屋的嘉宾");
            room.viewers.add(userId);
            role = userRole;
        }
        return token(backend, room, userId, role);
    }

    /** The open room a user is in, to go back into after the app was closed. */
    private static JsonObject queryReconnect(Backend backend, long userId) {
        for (Room room : rooms.values()) {
            int role = room.open ? roleIn(room, userId) : 0;
            if (role != 0) {
                JsonObject reconnect = new JsonObject();
                reconnect.addProperty("reconnectType", 1);
                reconnect.add("liveShowActivityInfo", activityInfo(backend, room));
                reconnect.add("liveRoomToken", token(backend, room, userId, role).get("data"));
                return Backend.envelope(200, "ok", reconnect);
            }
        }
        return Backend.envelope(200, "ok", null);
    }

    /** The host's open room, once the host's stream is up. */
    private static JsonObject openRoom(Backend backend, long userId) {
        for (Room room : rooms.values()) {
            if (room.open && room.hostId == userId) return Backend.envelope(200, "ok", roomEntity(backend, room));
        }
        return refuse(ROOM_ENDED, "视频相亲屋已关闭");
    }

    /** An invited guest takes the mic of the guest's side; the other members read the room again. */
    private static JsonObject toMic(Backend backend, long userId, Room room) {
        if (room == null) return refuse(404, "视频相亲屋不存在");
        if (!room.open) return refuse(ROOM_ENDED, "视频相亲已结束");
        boolean man = room.manId == userId;
        if (!man && room.womanId != userId) return refuse(403, "您不是该视频相亲屋的嘉宾");
        long onMic = man ? room.maleOnMic : room.femaleOnMic;
        if (onMic != 0 && onMic != userId) return refuse(SEAT_TAKEN, "该麦位已有嘉宾");
        if (man) room.maleOnMic = userId;
        else room.femaleOnMic = userId;
        room.invited.remove(userId);
        tell(room, userId, SUCCESS_ON_ROOM, new JsonObject());
        return Backend.envelope(200, "ok", roomEntity(backend, room));
    }

    /** A guest who took the mic leaves the room's audience. */
    private static JsonObject leaveAudience(Backend backend, long userId, Room room) {
        if (room == null) return refuse(404, "视频相亲屋不存在");
        room.viewers.remove(userId);
        return ok(backend, true);
    }

    /** A member leaves: the host's leaving ends the room; a guest's or an assist's frees the seat. */
    private static JsonObject exitRoom(Backend backend, long userId, Room room) {
        if (room == null) return refuse(404, "视频相亲屋不存在");
        int role = roleIn(room, userId);
        if (role == 3) {
            tell(room, userId, CLOSE_ROOM, new JsonObject());
            room.open = false;
        } else if (role != 0) {
            if (role == 1) room.maleOnMic = 0;
            if (role == 2) room.femaleOnMic = 0;
            room.helpers.remove(role);
            tell(room, userId, FAIL_ON_ROOM, new JsonObject());
        }
        room.viewers.remove(userId);
        return ok(backend, true);
    }

    private static boolean isAdmin(Backend backend, long userId) {
        int role = backend.users().get(userId).get("userRole").getAsInt();
        return role == 100 || role == 1000;
    }

    /** A super admin closes a room that breaks the rules. */
    private static JsonObject adminClose(Backend backend, long userId, Room room) {
        if (room == null) return refuse(404, "视频相亲屋不存在");
        if (!isAdmin(backend, userId)) return refuse(403, "无权关闭视频相亲屋");
        tell(room, 0, SUPER_CLOSE, new JsonObject());
        room.open = false;
        return ok(backend, true);
    }

    /** A super admin's warning, shown to the room as a banner. */
    private static JsonObject warn(Backend backend, long userId, Room room, String msg) {
        if (room == null) return refuse(404, "视频相亲屋不存在");
        if (!isAdmin(backend, userId)) return refuse(403, "无权发送提醒");
        if (msg == null || msg.trim().isEmpty()) return refuse(400, "提醒内容不能为空");
        room.warnings.add(msg);
        JsonObject message = new JsonObject();
        message.addProperty("msg", msg);
        tell(room, userId, SUPER_TUBE_REMIND, message);
        return ok(backend, true);
    }

    /** The host invites the order's man (gender 1) or woman (2) to the mic of that side. */
    private static JsonObject invite(Backend backend, long userId, Room room, int gender) {
        if (room == null || room.hostId != userId) return refuse(403, "只有主持人可以邀请嘉宾");
        if (!room.open) return refuse(ROOM_ENDED, "视频相亲已结束");
        if (gender != 1 && gender != 2) return refuse(400, "请选择邀请男嘉宾或女嘉宾");
        if ((gender == 1 ? room.maleOnMic : room.femaleOnMic) != 0) return refuse(SEAT_TAKEN, "该麦位已有嘉宾");
        long guest = gender == 1 ? room.manId : room.womanId;
        if (!socket.online(guest)) return refuse(1121, "嘉宾不在线");
        room.invited.add(guest);
        room.declined.remove(guest);
        JsonObject message = activityInfo(backend, room);
        socket.push(guest, withType(message, ON));
        return ok(backend, true);
    }

    private static JsonObject withType(JsonObject message, int toType) {
        message.addProperty("toType", toType);
        return message;
    }

    /** An invited guest's token for the mic of the guest's side. */
    private static JsonObject micToken(Backend backend, long userId, Room room) {
        if (room == null) return refuse(404, "视频相亲屋不存在");
        if (!room.open) return refuse(ROOM_ENDED, "视频相亲已结束");
        if (!room.invited.contains(userId)) return refuse(403, "邀请已失效");
        boolean man = room.manId == userId;
        long onMic = man ? room.maleOnMic : room.femaleOnMic;
        if (onMic != 0 && onMic != userId) return refuse(SEAT_TAKEN, "该麦位已有嘉宾");
        return token(backend, room, userId, man ? 1 : 2);
    }

    /** An invited guest declines; the invite is gone. */
    private static JsonObject declineInvite(Backend backend, long userId, Room room) {
        if (room == null || !room.invited.remove(userId)) return refuse(404, "邀请不存在");
        room.declined.add(userId);
        return ok(backend, true);
    }

    /** The host takes a guest off the mic: the guest is told to leave, the others read the room again. */
    private static JsonObject takeOffMic(Backend backend, long userId, Room room, long guest) {
        if (room == null || room.hostId != userId) return refuse(403, "只有主持人可以让嘉宾下麦");
        if (guest == 0 || (room.maleOnMic != guest && room.femaleOnMic != guest)) return refuse(404, "该嘉宾不在麦上");
        if (room.maleOnMic == guest) room.maleOnMic = 0;
        else room.femaleOnMic = 0;
        socket.push(guest, withType(new JsonObject(), ROLE_DOWN_ROOM));
        tell(room, guest, FAIL_ON_ROOM, new JsonObject());
        return ok(backend, true);
    }

    /** The host starts (talkGender 1 or 2) or ends (0) whispering to one side. */
    private static JsonObject whisper(Backend backend, long userId, Room room, int talkGender) {
        if (room == null || room.hostId != userId) return refuse(403, "只有主持人可以说悄悄话");
        room.isPillow = talkGender;
        JsonObject message = new JsonObject();
        message.addProperty("talkGender", talkGender);
        tell(room, 0, talkGender == 0 ? PILLOW_TALK_END : PILLOW_TALK_BEGIN, message);
        return ok(backend, true);
    }

    /** The host's holding-hands result, sent once: the room plays success or failure. */
    private static JsonObject handResult(Backend backend, long userId, Room room, int isSuccess) {
        if (room == null || room.hostId != userId) return refuse(403, "只有主持人可以发送牵手结果");
        if (room.handResult != null) return refuse(1114, "牵手结果已发送");
        room.handResult = isSuccess;
        tell(room, 0, isSuccess == 1 ? HOLD_HANDS_SUCCESS : HOLD_HANDS_FAIL, activityInfo(backend, room));
        return ok(backend, true);
    }

    /** A guest's friend or family takes an assist seat (4 and 5 the man's side, 6 and 7 the woman's). */
    private static JsonObject helpToken(Backend backend, long userId, Room room, int seat) {
        if (room == null) return refuse(404, "视频相亲屋不存在");
        if (!room.open) return refuse(ROOM_ENDED, "视频相亲已结束");
        if (seat < 4 || seat > 7) return refuse(400, "助攻座位不存在");
        Long taken = room.helpers.get(seat);
        if (taken != null && taken != userId) return refuse(SEAT_TAKEN, "该助攻座位已有人");
        room.helpers.put(seat, userId);
        tell(room, userId, SUCCESS_ON_ROOM, new JsonObject());
        return token(backend, room, userId, seat);
    }

    /** An assist asks the host to let the assists speak. */
    private static JsonObject helpApply(Backend backend, long userId, int seat) {
        for (Room room : rooms.values()) {
            if (room.open && room.helpers.get(seat) != null && room.helpers.get(seat) == userId) {
                JsonObject message = new JsonObject();
                message.addProperty("applyGender", seat);
                socket.push(room.hostId, withType(message, HELP_APPLY));
                return ok(backend, true);
            }
        }
        return refuse(403, "您不在助攻座位上");
    }

    /** The host starts (1) or ends (0) the assists' turn. */
    private static JsonObject assists(Backend backend, long userId, Room room, int on) {
        if (room == null || room.hostId != userId) return refuse(403, "只有主持人可以启动亲友团助攻");
        room.isHelp = on;
        tell(room, 0, on == 1 ? HELP_SUBMIT : HELP_CLOSE, new JsonObject());
        return ok(backend, true);
    }

    /** An assist's stream has gone: the seat is free again. */
    private static JsonObject helperLeft(Backend backend, Room room, int seat) {
        if (room == null) return refuse(404, "视频相亲屋不存在");
        boolean left = room.helpers.remove(seat) != null;
        return ok(backend, left);
    }

    /**
     * A guest's order for an assist seat of the guest's side (4 and 5 the man's, 6 and 7 the woman's): paid with a
     * service card (cardFlag), which is used up, or with the seat price in coins; too few coins answer 2000.
     */
    private static JsonObject seatOrder(Backend backend, long userId, JsonObject body) {
        Room room = null;
        for (Room each : rooms.values()) {
            if (each.activityId + 5000 == body.get("blindDateOrderNo").getAsLong()) room = each;
        }
        if (room == null || !room.open) return refuse(ROOM_ENDED, "视频相亲已结束");
        int role = roleIn(room, userId);
        int seat = body.get("seatNumber").getAsInt();
        if ((role != 1 || seat != 4 && seat != 5) && (role != 2 || seat != 6 && seat != 7)) {
            return refuse(403, "只能邀请自己一方的助攻");
        }
        if (room.helpers.containsKey(seat)) return refuse(SEAT_TAKEN, "该助攻座位已有人");
        boolean byCard = body.has("cardFlag") && body.get("cardFlag").getAsBoolean();
        JsonObject card = serviceCards.get(userId);
        if (byCard && (card == null || card.get("cardStatus").getAsInt() != 0)) return refuse(404, "没有可用的服务卡");
        if (byCard) {
            card.addProperty("cardStatus", 1);
            serviceCards.remove(userId);
        } else {
            double balance = PayEndpoints.account(userId).get("currentBalance").getAsDouble();
            if (balance < 2000) return refuse(2000, "拾恋贝余额不足");
            PayEndpoints.balances.put(userId, balance - 2000);
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", "S" + (seatOrders.size() + 1));
        order.addProperty("seatNumber", String.valueOf(seat));
        order.addProperty("userId", userId);
        order.addProperty("activityId", room.activityId);
        seatOrders.add(order);
        return Backend.envelope(200, "ok", order);
    }

    /** A report of a user, a room or the app (feedback); the reason, the tags and the photos' addresses are kept. */
    private static JsonObject report(Backend backend, long userId, JsonObject body) {
        String tags = Backend.string(body, "informType");
        if (tags == null || tags.isEmpty()) return refuse(400, "请至少选择一项标签");
        body.addProperty("userId", userId);
        reports.add(body);
        return ok(backend, true);
    }

    /**
     * A protected phone call (a matchmaker's, or one from a profile): the number to dial is answered; there is no
     * phone network here, so the call ends at once and the user called is sent the card to rate it (PHONE_EVALUATION).
     */
    private static JsonObject protectedCall(Backend backend, long userId, Map<String, String> query) {
        long calleeId = integer(query, "toUserId");
        if (!backend.users().containsKey(calleeId)) return refuse(404, "用户不存在");
        if (calleeId == userId) return refuse(400, "无法呼叫该用户");
        // The number dialled: the phone the callee left on an order the two share, else the callee's own.
        String number = OrderEndpoints.orderPhone(userId, calleeId);
        if (number == null) number = Backend.string(backend.users().get(calleeId), "phone");
        long callId = calls.size() + 1;
        calls.put(callId, calleeId);
        JsonObject card = new JsonObject();
        card.addProperty("callId", callId);
        card.addProperty("userId", userId);
        card.addProperty("nickName", backend.users().get(userId).get("nickName").getAsString());
        socket.push(calleeId, withType(card, 39));
        return Backend.envelope(200, "ok", new JsonPrimitive(number));
    }

    /** The id of the last protected call made. */
    public static synchronized long lastCallId() {
        return calls.size();
    }

    /** The rating of a protected call (1 to 5 stars) by the user called, once. */
    private static JsonObject rateCall(long userId, JsonObject body) {
        long callId = body.get("callId").getAsLong();
        if (!Long.valueOf(userId).equals(calls.get(callId))) return refuse(404, "通话不存在");
        if (callRatings.containsKey(callId)) return refuse(1114, "该通话已评价");
        int stars = body.get("starNum").getAsInt();
        if (stars < 1 || stars > 5) return refuse(400, "请选择评分");
        callRatings.put(callId, body);
        return Backend.envelope(200, "ok", null);
    }

    /** The gifts of a kind: 1 the gift box, 3 the rose the room's quick button sends. */
    private static JsonObject giftPage(Backend backend, int itemType) {
        JsonArray entities = new JsonArray();
        for (JsonObject gift : gifts) {
            if (itemType != 3 || gift.get("itemId").getAsInt() == 1) entities.add(gift);
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNo", 1);
        page.addProperty("count", entities.size());
        page.add("entities", entities);
        return Backend.envelope(200, "ok", page);
    }

    /**
     * A room gift over the socket (command 3000, SendToNettyEntity): its price times the number is taken from the
     * sender's coins, the sender gets the account back, the room sees the gift. A gift beyond the coins is refused.
     */
    static JsonObject sendGift(Backend backend, long userId, JsonObject data) {
        JsonObject dto = data.getAsJsonObject("sendRoomGiftDTO");
        Room room = dto == null ? null : rooms.get(dto.get("activityId").getAsLong());
        if (room == null || !room.open) return refuse(ROOM_ENDED, "视频相亲已结束");
        JsonObject gift = null;
        for (JsonObject item : gifts) {
            if (item.get("itemId").getAsLong() == dto.get("itemId").getAsLong()) gift = item;
        }
        if (gift == null) return refuse(404, "礼物不存在");
        int num = Math.max(1, dto.get("num").getAsInt());
        double price = gift.get("nowPrice").getAsDouble() * num;
        double balance = PayEndpoints.account(userId).get("currentBalance").getAsDouble();
        if (price > balance) return refuse(NOT_ENOUGH_COINS, "拾恋贝余额不足");
        PayEndpoints.balances.put(userId, balance - price);
        long toUserId = dto.get("toUserId").getAsLong();
        JsonObject sender = backend.users().get(userId);
        JsonObject receiver = backend.users().get(toUserId);
        JsonObject sent = new JsonObject();
        sent.addProperty("activityId", room.activityId);
        sent.addProperty("scenesType", dto.get("scenesType").getAsInt());
        sent.addProperty("userId", userId);
        sent.addProperty("userName", sender.get("nickName").getAsString());
        sent.addProperty("userImg", Backend.string(sender, "userImg"));
        sent.addProperty("toUserId", toUserId);
        sent.addProperty("toUserName", receiver == null ? null : receiver.get("nickName").getAsString());
        sent.addProperty("itemId", gift.get("itemId").getAsInt());
        sent.addProperty("itemName", gift.get("itemName").getAsString());
        sent.addProperty("num", num);
        sent.addProperty("isFullScreen", gift.get("isFullScreen").getAsInt());
        sent.addProperty("matchmakerId", room.hostId);
        sent.addProperty("roomId", room.activityId);
        JsonObject message = new JsonObject();
        message.add("giftInfoVO", gift);
        message.add("sendRoomGiftVO", sent);
        tell(room, userId, SEND_GIFT, message);
        return Backend.envelope(200, "ok", PayEndpoints.account(userId));
    }
}
