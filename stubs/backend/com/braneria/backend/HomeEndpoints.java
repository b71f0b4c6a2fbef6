package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * The home tab, the topic page and the guest (love) screens: the home feed, topic items,
 * singles by gender, condition and filter, the condition tips, search by nickname, the banners by status
 * and the profile check (the browse notifications that the home's marquee shows are the chat area's).
 * The singles are the backend's users (registered through the login, plus eight seeded here)
 * other than the one asking; banners, topics and conditions are seeded, the replays are the video area's; the short videos
 * are those published through the backend.
 */
final class HomeEndpoints {
    /** Condition kids start above the genders (1, 2) that the same "gender" parameter carries. */
    private static final List<JsonObject> CONDITIONS = new ArrayList<>();
    private static final Map<Long, Predicate<JsonObject>> RULES = new java.util.HashMap<>();
    private static final List<JsonObject> TOPICS = new ArrayList<>();
    private static final List<JsonObject> BANNERS = new ArrayList<>();
    /** userId + ":" + condition kid of the condition tips a user closed. */
    private static final Set<String> CLOSED_TIPS = new HashSet<>();

    private HomeEndpoints() {
    }

    static void register(Backend backend) {
        seed(backend.users());
        backend.on("platform-live/v1.5/pt/home-pages/action/home-feed", r -> homeFeed(backend, r));
        backend.on("braneria-user/v1.5/pt/topic-infos/action/special-items", r -> specialItems(backend, r));
        backend.on("braneria-user/v1.4/pt/member-class-conditions/action/get-genderPage",
                r -> Backend.envelope(200, "ok", page(singles(backend, r), r.query())));
        backend.on("braneria-user/v1.5/pt/member-class-conditions/action/get-userPage", r -> userPage(backend, r));
        backend.on("braneria-user/v1.5/pt/member-class-conditions/action/get-List", r -> channels());
        backend.on("braneria-user/v1.4/pt/member-class-conditions/action/query-guest-condition", r -> closeTip(r));
        backend.on("braneria-user/v1.4/pt/member-basic-infos/action/check-msg", r -> checkMsg(backend, r));
        backend.on("braneria-user/v1.4/pt/member-basic-infos/action/member-page", r -> memberPage(backend, r));
        backend.on("braneria-user/v1.4/pt/member-basic-infos/action/sample-members", r -> sampleMembers(backend, r));
    }

    private static void seed(Map<Long, JsonObject> users) {
        Object[][] singles = {
                {"林晓雨", 2, "1996-03-12", 165, 1, 3, 2, "1101", "北京"},
                {"陈思琪", 2, "1990-07-02", 160, 2, 4, 3, "3101", "上海"},
                {"王静怡", 2, "1993-11-20", 168, 1, 2, 4, "4401", "广州"},
                {"赵雅婷", 2, "1986-05-08", 158, 3, 3, 3, "1101", "北京"},
                {"张浩然", 1, "1992-01-15", 180, 1, 3, 4, "1101", "北京"},
                {"李俊杰", 1, "1988-09-30", 175, 2, 4, 3, "3101", "上海"},
                {"刘子轩", 1, "1995-04-22", 183, 1, 2, 2, "4401", "广州"},
                {"周明远", 1, "1983-12-01", 172, 2, 3, 5, "1101", "北京"},
        };
        for (int i = 0; i < singles.length; i++) {
            Object[] s = singles[i];
            JsonObject user = new JsonObject();
            user.addProperty("userId", 90001 + i);
            user.addProperty("nickName", (String) s[0]);
            user.addProperty("gender", (Integer) s[1]);
            user.addProperty("birthday", (String) s[2]);
            user.addProperty("heigth", (Integer) s[3]);
            user.addProperty("maritalStatus", (Integer) s[4]);
            user.addProperty("monthlyProfile", (Integer) s[5]);
            user.addProperty("educationBackground", (Integer) s[6]);
            user.addProperty("cityCode", (String) s[7]);
            user.addProperty("userCity", (String) s[8]);
            user.addProperty("occupation", i % 5 + 1);
            user.addProperty("userImg", "");
            user.addProperty("userRole", 1);
            user.addProperty("userSignature", "真诚交友，期待遇见你");
            users.put(90001L + i, user);
        }
        condition(11, "身高秀", "在这里，您可以看到身高165cm以上的女性、178cm以上的男性",
                u -> intOf(u, "heigth") >= (intOf(u, "gender") == 2 ? 165 : 178));
        condition(12, "离异恋", "在这里，您可以看到离异的单身嘉宾", u -> intOf(u, "maritalStatus") == 2);
        condition(13, "小康之家", "在这里，您可以看到月收入1万以上的嘉宾", u -> intOf(u, "monthlyProfile") >= 3);
        condition(14, "知性成熟", "在这里，您可以看到30岁以上的嘉宾", u -> age(u) >= 30);
        topic(21, "再婚也幸福", "离异、丧偶的单身嘉宾", u -> intOf(u, "maritalStatus") >= 2);
        topic(22, "高知精英", "本科及以上学历的单身嘉宾", u -> intOf(u, "educationBackground") >= 3);
        banner(31, "找对象", "braneria://native/home?tab=guest");
        banner(32, "本周推荐嘉宾", "braneria://native/userDetail?userId=90001");
    }

