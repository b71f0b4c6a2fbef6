package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The video area's endpoints. Short videos are the ones publish-video stores in
 * Backend.videos(): their views, likes, shares and deletion, and each user's videos. Blind-date replays
 * are seeded (no job of the app records one; the home feed shows them too): their list, the hot list with
 * an ad between them, the title search, the detail with likes and shares, the free views per merchant
 * (a merchant's replay VIP has no limit), and the gifts sent while watching (the live rooms' gifts, paid
 * from the user's coin account). The face match keeps a user's uploaded face and answers seeded
 * members (no job of the app records one).
 */
final class VideoEndpoints {
    /** Free replay views a user has at each merchant; past them the replay needs the video VIP. */
    static final int FREE_VIEWS = 2;
    private static final String SHORT = "platform-live/v1.4/pt/short-videos/action/";
    private static final String REPLAY = "platform-live/v1.5/pt/live-replays/";
    private static final List<JsonObject> replays = new ArrayList<>();
    private static final Map<Long, Set<Long>> videoLikes = new HashMap<>();
    private static final Map<Long, Set<Long>> replayLikes = new HashMap<>();
    private static final Map<String, Integer> freeViewsUsed = new HashMap<>();
    private static final JsonObject ad = new JsonObject();
    private static final List<JsonObject> faceMembers = new ArrayList<>();

    private VideoEndpoints() {
    }

    /** The seeded replays, oldest first. */
    static List<JsonObject> replays() {
        return replays;
    }

    static void register(Backend backend) {
        seed(backend.baseUrl().replace("gateway/", "files/"));
        backend.on(SHORT + "video-detail", r -> withVideo(backend, r, video -> {
            video.addProperty("views", video.get("views").getAsInt() + 1);
            return Backend.envelope(200, "ok", shortVideo(video, r.userId()));
        }));
        backend.on(SHORT + "like-video", r -> withVideo(backend, r, video -> {
            Set<Long> likes = videoLikes.computeIfAbsent(video.get("shortVideoId").getAsLong(), id -> new HashSet<>());
            // isLike is the state the user sees (1 liked): the tap turns it over.
            boolean liked = !"1".equals(r.query().get("isLike"));
            if (liked) likes.add(r.userId()); else likes.remove(r.userId());
            return Backend.envelope(200, "ok", new JsonPrimitive(liked));
        }));
        backend.on(SHORT + "share-video", r -> withVideo(backend, r, video -> {
            video.addProperty("shares", video.get("shares").getAsInt() + 1);
            return Backend.envelope(200, "ok", new JsonPrimitive(true));
        }));
        backend.on(SHORT + "del-video", r -> withVideo(backend, r, video -> {
            if (video.get("userId").getAsLong() != r.userId()) return Backend.envelope(403, "只能删除自己的视频", null);
            backend.videos().remove(video);
            return Backend.envelope(200, "删除成功", new JsonPrimitive(true));
        }));
        backend.on(SHORT + "show-user-video", r -> {
            long owner = Long.parseLong(r.query().get("queryUserId"));
            return Backend.envelope(200, "ok", shortVideoPage(backend, r, v -> v.get("userId").getAsLong() == owner));
        });
        backend.on(REPLAY + "action/list-page", r -> Backend.envelope(200, "ok", replayPage(r, v -> true)));
        backend.on("platform-live/1.4/pt/live-replays/action/find-Ad-Video", r -> {
            JsonObject page = replayPage(r, v -> true);
            JsonArray videos = page.getAsJsonArray("records");
            // The first page carries the merchants' ad (type 1) after its third video.
            if (page.get("current").getAsInt() == 1 && videos.size() >= 3) {
                JsonArray entities = new JsonArray();
                for (int i = 0; i < videos.size(); i++) {
                    if (i == 3) entities.add(ad);
                    entities.add(videos.get(i));
                }
                page.add("records", entities);
            }
            return Backend.envelope(200, "ok", hotList(page));
        });
        backend.on("platform-live/v1.4/pb/live-replays/action/search", r -> {
            String title = r.query().getOrDefault("title", "").trim();
            if (title.isEmpty()) return Backend.envelope(400, "请输入搜索内容", null);
            return Backend.envelope(200, "ok", hotList(replayPage(r, v -> v.get("title").getAsString().contains(title))));
        });
        backend.onPrefix(REPLAY, r -> withReplay(r, r.route.substring(REPLAY.length()), replay -> {
            replay.addProperty("viewQuantity", replay.get("viewQuantity").getAsInt() + 1);
            JsonObject detail = replay.deepCopy();
            Set<Long> likes = replayLikes.getOrDefault(replay.get("liveReplayId").getAsLong(), new HashSet<>());
            detail.addProperty("likeFlag", likes.contains(r.userId()));
            detail.addProperty("likeNum", replay.get("likeNum").getAsInt() + likes.size());
            return Backend.envelope(200, "ok", detail);
        }));
        backend.on(REPLAY + "action/like", r -> withReplay(r, r.query().get("kid"), replay -> {
            Set<Long> likes = replayLikes.computeIfAbsent(replay.get("liveReplayId").getAsLong(), id -> new HashSet<>());
            if (!likes.remove(r.userId())) likes.add(r.userId());
            return Backend.envelope(200, "ok", new JsonPrimitive(true));
        }));
        backend.on("platform-live/v1.4/pt/live-replays/action/share", r -> withReplay(r, r.query().get("kid"), replay -> {
            replay.addProperty("shareNum", replay.get("shareNum").getAsInt() + 1);
            return Backend.envelope(200, "ok", new JsonPrimitive(true));
        }));
        backend.on("platform-live/v1.5/pt/live-replay-free-records/action/find-free", r -> {
            // Each look at a merchant's replay uses one free view; free is what was left before it. The merchant's
            // replay VIP (the pay area's) watches them all.
            String key = r.userId() + "/" + r.query().get("merchantId");
            boolean vip = PayEndpoints.isVip(r.userId(), Long.parseLong(r.query().get("merchantId")));
            int left = vip ? FREE_VIEWS : FREE_VIEWS - freeViewsUsed.getOrDefault(key, 0);
            if (left > 0 && !vip) freeViewsUsed.put(key, FREE_VIEWS - left + 1);
            JsonObject free = new JsonObject();
            free.addProperty("free", Math.max(0, left));
            return Backend.envelope(200, "ok", free);
        });

        backend.on("braneria-user/v1.4/pt/member-face-infos/action/userLikeList", r -> faceMatch(backend, r));
        backend.on("platform-live/v1.4/pt/gift-msg/action/send-gift", r -> {
            JsonObject body = r.json();
            JsonObject gift = LiveEndpoints.gifts.stream().filter(g -> g.get("itemId").equals(body.get("itemId"))).findFirst().orElse(null);
            if (gift == null) return Backend.envelope(404, "礼物不存在", null);
            double cost = gift.get("nowPrice").getAsDouble() * (body.has("num") ? body.get("num").getAsInt() : 1);
            // As the gift box counts: what is left may not go below nothing.
            double balance = PayEndpoints.account(r.userId()).get("currentBalance").getAsDouble();
            if (cost > balance) return Backend.envelope(4001, "账户余额不足，请充值", null);
            PayEndpoints.balances.put(r.userId(), balance - cost);
            return Backend.envelope(200, "ok", new JsonPrimitive(true));
        });
    }

    /** The face match: the user's uploaded face is kept, and the seeded members of the other gender answer. */
    private static JsonObject faceMatch(Backend backend, Backend.Request r) throws java.io.IOException {
        String faceUrl = Backend.string(r.json(), "faceUrl");
        if (faceUrl == null || !faceUrl.contains("/files/head/")) return Backend.envelope(400, "请上传人脸照片", null);
        JsonObject user = backend.users().get(r.userId());
        user.addProperty("faceUrl", faceUrl);
        int gender = user.get("gender").getAsInt();
        JsonArray members = new JsonArray();
        for (JsonObject member : faceMembers) {
            if (gender == 0 || member.get("gender").getAsInt() != gender) members.add(member);
        }
        return Backend.envelope(200, "ok", members);
    }

    private static JsonObject withVideo(Backend backend, Backend.Request r, java.util.function.Function<JsonObject, JsonObject> action) {
        String id = r.query().get("shortVideoId");
        for (JsonObject video : backend.videos()) {
            if (video.get("shortVideoId").getAsString().equals(id)) return action.apply(video);
        }
        return Backend.envelope(404, "视频不存在", null);
    }

    private static JsonObject withReplay(Backend.Request r, String kid, java.util.function.Function<JsonObject, JsonObject> action) {
        for (JsonObject replay : replays) {
            if (replay.get("liveReplayId").getAsString().equals(kid)) return action.apply(replay);
        }
        return Backend.envelope(404, "视频不存在", null);
    }

    /** A short video as the user sees it: whether the user likes it, and likes counted with the user's. */
    /** A short video as userId sees it: with whether the user likes it and its likes (the home feed's too). */
    static JsonObject shortVideo(JsonObject video, long userId) {
        JsonObject copy = video.deepCopy();
        Set<Long> likes = videoLikes.getOrDefault(video.get("shortVideoId").getAsLong(), new HashSet<>());
        int likeFlag = likes.contains(userId) ? 1 : 0;
        copy.addProperty("likeFlag", likeFlag);
        copy.addProperty("fanallikeFlag", likeFlag);
        copy.addProperty("likes", likes.size());
        return copy;
    }

    /** One page (pageNo, pageSize of the query) of the short videos that match, newest first. */
    private static JsonObject shortVideoPage(Backend backend, Backend.Request r, Predicate<JsonObject> filter) {
        List<JsonObject> matching = new ArrayList<>();
        for (int i = backend.videos().size() - 1; i >= 0; i--) {
            JsonObject video = backend.videos().get(i);
            if (filter.test(video)) matching.add(shortVideo(video, r.userId()));
        }
        return page(r, matching);
    }

    private static JsonObject replayPage(Backend.Request r, Predicate<JsonObject> filter) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject replay : replays) {
            if (filter.test(replay)) matching.add(replay);
        }
        JsonObject page = page(r, matching);
        page.add("entities", page.get("records"));
        return page;
    }

    /** The page in the envelope of a page list: current, pages, size, total and its records. */
    private static JsonObject page(Backend.Request r, List<JsonObject> items) {
        Map<String, String> query = r.query();
        int pageNo = Math.max(1, Integer.parseInt(query.getOrDefault("pageNo", "1")));
        int pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "10")));
        JsonArray records = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(items.size(), pageNo * pageSize); i++) records.add(items.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("current", pageNo);
        page.addProperty("pages", (items.size() + pageSize - 1) / pageSize);
        page.addProperty("size", pageSize);
        page.addProperty("total", items.size());
        page.addProperty("searchCount", true);
        page.add("records", records);
        return page;
    }

    /** A page of replays as the hot-video lists carry it. */
    private static JsonObject hotList(JsonObject page) {
        JsonObject list = new JsonObject();
        list.addProperty("pageNo", page.get("current").getAsInt());
        list.addProperty("pageSize", page.get("size").getAsInt());
        list.addProperty("count", page.get("total").getAsInt());
        list.add("entities", page.get("records"));
        return list;
    }

    private static void seed(String files) {
        if (!replays.isEmpty()) return;
        String[][] merchants = {{"1", "缘来婚恋", "杭州"}, {"2", "喜结良缘", "苏州"}};
        String[] periods = {"春日", "周末", "海边", "书香", "美食", "夜跑"};
        for (int i = 1; i <= 12; i++) {
            String[] merchant = merchants[i % 2];
            JsonObject replay = new JsonObject();
            replay.addProperty("liveReplayId", i);
            replay.addProperty("merchantId", Long.parseLong(merchant[0]));
            replay.addProperty("companyName", merchant[1]);
            replay.addProperty("companyLogo", files + "merchant/" + merchant[0] + ".png");
            replay.addProperty("city", merchant[2]);
            replay.addProperty("merchantType", 1);
            replay.addProperty("type", 0);
            replay.addProperty("title", "第" + i + "期 " + periods[i % periods.length] + "相亲会");
            replay.addProperty("subtitle", merchant[1] + "的相亲现场");
            replay.addProperty("period", String.valueOf(i));
            replay.addProperty("host", "红娘" + merchant[2]);
            replay.addProperty("videoTime", String.format("%02d:%02d", 20 + i, (i * 7) % 60));
            replay.addProperty("coverUrl", files + "replay/" + i + ".png");
            replay.addProperty("replayVideoUrl", files + "replay/" + i + ".mp4");
            replay.addProperty("sliceReplayUrl", "");
            replay.addProperty("shareVideoUrl", files + "replay/" + i + "-preview.mp4");
            replay.addProperty("link", files + "replay/" + i + ".html");
            replay.addProperty("linkUrl", "");
            replay.addProperty("shareDesc", "来看看这场相亲会");
            replay.addProperty("shareImg", files + "replay/" + i + ".png");
            replay.addProperty("viewQuantity", 100 * i);
            replay.addProperty("likeNum", 10 * i);
            replay.addProperty("shareNum", i);
            replay.addProperty("createDate", String.format("2026-%02d-%02d 20:00:00", 1 + i % 12, i));
            replay.addProperty("createMonth", String.format("2026-%02d", 1 + i % 12));
            replay.addProperty("matchmakerUserId", 90000 + Long.parseLong(merchant[0]));
            replay.addProperty("matchmakerNickname", "红娘" + merchant[2]);
            replay.addProperty("matchmakerImg", files + "avatar/matchmaker" + merchant[0] + ".png");
            replay.addProperty("maleUserId", 91000 + i);
            replay.addProperty("maleNickname", "男嘉宾" + i);
            replay.addProperty("maleImg", files + "avatar/m" + i + ".png");
            replay.addProperty("femaleUserId", 92000 + i);
            replay.addProperty("femaleNickname", "女嘉宾" + i);
            replay.addProperty("femaleImg", files + "avatar/f" + i + ".png");
            replays.add(replay);
        }
        ad.addProperty("type", 1);
        ad.addProperty("title", "相亲大会报名中");
        ad.addProperty("coverUrl", files + "ad/cover.png");
        ad.addProperty("linkUrl", "braneria://native/home?tab=shop");
        String[][] members = {{"93001", "林小雨", "2", "26", "杭州"}, {"93002", "陈晓", "1", "29", "苏州"}, {"93003", "周悦", "2", "27", "上海"}};
        for (String[] m : members) {
            JsonObject member = new JsonObject();
            member.addProperty("userId", Long.parseLong(m[0]));
            member.addProperty("nickName", m[1]);
            member.addProperty("gender", Integer.parseInt(m[2]));
            member.addProperty("userAge", Integer.parseInt(m[3]));
            member.addProperty("heigth", m[2].equals("1") ? 178 : 165);
            member.addProperty("userCity", m[4]);
            member.addProperty("userSignature", "期待遇见你");
            member.addProperty("userImg", files + "avatar/" + m[0] + ".png");
            member.addProperty("userRole", 1);
            member.addProperty("onlineStatus", 1);
            faceMembers.add(member);
        }
    }
}
