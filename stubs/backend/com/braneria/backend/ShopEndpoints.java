package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The shops' and emotional institutions' endpoints: the e-shops of the centre tab (types row, list
 * paged and filtered by region, search by name, details with their guests, dynamics, services, videos, banners and
 * customer service), and the institutions (merchants) of a type with their banners, the join pages, details, culture
 * dynamics, guests, videos and matchmakers. No job of the app creates shops or institutions, so both start from the
 * seeded records below. What the user does is kept per user: an application to join an institution (seen as its
 * apply state, refused a second time, withdrawable) and an application to a matchmaker (the matchmaker is then shown
 * as the user's own, isMember 1).
 */
public final class ShopEndpoints {
    /** The institution types: 2 self-run with matchmakers, 3 video blind-date houses, 5 brand or image houses. */
    public static final int TYPE_MATCH = 2, TYPE_VIDEO = 3, TYPE_BRAND = 5;

    private static final String SHOPS = "braneria-user/v1.4/pb/merchant-infos/action/";
    private static final String APPLY_LOGS = "braneria-user/v1.4/pt/member-apply-merchant-logs/action/";
    private static final Map<Long, JsonObject> shops = new LinkedHashMap<>();
    private static final Map<Long, JsonObject> merchants = new LinkedHashMap<>();
    /** Guests, dynamics, videos, banners and matchmakers of a shop or an institution, by its id. */
    private static final Map<Long, List<JsonObject>> guests = new HashMap<>(), dynamics = new HashMap<>(),
            videos = new HashMap<>(), banners = new HashMap<>(), matchmakers = new HashMap<>();
    private static final Map<Integer, List<JsonObject>> listBanners = new HashMap<>();
    private static final Set<String> joinApplications = new HashSet<>(), matchmakerApplications = new HashSet<>();
    private static Backend backend;
    private static String logo, avatar, cover;

    private ShopEndpoints() {
    }

    static void register(Backend backend) {
        ShopEndpoints.backend = backend;
        seed();
        backend.on(SHOPS + "shop-titles", r -> ok(array(shops.values(), s -> s.get("top").getAsInt() == 1, "kid", "name", "companyLogo")));
        backend.on(SHOPS + "shop-list", r -> shopList(r.query()));
        backend.on(SHOPS + "shop-search-names", r -> ok(array(shops.values(), named(r.query().get("key")), "kid", "name")));
        backend.on(SHOPS + "shop-search", r -> shopSearch(r.query()));
        backend.on(SHOPS + "shop-details", r -> shop(r.query().get("kid"), shop -> ok(shop)));
        backend.on(SHOPS + "shop-service-info", r -> shop(r.query().get("merchantId"), ShopEndpoints::serviceInfo));
        backend.on(SHOPS + "shop-dynamics", r -> shop(r.query().get("merchantId"), shop -> entities(r.query(), dynamics.get(id(shop)))));
        backend.on(SHOPS + "shop-guests", r -> shop(r.query().get("merchantId"), shop -> entities(r.query(), guests.get(id(shop)))));
        backend.on(SHOPS + "shop-services", r -> shop(r.query().get("merchantId"), shop -> ok(shop.get("services"))));
        backend.on("platform-live/v1.4/pb/live-replays/action/merchant-videos",
                r -> entities(r.query(), videos.getOrDefault(Long.parseLong(r.query().get("merchantId")), new ArrayList<>())));
        backend.on("platform-live/v1.5/pt/banner-infos/banners",
                r -> ok(array(banners.getOrDefault(number(r.query().get("merchantId")), new ArrayList<>()), b -> true)));
        backend.on("platform-live/v1.5/pt/banner-infos/action/status",
                r -> ok(array(listBanners.getOrDefault((int) number(r.query().get("status")), HomeEndpoints.banners()), b -> true)));

        backend.on(SHOPS + "merchant-page", r -> merchantPage(r.query()));
        backend.on("braneria-user/v1.4/pb/merchant-enter-apply-infos/action/query-apply", r -> ok(joinPages()));
        backend.on(SHOPS + "merchant-detail", r -> merchant(r, merchant -> ok(detail(merchant))));
        backend.on("braneria-user/v1.3/pb/merchant-dynamics/action/list-page", r -> merchant(r, m -> page(r.query(), dynamics.get(id(m)), 10)));
        backend.on("braneria-user/v1.4/pt/merchant-infos/action/merchant-user", r -> merchant(r, m -> page(r.query(), guests.get(id(m)), 10)));
        backend.on(SHOPS + "merchant-matchmaker", r -> merchant(r, m -> page(r.query(), matchmakersFor(r, m), 10)));
        backend.on("braneria-user/v1.4/pt/merchant-infos/action/apply-matchmaker", r -> merchant(r, m -> applyMatchmaker(r, m)));
        backend.on(APPLY_LOGS + "create-log", r -> merchant(r, m -> applyToJoin(r.userId(), m)));
        backend.on(APPLY_LOGS + "apply-state", r -> merchant(r, m -> ok(new JsonPrimitive(joinApplications.contains(r.userId() + ":" + id(m))))));
        backend.on(APPLY_LOGS + "cancel-apply", r -> merchant(r, m -> {
            joinApplications.remove(r.userId() + ":" + id(m));
            return ok(new JsonPrimitive(false));
        }));
    }

    /** Whether the user has applied to join the institution. */
    public static synchronized boolean appliedToJoin(long userId, long merchantId) {
        return joinApplications.contains(userId + ":" + merchantId);
    }

    /** Whether the user has applied to the institution's matchmaker. */
    public static synchronized boolean appliedToMatchmaker(long userId, long merchantId, long matchmakerId) {
        return matchmakerApplications.contains(userId + ":" + merchantId + ":" + matchmakerId);
    }

    /** A page of shops of the region (a province, city or district code; empty for all) whose name holds key, with the recommended guests on the first. */
    private static JsonObject shopList(Map<String, String> q) {
        List<JsonObject> found = find(shops.values(), inRegion(q.get("region")).and(named(q.get("key"))));
        JsonObject page = page(q, found, 10).getAsJsonObject("data");
        JsonObject answer = new JsonObject();
        answer.add("page", page);
        JsonArray users = new JsonArray();
        if (page.get("current").getAsInt() == 1) {
            for (JsonObject shop : found) {
                for (JsonObject guest : guests.get(id(shop))) {
                    if (users.size() < 3) users.add(recommended(guest, shop));
                }
            }
        }
        answer.add("users", users);
        return ok(answer);
    }

    private static JsonObject shopSearch(Map<String, String> q) {
        return entities(q, find(shops.values(), inRegion(q.get("region")).and(named(q.get("key")))));
    }

    private static JsonObject serviceInfo(JsonObject shop) {
        JsonObject info = new JsonObject();
        info.addProperty("employeeId", 50000 + id(shop));
        info.addProperty("merchantId", id(shop));
        info.addProperty("nickname", "客服小" + shop.get("name").getAsString().charAt(0));
        info.addProperty("avatarUrl", avatar);
        info.addProperty("merchantName", shop.get("name").getAsString());
        return ok(info);
    }

    /** The institutions of a type, ten a page, those of the user's city first. */
    private static JsonObject merchantPage(Map<String, String> q) {
        String city = q.getOrDefault("cityCode", "");
        List<JsonObject> found = find(merchants.values(), m -> m.get("merchantType").getAsInt() == number(q.get("merchantType")));
        found.sort((a, b) -> Boolean.compare(!city.equals(a.get("cityCode").getAsString()), !city.equals(b.get("cityCode").getAsString())));
        return page(q, found, 10);
    }

    /** The join pages: the brand houses take new members, the braneria houses don't. */
    private static JsonObject joinPages() {
        JsonObject pages = new JsonObject();
        pages.add("brandMerchant", joinPage("brand", "品牌入驻", 1));
        pages.add("braneriaMerchant", joinPage("braneria", "机构入驻", 0));
        return pages;
    }

    private static JsonObject joinPage(String name, String title, int status) {
        JsonObject item = new JsonObject();
        item.addProperty("applyUrl", html("merchants/join-" + name + ".html", title, "填写机构信息，提交入驻申请"));
        item.addProperty("status", status);
        return item;
    }

    private static JsonObject detail(JsonObject merchant) {
        JsonObject detail = merchant.deepCopy();
        detail.addProperty("isMember", 0);
        detail.add("merchantBanners", array(banners.get(id(merchant)), b -> true));
        detail.add("merchantAds", new JsonArray());
        return detail;
    }

    private static JsonObject applyToJoin(long userId, JsonObject merchant) {
        if (merchant.get("merchantType").getAsInt() == TYPE_MATCH) return Backend.envelope(400, "该机构不接受加入申请", null);
        if (!joinApplications.add(userId + ":" + id(merchant))) return Backend.envelope(400, "已申请加入，请等待审核", null);
        return ok(new JsonPrimitive(true));
    }

    /** The institution's matchmakers as the asking user sees them: isMember 1 for those the user has applied to. */
    private static List<JsonObject> matchmakersFor(Backend.Request r, JsonObject merchant) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : matchmakers.getOrDefault(id(merchant), new ArrayList<>())) {
            JsonObject copy = m.deepCopy();
            boolean applied = r.session != null && appliedToMatchmaker(r.userId(), id(merchant), m.get("userId").getAsLong());
            copy.addProperty("isMember", applied ? 1 : 0);
            list.add(copy);
        }
        return list;
    }

    private static JsonObject applyMatchmaker(Backend.Request r, JsonObject merchant) {
        long matchmakerId = number(r.query().get("matchmakerId"));
        if (find(matchmakers.getOrDefault(id(merchant), new ArrayList<>()), m -> m.get("userId").getAsLong() == matchmakerId).isEmpty()) {
            return Backend.envelope(404, "红娘不存在", null);
        }
        if (!matchmakerApplications.add(r.userId() + ":" + id(merchant) + ":" + matchmakerId)) {
            return Backend.envelope(400, "已申请过该红娘的服务", null);
        }
        return ok(new JsonPrimitive(true));
    }

    private interface Answer {
        JsonObject answer(JsonObject record) throws IOException;
    }

    private static JsonObject shop(String kid, Answer answer) throws IOException {
        JsonObject shop = shops.get(number(kid));
        return shop == null ? Backend.envelope(404, "店铺不存在", null) : answer.answer(shop);
    }

    /** The institution of the request's merchantId (query or body). */
    /** The institutions in their seeded order (the search area searches them). */
    static List<JsonObject> merchants() {
        return new ArrayList<>(merchants.values());
    }

    /** The matchmakers of an institution, or of every institution for merchantId 0. */
    static List<JsonObject> matchmakers(long merchantId) {
        List<JsonObject> found = new ArrayList<>();
        matchmakers.forEach((id, makers) -> {
            if (merchantId == 0 || id == merchantId) found.addAll(makers);
        });
        return found;
    }

    private static JsonObject merchant(Backend.Request r, Answer answer) throws IOException {
        String id = r.query().get("merchantId");
        if (id == null && r.json().has("merchantId")) id = r.json().get("merchantId").getAsString();
        JsonObject merchant = merchants.get(number(id));
        return merchant == null ? Backend.envelope(404, "机构不存在", null) : answer.answer(merchant);
    }

    /** A page as the institution screens read it: {current, size, pages, total, records}. */
    private static JsonObject page(Map<String, String> q, List<JsonObject> all, int defaultSize) {
        int no = Math.max(1, (int) number(q.getOrDefault("pageNo", "1")));
        int size = q.containsKey("pageSize") ? (int) number(q.get("pageSize")) : defaultSize;
        JsonObject page = new JsonObject();
        page.addProperty("current", no);
        page.addProperty("size", size);
        page.addProperty("total", all.size());
        page.addProperty("pages", (all.size() + size - 1) / size);
        page.addProperty("searchCount", true);
        page.add("records", array(all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size)), x -> true));
        // The culture dynamics read the same page as {pageNo, pageSize, count, entities}.
        page.addProperty("pageNo", no);
        page.addProperty("pageSize", size);
        page.addProperty("count", all.size());
        page.add("entities", page.get("records"));
        return ok(page);
    }

    /** A page as the shop screens read it: {pageNo, pageSize, count, entities}. */
    private static JsonObject entities(Map<String, String> q, List<JsonObject> all) {
        JsonObject page = page(q, all, 10).getAsJsonObject("data");
        for (String key : new String[] {"current", "size", "total", "pages", "searchCount", "records"}) page.remove(key);
        return ok(page);
    }

    private static List<JsonObject> find(Iterable<JsonObject> records, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            if (filter.test(record)) found.add(record);
        }
        return found;
    }

    private static JsonArray array(Iterable<JsonObject> records, Predicate<JsonObject> filter, String... keys) {
        JsonArray array = new JsonArray();
        for (JsonObject record : find(records, filter)) {
            if (keys.length == 0) {
                array.add(record);
                continue;
            }
            JsonObject picked = new JsonObject();
            for (String key : keys) picked.add(key, record.get(key));
            array.add(picked);
        }
        return array;
    }

    private static Predicate<JsonObject> named(String key) {
        return s -> key == null || s.get("name").getAsString().contains(key.trim());
    }

    private static Predicate<JsonObject> inRegion(String region) {
        return s -> region == null || region.isEmpty() || s.get("districtCode").getAsString().startsWith(region);
    }

    private static long id(JsonObject record) {
        return record.has("kid") ? record.get("kid").getAsLong() : record.get("merchantId").getAsLong();
    }

    private static long number(String value) {
        try {
            return value == null ? -1 : (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static JsonObject ok(JsonElement data) {
        return Backend.envelope(200, "ok", data == null ? JsonNull.INSTANCE : data);
    }

    private static JsonObject recommended(JsonObject guest, JsonObject shop) {
        JsonObject user = guest.deepCopy();
        user.addProperty("merchantId", id(shop));
        user.addProperty("merchantName", shop.get("name").getAsString());
        return user;
    }

    private static void seed() {
        logo = backend.store("shops/logo.png", png(new Color(0xFF, 0x39, 0x88)));
        avatar = backend.store("shops/avatar.png", png(new Color(0x42, 0xA5, 0xF5)));
        cover = backend.store("shops/cover.png", png(new Color(0xFC, 0xD9, 0x00)));
        String[][] seededShops = {
                // name, district, top, manifesto
                {"缘来e店", "110101", "1", "用心牵线，缘来是你"},
                {"相守e店", "310104", "1", "认真相亲，携手一生"},
                {"西湖e店", "330106", "1", "湖畔相遇，真诚交友"},
                {"甬城e店", "330203", "0", ""},
                {"良缘e店", "110102", "0", "良缘天定，也靠经营"},
                {"知心e店", "310101", "0", "知心人，说知心话"},
                {"钱塘e店", "330102", "0", "钱塘江畔的单身俱乐部"},
        };
        String[] names = {"小雨", "阿杰", "晓梅", "子豪", "文静", "浩然", "思琪", "俊杰", "佳怡"};
        for (int i = 0; i < seededShops.length; i++) {
            String[] s = seededShops[i];
            long kid = 8001 + i;
            JsonObject shop = new JsonObject();
            shop.addProperty("kid", kid);
            shop.addProperty("name", s[0]);
            shop.addProperty("fullName", s[0] + "婚恋服务有限公司");
            shop.addProperty("districtCode", s[1]);
            shop.addProperty("cityCode", s[1].substring(0, 4));
            shop.addProperty("provinceCode", s[1].substring(0, 2));
            shop.addProperty("cityName", s[1].startsWith("11") ? "北京市" : s[1].startsWith("31") ? "上海市" : s[1].startsWith("3301") ? "杭州市" : "宁波市");
            shop.addProperty("top", Integer.parseInt(s[2]));
            shop.addProperty("highFlag", Integer.parseInt(s[2]));
            shop.addProperty("manifesto", s[3]);
            shop.addProperty("intro", s[0] + "是一家线下婚恋服务门店，为单身会员提供相亲、约见与情感咨询。");
            shop.addProperty("companyLogo", logo);
            shop.addProperty("backgroundImage", cover);
            List<JsonObject> shopGuests = new ArrayList<>();
            JsonArray recommend = new JsonArray();
            for (int g = 0; g < (i % 3 == 0 ? 3 : i % 3); g++) {
                JsonObject guest = guest(kid * 10 + g, names[(i + g) % names.length], g % 2 == 0 ? 2 : 1, shop.get("cityName").getAsString());
                shopGuests.add(guest);
                JsonObject user = new JsonObject();
                for (String key : new String[] {"userId", "nickName", "userImg"}) user.add(key, guest.get(key));
                user.addProperty("userRole", g == 0 ? 1 : g == 1 ? 5 : 0);
                recommend.add(user);
            }
            guests.put(kid, shopGuests);
            // Who has just browsed the shop: no job records a visit, so no one has.
            shop.add("users", new JsonArray());
            shop.add("recommendUsers", recommend.size() == 3 ? recommend : new JsonArray());
            shop.addProperty("count", shopGuests.size());
            List<JsonObject> shopDynamics = new ArrayList<>();
            for (int d = 0; d < 2 + i % 2; d++) {
                JsonObject dynamic = new JsonObject();
                dynamic.addProperty("kid", kid * 100 + d);
                dynamic.addProperty("title", s[0] + "的第" + (d + 1) + "场线下相亲会");
                dynamic.addProperty("coverUrl", cover);
                dynamic.addProperty("createTime", "2024-0" + (d + 3) + "-1" + d + " 19:30:00");
                dynamic.addProperty("linkUrl", "");
                dynamic.addProperty("type", 0);
                shopDynamics.add(dynamic);
            }
            dynamics.put(kid, shopDynamics);
            shop.addProperty("dynamicCount", shopDynamics.size());
            videos.put(kid, videos(kid, s[0], i % 2 == 0 ? 2 : 0, 1));
            shop.addProperty("videoCount", videos.get(kid).size());
            JsonArray services = new JsonArray();
            if (i % 2 == 0) {
                JsonObject group = new JsonObject();
                JsonArray items = new JsonArray();
                String[][] seededItems = {{"一对一红娘牵线", "3", "红娘按需求推荐并安排见面", "专属红娘全程跟进"}, {"形象顾问", "1", "约会前的形象与穿搭建议", "提升见面第一印象"}};
                for (String[] it : seededItems) {
                    JsonObject item = new JsonObject();
                    item.addProperty("packageName", "尊享相亲套餐");
                    item.addProperty("packagePrice", 199900);
                    item.addProperty("typeName", it[0]);
                    item.addProperty("serviceTimes", Integer.parseInt(it[1]));
                    item.addProperty("expiryDate", 180);
                    item.addProperty("serviceExplain", it[2]);
                    item.addProperty("reason", it[3]);
                    items.add(item);
                }
                group.add("items", items);
                services.add(group);
            }
            shop.add("services", services);
            shop.addProperty("serviceNum", services.size() == 0 ? 0 : services.get(0).getAsJsonObject().getAsJsonArray("items").size());
            banners.put(kid, List.of(banner(kid * 10, "走进" + s[0], kid)));
            shops.put(kid, shop);
        }

        Object[][] seededMerchants = {
                // name, type, label, city, intro
                {"星河品牌屋", TYPE_BRAND, 1, "3301", "星河集团旗下的单身员工交友平台"},
                {"云裳形象屋", TYPE_BRAND, 2, "3101", "形象设计与单身交友一站式服务"},
                {"鹊桥视频相亲屋", TYPE_VIDEO, 0, "3301", "每晚八点，视频相亲不打烊"},
                {"月老牵线相亲屋", TYPE_MATCH, 0, "1101", "资深红娘一对一牵线"},
                {"同城视频相亲屋", TYPE_VIDEO, 0, "1101", "同城单身，视频先见一面"},
        };
        for (int i = 0; i < seededMerchants.length; i++) {
            Object[] m = seededMerchants[i];
            long id = 7101 + i;
            JsonObject merchant = new JsonObject();
            merchant.addProperty("merchantId", id);
            merchant.addProperty("companyName", (String) m[0]);
            merchant.addProperty("merchantType", (Integer) m[1]);
            merchant.addProperty("label", (Integer) m[2]);
            merchant.addProperty("cityCode", (String) m[3]);
            merchant.addProperty("provinceCode", ((String) m[3]).substring(0, 2));
            merchant.addProperty("intro", (String) m[4]);
            merchant.addProperty("companyLogo", logo);
            merchant.addProperty("backgroundImage", cover);
            merchant.addProperty("heat", 100 * (i + 1));
            merchant.addProperty("memberNum", 20 + i);
            merchant.addProperty("top", i == 0);
            merchant.addProperty("merchantUserId", 60000 + id);
            merchant.addProperty("merchantUserName", m[0] + "客服");
            merchant.addProperty("merchantOnline", 1);
            merchant.addProperty("merchantUrl", html("merchants/" + id + ".html", (String) m[0], (String) m[4]));
            List<JsonObject> merchantGuests = new ArrayList<>();
            for (int g = 0; g < 3; g++) merchantGuests.add(guest(id * 10 + g, names[(i * 2 + g) % names.length], g % 2 + 1, "杭州市"));
            guests.put(id, merchantGuests);
            List<JsonObject> culture = new ArrayList<>();
            for (int d = 0; d < 2; d++) {
                JsonObject dynamic = new JsonObject();
                dynamic.addProperty("kid", id * 100 + d);
                dynamic.addProperty("merchantId", id);
                dynamic.addProperty("title", d == 0 ? m[0] + "的企业文化" : m[0] + "单身员工联谊会");
                dynamic.addProperty("content", (String) m[4]);
                dynamic.addProperty("coverUrl", cover);
                dynamic.addProperty("createDate", "2024-05-0" + (d + 1) + " 10:00:00");
                dynamic.addProperty("openLink", "");
                dynamic.addProperty("openLinkTitle", "");
                culture.add(dynamic);
            }
            dynamics.put(id, culture);
            videos.put(id, videos(id, (String) m[0], (Integer) m[1] == TYPE_BRAND ? 0 : 2, (Integer) m[1]));
            banners.put(id, List.of(banner(id * 10, m[0] + "活动", id)));
            List<JsonObject> makers = new ArrayList<>();
            if ((Integer) m[1] == TYPE_MATCH) {
                String[] makerNames = {"王红娘", "李红娘", "赵红娘"};
                for (int k = 0; k < makerNames.length; k++) {
                    JsonObject maker = guest(id * 100 + k, makerNames[k], 2, "北京市");
                    maker.addProperty("merchantId", id);
                    maker.addProperty("userRole", 1);
                    maker.addProperty("userSignature", "从业" + (k + 3) + "年，牵线成功" + (k + 1) * 20 + "对");
                    maker.addProperty("companyName", (String) m[0]);
                    makers.add(maker);
                }
            }
            matchmakers.put(id, makers);
            merchant.addProperty("dynamicNum", culture.size());
            merchant.addProperty("userNum", merchantGuests.size());
            merchant.addProperty("videoNum", videos.get(id).size());
            merchants.put(id, merchant);
        }
        listBanners.put(2, List.of(banner(20, "视频相亲屋推荐", 7103)));
        listBanners.put(4, List.of(banner(40, "百业芬呈推荐", 7101)));
    }

    private static JsonObject guest(long userId, String name, int gender, String city) {
        JsonObject guest = new JsonObject();
        guest.addProperty("userId", userId);
        guest.addProperty("id", userId);
        guest.addProperty("nickName", name);
        guest.addProperty("userImg", avatar);
        guest.addProperty("gender", gender);
        guest.addProperty("userAge", 24 + (int) (userId % 9));
        guest.addProperty("birthday", "1996-06-01");
        guest.addProperty("maritalStatus", 1);
        guest.addProperty("userCity", city);
        guest.addProperty("userSignature", "希望遇见对的人");
        guest.addProperty("onlineStatus", 1);
        return guest;
    }

    private static List<JsonObject> videos(long owner, String name, int count, int merchantType) {
        List<JsonObject> list = new ArrayList<>();
        for (int v = 0; v < count; v++) {
            JsonObject video = new JsonObject();
            video.addProperty("liveReplayId", owner * 10 + v);
            video.addProperty("kid", owner * 10 + v);
            video.addProperty("title", name + "相亲视频" + (v + 1));
            video.addProperty("coverUrl", cover);
            video.addProperty("linkUrl", backend.store("shops/video-" + owner + "-" + v + ".mp4", new byte[] {0}));
            video.addProperty("companyName", name);
            video.addProperty("companyLogo", logo);
            video.addProperty("merchantId", owner);
            video.addProperty("merchantType", merchantType);
            video.addProperty("createDate", "2024-04-0" + (v + 1) + " 20:00:00");
            video.addProperty("createMonth", "04-0" + (v + 1));
            video.addProperty("videoTime", "12:3" + v);
            video.addProperty("viewQuantity", 100 + v);
            video.addProperty("likeNum", 10 + v);
            video.addProperty("type", 0);
            list.add(video);
        }
        return list;
    }

    private static JsonObject banner(long kid, String title, long merchantId) {
        JsonObject banner = new JsonObject();
        banner.addProperty("kid", kid);
        banner.addProperty("bannerId", kid);
        banner.addProperty("title", title);
        banner.addProperty("imgUrl", cover);
        banner.addProperty("coverUrl", cover);
        banner.addProperty("linkUrl", "braneria://native/merchant?merchantId=" + merchantId);
        banner.addProperty("merchantId", merchantId);
        return banner;
    }

    private static String html(String path, String title, String body) {
        String page = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
        return backend.store(path, page.getBytes(StandardCharsets.UTF_8));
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