    /** The home and guest screens' banners (the banners of status 3, which the shop area's endpoint answers). */
    static List<JsonObject> banners() {
        return BANNERS;
    }

    private static void condition(long kid, String name, String description, Predicate<JsonObject> rule) {
        JsonObject condition = new JsonObject();
        condition.addProperty("kid", kid);
        condition.addProperty("conditionName", name);
        condition.addProperty("description", description);
        CONDITIONS.add(condition);
        RULES.put(kid, rule);
    }

    private static void topic(long kid, String name, String content, Predicate<JsonObject> rule) {
        JsonObject topic = new JsonObject();
        topic.addProperty("kid", kid);
        topic.addProperty("id", kid);
        topic.addProperty("topicName", name);
        topic.addProperty("topicContent", content);
        topic.addProperty("coverUrl", "");
        topic.addProperty("imageUrl", "");
        topic.addProperty("sort", TOPICS.size() + 1);
        TOPICS.add(topic);
        RULES.put(kid, rule);
    }

    private static void banner(long kid, String title, String linkUrl) {
        JsonObject banner = new JsonObject();
        banner.addProperty("kid", kid);
        banner.addProperty("bannerId", kid);
        banner.addProperty("title", title);
        banner.addProperty("imgUrl", "");
        banner.addProperty("coverUrl", "");
        banner.addProperty("linkUrl", linkUrl);
        banner.addProperty("sort", BANNERS.size() + 1);
        banner.addProperty("bannerType", 1);
        BANNERS.add(banner);
    }

    /**
     * Page pageNo of the newest published short videos, and on every page the sections around
     * them: banners, singles of the other gender than the one asked, topics with two of their
     * singles, replays.
     */
    private static JsonObject homeFeed(Backend backend, Backend.Request r) {
        Map<String, String> q = r.query();
        int gender = parse(q.get("gender"), 0);
        List<JsonObject> singles = others(backend, r.userId(), gender);
        JsonObject feed = new JsonObject();
        feed.add("banners", array(BANNERS));
        feed.add("memberPushDTOS", array(singles.stream().limit(10).collect(Collectors.toList())));
        JsonArray topics = new JsonArray();
        for (JsonObject topic : TOPICS) {
            JsonObject item = topic.deepCopy();
            item.add("users", array(singles.stream().filter(RULES.get(topic.get("kid").getAsLong())).limit(2)
                    .map(u -> { JsonObject user = u.deepCopy(); user.add("height", u.get("heigth")); return user; })
                    .collect(Collectors.toList())));
            topics.add(item);
        }
        feed.add("topicInfos", topics);
        feed.add("videos", array(VideoEndpoints.replays()));
        List<JsonObject> videos = backend.videos().stream().map(v -> VideoEndpoints.shortVideo(v, r.userId())).collect(Collectors.toList());
        java.util.Collections.reverse(videos);
        feed.add("shortVideoVOS", slice(videos, parse(q.get("pageNo"), 1), parse(q.get("pageSize"), 10)));
        return Backend.envelope(200, "ok", feed);
    }

