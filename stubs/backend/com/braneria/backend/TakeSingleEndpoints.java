package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The take-single services of the API server: help requests to a matchmaker (user requisitions), each
 * handed to one of the platform's love-service tutors, who then stands in the user's tutor list, with the person the
 * request names in the user's matches; a request's detail; the partner requirements (the user's portrait info);
 * the portrait questionnaire (its introduction, questions, each answered set with its grade, and the sets' history);
 * the replay videos of the take-single page.
 * Seeded, as no job of the app makes them: two tutors, the questionnaire with three questions, three replays and an ad,
 * and the option lists of the requirements that the dictionary batch hands out.
 */
public final class TakeSingleEndpoints {
    /** The portrait questionnaire that the take-single page opens (MineTakeSingleFragment.QUESTIONNAIRE_ID). */
    public static final long QUESTIONNAIRE_ID = 651323763810304L;

    private static final List<JsonObject> tutors = new ArrayList<>();
    private static final List<JsonObject> requisitions = new ArrayList<>();
    private static final Map<Long, JsonObject> portraits = new HashMap<>();
    private static final List<JsonObject> questions = new ArrayList<>();
    private static final List<JsonObject> answerSets = new ArrayList<>();
    private static final List<JsonObject> replays = new ArrayList<>();
    private static long nextKid = 1;

    private TakeSingleEndpoints() {
    }

    static void register(Backend backend) {
        tutor(backend, 80101, "红娘小美", 2);
        tutor(backend, 80102, "红娘阿杰", 1);
        question(1, 1, "你希望对方的年龄是？", "", "比我大", "和我相仿", "比我小");
        question(2, 1, "你最看重对方哪些方面？", "", "性格", "外貌", "家庭", "事业");
        question(3, 0, "还有什么想对红娘说的？", "选填，比如你的作息和爱好");
        String[][] videos = {{"周末相亲会：程序员专场", "2026-11"}, {"海边交友活动回顾", "2026-10"}, {"大龄青年脱单分享", "2026-09"}};
        for (int i = 0; i < videos.length; i++) {
            JsonObject video = new JsonObject();
            video.addProperty("type", 0);
            video.addProperty("liveReplayId", 501 + i);
            video.addProperty("merchantId", 301);
            video.addProperty("companyName", "心动婚恋馆");
            video.addProperty("title", videos[i][0]);
            video.addProperty("createMonth", videos[i][1]);
            video.addProperty("coverUrl", backend.store("replays/cover-" + i + ".png", MarriageEndpoints.png(0x7F67F8, 4, 3)));
            video.addProperty("viewQuantity", 120 * (i + 1));
            video.addProperty("likeNum", 12 * (i + 1));
            video.addProperty("videoTime", "0" + (i + 3) + ":20");
            replays.add(video);
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("type", 1);
        ad.addProperty("title", "专属红娘一对一服务");
        ad.addProperty("coverUrl", backend.store("replays/ad.png", MarriageEndpoints.png(0xFF5276, 4, 1)));
        ad.addProperty("linkUrl", "braneria://native/home?tab=guest");
        replays.add(1, ad);

        backend.on("braneria-user/v1.5/pt/archive-info/action/create-user-requisitions", r -> createRequisition(backend, r.userId(), r.json()));
        backend.on("braneria-user/v1.5/pt/archive-info/action/find-user-requisitions", r -> requisition(backend, r.userId(), r.query()));
        backend.on("braneria-user/v1.4/pt/tutor-top-info/action/user_tutor_list", r -> people(backend, r.userId(), "tutorId"));
        backend.on("braneria-user/v1.4/pt/tutor-top-info/action/user_list", r -> people(backend, r.userId(), "intentionUserId"));
        backend.on("braneria-user/v1.4/pt/archive-info/action/find-user-portrait-info", r -> portrait(r.userId()));
        backend.on("braneria-user/v1.4/pt/archive-info/action/save-or-update-user-portrait-info", r -> savePortrait(r.userId(), r.json()));
        backend.on("braneria-user/v1.4/pt/archive-info/action/introduction/v_3.7", r -> introduction(r.query()));
        backend.on("braneria-user/v1.5/pt/archive-info/action/portrait-questionnaire-list/v_3.7", r -> questionnaire(r.query()));
        backend.on("braneria-user/v1.5/pt/archive-info/action/save-or-update-portrait-questionnaire/v_3.7", r -> answer(r.userId(), r.body()));
        backend.on("braneria-user/v1.5/pt/archive-info/action/portrait-history-questionnaire-list/v_3.7", r -> answerSets(r.userId(), r.query()));
        backend.on("braneria-user/v1.5/pt/archive-info/action/portrait-history-questionnaire-ans-list-new", r -> answerSet(r.userId(), r.query()));
        backend.on("platform-live/1.5/pt/live-replays/action/find-Ad-Video", r -> replays(r.query()));
    }

    /** The help requests a user has made, oldest first (for tests to check what was stored). */
    public static synchronized List<JsonObject> requisitions(long userId) {
        return requisitions.stream().filter(q -> q.get("userId").getAsLong() == userId).collect(Collectors.toList());
    }

    /** A user's partner requirements as last saved, or null. */
    public static synchronized JsonObject savedPortrait(long userId) {
        return portraits.get(userId);
    }

    /** The answered sets of the portrait questionnaire a user has sent, oldest first. */
    public static synchronized List<JsonObject> answerSets(long userId) {
        return answerSets.stream().filter(s -> s.get("userId").getAsLong() == userId).collect(Collectors.toList());
    }

    /** The option lists of the partner requirements and the publishing steps, added to the dictionary batch. */
    static void addDicts(JsonObject dicts) {
        JsonArray ages = new JsonArray();
        for (int age = 18; age <= 60; age += 5) ages.add(option(age, age + "-" + (age + 4) + "岁"));
        dicts.add("custom_age_range", ages);
        JsonArray heights = new JsonArray();
        for (int height = 150; height <= 190; height += 10) heights.add(option(height, height + "-" + (height + 9) + "cm"));
        dicts.add("custom_height_range", heights);
        dict(dicts, "custom_monthly_profile", "5千以下", "5千-1万", "1万-2万", "2万以上");
        dict(dicts, "sweetheart_education", "不限", "大专及以上", "本科及以上", "硕士及以上");
        dict(dicts, "sweetheart_has_house", "有房", "无房", "不限");
        dict(dicts, "sweetheart_has_car", "有车", "无车", "不限");
        dict(dicts, "portrait_info_personality", "外向", "内向", "随和");
        dict(dicts, "portrait_info_drink", "不喝酒", "偶尔喝", "经常喝");
        dict(dicts, "portrait_info_smok", "不抽烟", "偶尔抽", "经常抽");
        dict(dicts, "portrait_info_family_member", "独生子女", "有兄弟姐妹");
        dict(dicts, "portrait_info_most_care", "人品", "经济", "外貌", "家庭");
        dict(dicts, "portrait_info_parents_cohabitation", "愿意", "不愿意", "看情况");
    }

    private static void dict(JsonObject dicts, String group, String... values) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < values.length; i++) list.add(option(i + 1, values[i]));
        dicts.add(group, list);
    }

    private static JsonObject option(int key, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("key", key);
        item.addProperty("value", value);
        return item;
    }

    private static void tutor(Backend backend, long userId, String name, int gender) {
        JsonObject tutor = new JsonObject();
        tutor.addProperty("userId", userId);
        tutor.addProperty("kid", userId);
        tutor.addProperty("nickName", name);
        tutor.addProperty("gender", gender);
        tutor.addProperty("userRole", 5);
        tutor.addProperty("userImg", backend.store("tutors/" + userId + ".png", MarriageEndpoints.png(0x3CA8F6, 4, 4)));
        backend.users().put(userId, tutor);
        tutors.add(tutor);
    }

    private static void question(long id, int required, String name, String prompt, String... options) {
        JsonObject question = new JsonObject();
        question.addProperty("questionId", id);
        question.addProperty("kid", id);
        question.addProperty("questionnaireId", QUESTIONNAIRE_ID);
        question.addProperty("questionName", name);
        question.addProperty("prompt", prompt);
        question.addProperty("required", required);
        question.addProperty("sort", id);
        question.addProperty("type", options.length == 0 ? 3 : id == 1 ? 1 : 2);
        JsonArray list = new JsonArray();
        for (int i = 0; i < options.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("kid", id * 10 + i + 1);
            option.addProperty("name", options[i]);
            option.addProperty("questionId", id);
            list.add(option);
        }
        question.add("questionnaireQuestionOptionList", list);
        questions.add(question);
    }

    /**
     * A help request: description is needed; mediaUrl (photos or a video's URL, joined by commas), videoList,
     * voiceDescriptionList (each recorded voice's url and playTime), and the person it is about (intentionUserId, and
     * marriageSeekingId for a marriage post) are kept. The request goes to a tutor; its kid is answered.
     */
    private static JsonObject createRequisition(Backend backend, long userId, JsonObject body) {
        String description = Backend.string(body, "description");
        if (description == null || description.trim().isEmpty()) return Backend.envelope(400, "脱单需求不能为空", null);
        JsonObject requisition = body.deepCopy();
        long kid = nextKid++;
        requisition.addProperty("kid", kid);
        requisition.addProperty("userId", userId);
        requisition.addProperty("description", description.trim());
        requisition.addProperty("createDate", now());
        requisition.addProperty("tutorId", tutors.get((int) (userId % tutors.size())).get("userId").getAsLong());
        requisitions.add(requisition);
        return Backend.envelope(200, "提交成功", new JsonPrimitive(kid));
    }

    /** One of the user's requests with the people it names and its media (1 voice, 2 video, 3 photo). */
    private static JsonObject requisition(Backend backend, long userId, Map<String, String> query) {
        JsonObject found = requisitions.stream()
                .filter(q -> q.get("userId").getAsLong() == userId && q.get("kid").getAsString().equals(query.get("kid")))
                .findFirst().orElse(null);
        if (found == null) return Backend.envelope(404, "需求不存在", null);
        JsonObject detail = new JsonObject();
        detail.addProperty("createDate", found.get("createDate").getAsString());
        detail.addProperty("description", found.get("description").getAsString());
        detail.addProperty("mediaUrl", Backend.string(found, "mediaUrl"));
        JsonObject intention = person(backend, found, "intentionUserId");
        if (intention != null) {
            JsonObject user = new JsonObject();
            for (String key : new String[] {"userId", "nickName", "userImg", "gender", "userAge", "maritalStatus", "userCity"}) {
                if (intention.has(key)) user.add(key, intention.get(key));
            }
            detail.add("intentionUser", user);
        }
        JsonElement marriageId = found.get("marriageSeekingId");
        JsonObject post = marriageId == null || marriageId.isJsonNull() ? null : MarriageEndpoints.card(backend, marriageId.getAsLong());
        if (post != null) {
            detail.add("marriageSeekingMessage", post);
            JsonObject poster = new JsonObject();
            poster.add("userImg", post.get("userImg"));
            detail.add("marriageSeekingUser", poster);
        }
        JsonArray files = new JsonArray();
        JsonElement voices = found.get("voiceDescriptionList");
        if (voices != null && voices.isJsonArray()) {
            for (JsonElement voice : voices.getAsJsonArray()) files.add(file(Backend.string(voice.getAsJsonObject(), "url"), 1,
                    voice.getAsJsonObject().get("playTime").getAsInt()));
        }
        String media = Backend.string(found, "mediaUrl");
        if (media != null) {
            for (String url : media.split(",")) {
                if (!url.trim().isEmpty()) files.add(file(url.trim(), url.trim().toLowerCase().endsWith(".mp4") ? 2 : 3, 0));
            }
        }
        detail.add("fileList", files);
        return Backend.envelope(200, "ok", detail);
    }

    private static JsonObject file(String url, int type, int playTime) {
        JsonObject file = new JsonObject();
        file.addProperty("url", url);
        file.addProperty("type", type);
        file.addProperty("playTime", playTime);
        return file;
    }

    private static JsonObject person(Backend backend, JsonObject requisition, String key) {
        JsonElement id = requisition.get(key);
        return id == null || id.isJsonNull() ? null : backend.users().get(id.getAsLong());
    }

    /** The distinct people the user's requests went to (tutorId) or are about (intentionUserId), newest first. */
    private static JsonObject people(Backend backend, long userId, String key) {
        Map<Long, JsonObject> people = new LinkedHashMap<>();
        List<JsonObject> mine = requisitions(userId);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject person = person(backend, mine.get(i), key);
            if (person != null && !people.containsKey(person.get("userId").getAsLong())) {
                JsonObject row = person.deepCopy();
                row.addProperty("expiredFlag", false);
                people.put(person.get("userId").getAsLong(), row);
            }
        }
        JsonArray list = new JsonArray();
        people.values().forEach(list::add);
        return Backend.envelope(200, "ok", list);
    }

    /** The user's partner requirements, all unset (0) until saved. */
    private static JsonObject portrait(long userId) {
        JsonObject saved = portraits.get(userId);
        JsonObject answer = saved == null ? new JsonObject() : saved.deepCopy();
        answer.addProperty("userId", userId);
        return Backend.envelope(200, "ok", answer);
    }

    /** Keeps the requirements; each field is an option's key and selfIntroduction is needed. */
    private static JsonObject savePortrait(long userId, JsonObject body) {
        String introduction = Backend.string(body, "selfIntroduction");
        if (introduction == null || introduction.isEmpty()) return Backend.envelope(400, "自我独白不能为空", null);
        JsonObject portrait = body.deepCopy();
        portrait.addProperty("lastUpdateDate", now());
        portraits.put(userId, portrait);
        return Backend.envelope(200, "ok", new JsonPrimitive(true));
    }

    private static JsonObject introduction(Map<String, String> query) {
        if (!String.valueOf(QUESTIONNAIRE_ID).equals(query.get("kid"))) return Backend.envelope(404, "问卷不存在", null);
        JsonObject intro = new JsonObject();
        intro.addProperty("description", "回答几个问题，告诉红娘你理想中的另一半，红娘会据此为你匹配。");
        return Backend.envelope(200, "ok", intro);
    }

    private static JsonObject questionnaire(Map<String, String> query) {
        if (!String.valueOf(QUESTIONNAIRE_ID).equals(query.get("kid"))) return Backend.envelope(404, "问卷不存在", null);
        JsonArray list = new JsonArray();
        questions.forEach(q -> list.add(q.deepCopy()));
        return Backend.envelope(200, "ok", list);
    }

    /**
     * An answered set: each question with answer (the chosen options' kids joined by commas) and description (the
     * typed text). Every required question needs an answer. The grade (1 to 5 stars) grows with the questions answered.
     */
    private static JsonObject answer(long userId, JsonElement body) {
        if (!body.isJsonArray()) return Backend.envelope(400, "答案不能为空", null);
        Map<Long, JsonObject> sent = new HashMap<>();
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            JsonElement id = item.has("questionId") ? item.get("questionId") : item.get("kid");
            if (id != null && !id.isJsonNull()) sent.put(id.getAsLong(), item);
        }
        JsonArray answered = new JsonArray();
        int filled = 0;
        for (JsonObject question : questions) {
            JsonObject item = sent.get(question.get("questionId").getAsLong());
            String choice = item == null ? null : Backend.string(item, "answer");
            String text = item == null ? null : Backend.string(item, "description");
            boolean has = (choice != null && !choice.isEmpty()) || (text != null && !text.trim().isEmpty());
            if (!has && question.get("required").getAsInt() == 1) return Backend.envelope(400, "请回答：" + question.get("questionName").getAsString(), null);
            if (has) filled++;
            JsonObject copy = question.deepCopy();
            copy.addProperty("answer", choice == null ? "" : choice);
            if (text != null) copy.addProperty("description", text);
            answered.add(copy);
        }
        int grade = Math.max(1, Math.round(filled * 5f / questions.size()));
        JsonObject set = new JsonObject();
        set.addProperty("kid", nextKid++);
        set.addProperty("userId", userId);
        set.addProperty("questionnaireId", QUESTIONNAIRE_ID);
        set.addProperty("name", "脱单需求画像");
        set.addProperty("createDate", now());
        set.addProperty("grade", grade);
        set.addProperty("result", grade >= 4 ? "你的需求很清晰，红娘会尽快为你匹配" : "再多说一些你的需求，匹配会更精准");
        set.add("list", answered);
        answerSets.add(set);
        JsonObject result = new JsonObject();
        result.addProperty("grade", grade);
        result.add("result", set.get("result"));
        return Backend.envelope(200, "ok", result);
    }

    /** The user's answered sets of a questionnaire (kid), newest first. */
    private static JsonObject answerSets(long userId, Map<String, String> query) {
        JsonArray list = new JsonArray();
        List<JsonObject> sets = answerSets(userId);
        for (int i = sets.size() - 1; i >= 0; i--) {
            JsonObject set = sets.get(i);
            if (!set.get("questionnaireId").getAsString().equals(query.get("kid"))) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[] {"kid", "name", "createDate"}) row.add(key, set.get(key));
            list.add(row);
        }
        return Backend.envelope(200, "ok", list);
    }

    /** One answered set (kid) of the user with its answers and grade. */
    private static JsonObject answerSet(long userId, Map<String, String> query) {
        JsonObject set = answerSets(userId).stream().filter(s -> s.get("kid").getAsString().equals(query.get("kid"))).findFirst().orElse(null);
        if (set == null) return Backend.envelope(404, "记录不存在", null);
        JsonObject history = new JsonObject();
        history.add("list", set.get("list"));
        history.add("level", set.get("grade"));
        history.add("result", set.get("result"));
        history.addProperty("hasScore", 1);
        return Backend.envelope(200, "ok", history);
    }

    /** The replay videos of the take-single page with its ad among them, one page. */
    private static JsonObject replays(Map<String, String> query) {
        int pageNo = Math.max(1, Integer.parseInt(query.getOrDefault("pageNo", "1")));
        int pageSize = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "10")));
        JsonArray entities = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(replays.size(), pageNo * pageSize); i++) entities.add(replays.get(i));
        JsonObject page = new JsonObject();
        page.addProperty("count", replays.size());
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", pageSize);
        page.add("entities", entities);
        return Backend.envelope(200, "ok", page);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
