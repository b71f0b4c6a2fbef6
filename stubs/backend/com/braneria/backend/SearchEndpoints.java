package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the search endpoints of the API server: matchmakers of a merchant, merchants
 * (hot and by name) and users by nickname (the video area searches the replays). Each search answers the stored
 * records whose name holds the keyword; a blank keyword is refused. The merchants and their matchmakers are the shop
 * area's institutions.
 */
final class SearchEndpoints {
    private final Backend backend;

    private SearchEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        SearchEndpoints s = new SearchEndpoints(backend);
        backend.on("braneria-user/1.5/pb/merchant-infos/action/merchant-hot", r -> s.hotMerchants(r.query()));
        backend.on("braneria-user/1.5/pb/merchant-infos/action/merchant-search", r -> s.searchMerchants(r.query()));
        backend.on("braneria-user/1.5/pb/merchant-infos/action/search-matchmaker", r -> s.searchMatchmakers(r.query()));
        backend.on("braneria-user/v1.4/pb/member-basic-infos/action/nick-user", r -> s.searchUsers(r.query()));
    }

    /** The merchants of a type, hottest first. */
    private JsonObject hotMerchants(Map<String, String> query) {
        int type = Integer.parseInt(query.getOrDefault("merchantType", "0"));
        JsonArray list = new JsonArray();
        ShopEndpoints.merchants().stream().filter(m -> m.get("merchantType").getAsInt() == type)
                .sorted(Comparator.comparingInt((JsonObject m) -> m.get("heat").getAsInt()).reversed())
                .forEach(m -> list.add(m.deepCopy()));
        return Backend.envelope(200, "ok", list);
    }

    private JsonObject searchMerchants(Map<String, String> query) {
        String keyword = keyword(query.get("merchantName"));
        if (keyword == null) return Backend.envelope(400, "请输入搜索内容", null);
        int type = Integer.parseInt(query.getOrDefault("merchantType", "0"));
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject m : ShopEndpoints.merchants()) {
            if (m.get("merchantType").getAsInt() == type && m.get("companyName").getAsString().contains(keyword)) found.add(m.deepCopy());
        }
        return Backend.envelope(200, "ok", ProfileEndpoints.page(found, query));
    }

    /** The matchmakers of the merchant, or of every merchant for merchantId 0, whose nickname holds the keyword. */
    private JsonObject searchMatchmakers(Map<String, String> query) {
        String keyword = keyword(query.get("nickName"));
        if (keyword == null) return Backend.envelope(400, "请输入搜索内容", null);
        JsonArray list = new JsonArray();
        for (JsonObject maker : ShopEndpoints.matchmakers(Long.parseLong(query.getOrDefault("merchantId", "0")))) {
            if (maker.get("nickName").getAsString().contains(keyword)) list.add(maker.deepCopy());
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