    /** The singles of a topic: those of the other gender than the signed-in user's that meet its rule. */
    private static JsonObject specialItems(Backend backend, Backend.Request r) {
        long topicId = parse(r.query().get("topicId"), 0);
        JsonObject topic = TOPICS.stream().filter(t -> t.get("kid").getAsLong() == topicId).findFirst().orElse(null);
        if (topic == null) return Backend.envelope(404, "专题不存在", null);
        int gender = intOf(backend.users().get(r.userId()), "gender");
        JsonArray items = new JsonArray();
        for (JsonObject single : others(backend, r.userId(), gender)) {
            if (!RULES.get(topicId).test(single)) continue;
            single.add("imageUrl", topic.get("imageUrl"));
            items.add(single);
        }
        return Backend.envelope(200, "ok", items);
    }


    /**
     * The singles a member-class-conditions page asks for, narrowed by the filter keys sent.
     * "gender" 1 or 2 is that gender; any other value is a condition kid (0: all), whose singles
     * are those of the other gender than the signed-in user's that meet it.
     */
    private static List<JsonObject> singles(Backend backend, Backend.Request r) {
        Map<String, String> q = r.query();
        int gender = parse(q.get("gender"), 0);
        List<JsonObject> singles;
        if (gender == 1 || gender == 2) {
            singles = others(backend, r.userId(), 3 - gender);
        } else {
            singles = others(backend, r.userId(), intOf(backend.users().get(r.userId()), "gender"));
            Predicate<JsonObject> rule = RULES.get((long) gender);
            if (rule != null) singles.removeIf(rule.negate());
        }
        singles.removeIf(u -> !within(age(u), q.get("minUserAge"), q.get("maxUserAge"))
                || !within(intOf(u, "heigth"), q.get("minHeigth"), q.get("maxHeigth"))
                || !same(u, "occupation", q.get("occupation")) || !same(u, "monthlyProfile", q.get("monthlyProfile"))
                || !same(u, "maritalStatus", q.get("maritalStatus"))
                || !same(u, "educationBackground", q.get("educationBackground"))
                || q.get("cityCode") != null && !q.get("cityCode").equals(Backend.string(u, "cityCode"))
                || q.get("platformType") != null && !q.get("platformType").equals(String.valueOf(intOf(u, "userRole"))));
        return singles;
    }

    /** The singles of a condition with its tip, unless the signed-in user closed it. */
    private static JsonObject userPage(Backend backend, Backend.Request r) {
        long kid = parse(r.query().get("gender"), 0);
        JsonObject condition = CONDITIONS.stream().filter(c -> c.get("kid").getAsLong() == kid).findFirst().orElse(null);
        JsonObject guests = new JsonObject();
        guests.add("memberBasicInfoIPage", page(singles(backend, r), r.query()));
        guests.addProperty("description", condition == null ? "" : Backend.string(condition, "description"));
        guests.addProperty("isRead", CLOSED_TIPS.contains(r.userId() + ":" + kid) ? 1 : 0);
        return Backend.envelope(200, "ok", guests);
    }

    private static JsonObject channels() {
        JsonArray list = new JsonArray();
        for (JsonObject condition : CONDITIONS) {
            JsonObject channel = new JsonObject();
            channel.add("kid", condition.get("kid"));
            channel.add("conditionName", condition.get("conditionName"));
            list.add(channel);
        }
        return Backend.envelope(200, "ok", list);
    }

    /** Closes a condition's tip for the signed-in user: its pages answer it read from now on. */
    private static JsonObject closeTip(Backend.Request r) {
        long kid = parse(r.query().get("conditionId"), -1);
        if (CONDITIONS.stream().noneMatch(c -> c.get("kid").getAsLong() == kid)) {
            return Backend.envelope(200, "ok", new JsonPrimitive(false));
        }
        CLOSED_TIPS.add(r.userId() + ":" + kid);
        return Backend.envelope(200, "ok", new JsonPrimitive(true));
    }

    /** Whether the signed-in user has uploaded a face, finished the profile and belongs to a merchant. */
    private static JsonObject checkMsg(Backend backend, Backend.Request r) {
        JsonObject user = backend.users().get(r.userId());
        JsonObject check = new JsonObject();
        check.addProperty("uploadFace", intOf(user, "isUploadFace") == 1);
        check.addProperty("finish", intOf(user, "finishFlag") == 1);
        check.addProperty("merchant", intOf(user, "merchantId") > 0);
        return Backend.envelope(200, "ok", check);
    }

