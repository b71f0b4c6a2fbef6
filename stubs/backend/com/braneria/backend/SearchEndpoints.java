package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the search endpoints of the API server (issue 22, jobs 75-78): matchmakers of a merchant, merchants
 * (hot and by name) and users by nickname (the video area searches the replays). Each search answers the stored
 * records whose name holds the keyword; a blank keyword is refused. The merchants and their matchmakers are seeded,
 * since no job of the app creates them.
 */
final class SearchEndpoints {
    private final Backend backend;
    private final List<JsonObject> merchants = new ArrayList<>();

    private SearchEndpoints(Backend backend) {
        this.backend = backend;
        merchant(7601, "杭州缘来视频相亲屋", 3, 90);
        merchant(7602, "上海知心视频相亲屋", 3, 70);
        merchant(7603, "杭州西湖视频相亲屋", 3, 50);
        merchant(7604, "北京同心品牌屋", 5, 80);
        matchmaker(76001, "张红娘", 2, 7601);
        matchmaker(76002, "李月老", 1, 7601);
        matchmaker(76003, "赵红娘", 2, 7602);
    }

    static void register(Backend backend) {
        SearchEndpoints s = new SearchEndpoints(backend);
        backend.on("braneria-user/1.5/pb/merchant-infos/action/merchant-hot", r -> s.hotMerchants(r.query()));
        backend.on("braneria-user/1.5/pb/merchant-infos/action/merchant-search", r -> s.searchMerchants(r.query()));
        backend.on("braneria-user/1.5/pb/merchant-infos/action/search-matchmaker", r -> s.searchMatchmakers(r.query()));
        backend.on("braneria-user/v1.4/pb/member-basic-infos/action/nick-user", r -> s.searchUsers(r.query()));
    }

    private void merchant(long merchantId, String name, int type, int heat) {
        JsonObject merchant = new JsonObject();
        merchant.addProperty("merchantId", merchantId);
        merchant.addProperty("companyName", name);
        merchant.addProperty("companyLogo", "");
        merchant.addProperty("merchantType", type);
        merchant.addProperty("heat", heat);
        merchant.addProperty("intro", name + "，专注线上视频相亲");
        merchant.addProperty("label", type == 5 ? 1 : 0);
        merchant.addProperty("userNum", heat / 10);
        merchant.addProperty("memberNum", heat / 20);
        merchant.addProperty("dynamicNum", 0);
        merchants.add(merchant);
    }

    private void matchmaker(long userId, String nickName, int gender, long merchantId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("phone", "1360000" + (userId % 10000));
        user.addProperty("nickName", nickName);
        user.addProperty("userImg", "");
        user.addProperty("gender", gender);
        user.addProperty("userRole", 1);
        user.addProperty("merchantId", merchantId);
        user.addProperty("userSignature", "用心牵线，成就良缘");
        backend.users().put(userId, user);
    }

    /** The merchants of a type, hottest first. */
    private JsonObject hotMerchants(Map<String, String> query) {
        int type = Integer.parseInt(query.getOrDefault("merchantType", "0"));
        JsonArray list = new JsonArray();
        merchants.stream().filter(m -> m.get("merchantType").getAsInt() == type)
                .sorted(Comparator.comparingInt((JsonObject m) -> m.get("heat").getAsInt()).reversed())
                .forEach(m -> list.add(m.deepCopy()));
        return Backend.envelope(200, "ok", list);
    }

    private JsonObject searchMerchants(Map<String, String> query) {
        String keyword = keyword(query.get("merchantName"));
        if (keyword == null) return Backend.envelope(400, "请输入搜索内容", null);
        int type = Integer.parseInt(query.getOrDefault("merchantType", "0"));
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject m : merchants) {
            if (m.get("merchantType").getAsInt() == type && m.get("companyName").getAsString().contains(keyword)) found.add(m.deepCopy());
        }
        return Backend.envelope(200, "ok", ProfileEndpoints.page(found, query));
    }

    /** The matchmakers (role 1) of the merchant, or of every merchant for merchantId 0, whose nickname holds the keyword. */
    private JsonObject searchMatchmakers(Map<String, String> query) {
        String keyword = keyword(query.get("nickName"));
        if (keyword == null) return Backend.envelope(400, "请输入搜索内容", null);
        long merchantId = Long.parseLong(query.getOrDefault("merchantId", "0"));
        JsonArray list = new JsonArray();
        for (JsonObject user : backend.users().values()) {
            long own = user.has("merchantId") ? user.get("merchantId").getAsLong() : 0;
            if (user.get("userRole").getAsInt() != 1 || own == 0 || (merchantId != 0 && own != merchantId)) continue;
            if (!user.get("nickName").getAsString().contains(keyword)) continue;
            JsonObject row = user.deepCopy();
            row.addProperty("id", user.get("userId").getAsLong());
            merchants.stream().filter(m -> m.get("merchantId").getAsLong() == own).findFirst()
                    .ifPresent(m -> row.addProperty("companyName", m.get("companyName").getAsString()));
            list.add(row);
        }
        return Backend.envelope(200, "ok", list);
    }

    /** Every user whose nickname holds the keyword. */
    private JsonObject searchUsers(Map<String, String> query) {
        String keyword = keyword(query.get("nickName"));
        if (keyword == null) return Backend.envelope(400, "请输入搜索内容", null);
        JsonArray list = new JsonArray();
        for (JsonObject user : backend.users().values()) {
            if (!Backend.string(user, "nickName").contains(keyword)) continue;
            JsonObject row = user.deepCopy();
            row.addProperty("id", user.get("userId").getAsLong());
            list.add(row);
        }
        return Backend.envelope(200, "ok", list);
    }

    private static String keyword(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}