    /** Users other than the signed-in one whose nickname holds the keyword; a blank keyword matches no one. */
    private static List<JsonObject> byName(Backend backend, Backend.Request r) {
        String name = r.query().getOrDefault("nickName", "").trim();
        List<JsonObject> found = others(backend, r.userId(), 0);
        found.removeIf(u -> name.isEmpty() || Backend.string(u, "nickName") == null || !Backend.string(u, "nickName").contains(name));
        return found;
    }

    private static JsonObject memberPage(Backend backend, Backend.Request r) {
        List<JsonObject> found = byName(backend, r);
        int pageNo = parse(r.query().get("pageNo"), 1);
        int pageSize = parse(r.query().get("pageSize"), 10);
        JsonObject page = new JsonObject();
        page.addProperty("count", found.size());
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.add("entities", slice(found, pageNo, pageSize));
        return Backend.envelope(200, "ok", page);
    }

    private static JsonObject sampleMembers(Backend backend, Backend.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject user : byName(backend, r).stream().limit(10).collect(Collectors.toList())) {
            JsonObject sample = new JsonObject();
            for (String key : new String[] {"userId", "nickName", "userImg", "userRole"}) sample.add(key, user.get(key));
            list.add(sample);
        }
        return Backend.envelope(200, "ok", list);
    }

    /**
     * Every user but the signed-in one, as a single (a copy with age, city and the list fields
     * set), newest first; gender 1 or 2 keeps those of the other gender.
     */
    private static List<JsonObject> others(Backend backend, long userId, int gender) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : backend.users().values()) {
            long id = user.get("userId").getAsLong();
            if (id == userId || (gender == 1 || gender == 2) && intOf(user, "gender") != 3 - gender) continue;
            JsonObject single = user.deepCopy();
            single.remove("phone");
            single.addProperty("id", id);
            single.addProperty("userAge", age(user));
            if (!single.has("userCity")) single.addProperty("userCity", "");
            for (String key : new String[] {"heigth", "maritalStatus", "monthlyProfile", "educationBackground", "occupation"}) {
                if (!single.has(key)) single.addProperty(key, 0);
            }
            single.addProperty("isNew", id < 90000);
            single.addProperty("onlineStatus", 0);
            single.addProperty("companyName", "");
            list.add(single);
        }
        // Newest first by registration (createDate, then id); the seeded accounts, never registered, count as the oldest.
        list.sort(java.util.Comparator.comparing((JsonObject u) -> u.has("createDate") ? u.get("createDate").getAsString() : "")
                .thenComparingLong(HomeEndpoints::joined).reversed());
        return list;
    }

    private static long joined(JsonObject user) {
        long id = user.get("userId").getAsLong();
        return id > 90000 ? id - 90000 : id;
    }

    /** A page of the list as the member pages answer it: current, pages, size, total and the items. */
    private static JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int pageNo = parse(q.get("pageNo"), 1);
        int pageSize = parse(q.get("pageSize"), 10);
        JsonObject page = new JsonObject();
        page.addProperty("current", pageNo);
        page.addProperty("size", pageSize);
        page.addProperty("total", all.size());
        page.addProperty("pages", (all.size() + pageSize - 1) / pageSize);
        page.add("records", slice(all, pageNo, pageSize));
        return page;
    }

    private static JsonArray slice(List<JsonObject> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        return array(from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(item);
        return array;
    }

    /** Age in whole years from birthday (yyyy-MM-dd), 0 when there is none. */
    static int age(JsonObject user) {
        String birthday = Backend.string(user, "birthday");
        if (birthday == null || !birthday.matches("\\d{4}-\\d{2}-\\d{2}.*")) return 0;
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        String monthDay = String.format("%02d-%02d", now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
        return birthday.substring(5, 10).compareTo(monthDay) > 0 ? age - 1 : age;
    }

    private static boolean within(int value, String min, String max) {
        return (min == null || value >= parse(min, 0)) && (max == null || value <= parse(max, Integer.MAX_VALUE));
    }

    private static boolean same(JsonObject user, String key, String wanted) {
        return wanted == null || parse(wanted, -1) == intOf(user, key);
    }

    private static int intOf(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static int parse(String value, int otherwise) {
        try {
            return value == null ? otherwise : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
