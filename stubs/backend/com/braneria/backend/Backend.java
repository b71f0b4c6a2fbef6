package com.braneria.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's HTTP API server (httpBaseUrl of the app config, api.app.example/gateway)
 * and its file store: a JDK HTTP server on localhost with in-memory state. Every answer is the
 * envelope {"code","msg","errorMsg","data"} computed from the request and the state.
 * Paths with "/pt/" need a valid "token" header: an unknown token answers code 1102 (illegal), an
 * expired one 1101 (expired, refreshable with the refresh token); "/pb/" paths are public.
 * start() points the app's HttpClient at it through the system property "httpBaseUrl".
 */
public final class Backend {
    public static final int TOKEN_EXPIRED = 1101;
    public static final int TOKEN_ILLEGAL = 1102;
    private static final String CONTEXT = "/gateway/";
    private static final long TOKEN_LIFETIME_MS = 2 * 60 * 60 * 1000L;
    private static Backend running;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Integer> verifyCodes = new HashMap<>();
    private final String geetestId = UUID.randomUUID().toString().replace("-", "");
    private final Map<String, String> geetestChallenges = new HashMap<>();
    private final java.util.Set<String> geetestPassed = new java.util.HashSet<>();
    private final Map<String, JsonObject> usersByPhone = new HashMap<>();
    private final Map<Long, JsonObject> users = new HashMap<>();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> prefixEndpoints = new LinkedHashMap<>();
    private final Map<String, Session> sessionsByToken = new HashMap<>();
    private final Map<String, Session> sessionsByRefresh = new HashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<JsonObject> loginQuestions = new ArrayList<>();
    private final Map<Long, Map<Long, String>> loginAnswers = new HashMap<>();
    private long nextUserId = 10001;
    private long nextVideoId = 1;

    static final class Session {
        final long userId;
        final String token;
        final String refreshToken;
        long expireAt;
        final long refreshExpireAt;

        Session(long userId, long now) {
            this.userId = userId;
            this.token = UUID.randomUUID().toString();
            this.refreshToken = UUID.randomUUID().toString();
            this.expireAt = now + TOKEN_LIFETIME_MS;
            this.refreshExpireAt = now + 30 * 24 * TOKEN_LIFETIME_MS;
        }
    }

    /** The running backend, started on a free localhost port at the first call. */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend();
            System.setProperty("httpBaseUrl", running.baseUrl());
        }
        return running;
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        routes();
        server.start();
        String[] questions = {"你期待在一年内步入婚姻吗？", "你能接受异地恋吗？", "你愿意婚后和父母同住吗？"};
        for (int i = 0; i < questions.length; i++) {
            JsonObject question = new JsonObject();
            question.addProperty("questionnaireId", 1);
            question.addProperty("questionId", i + 1);
            question.addProperty("questionName", questions[i]);
            question.addProperty("sort", i + 1);
            question.addProperty("backgroundImageUrl", "");
            loginQuestions.add(question);
        }
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + CONTEXT;
    }

    /** The SMS code last sent to a phone and not yet used, as the SMS would show it (null if none). */
    public synchronized Integer sentCode(String phone) {
        return verifyCodes.get(phone);
    }

    /** Ends the lifetime of a token now, as the passing of time would. */
    public synchronized void expireToken(String token) {
        Session session = sessionsByToken.get(token);
        if (session != null) session.expireAt = System.currentTimeMillis() - 1;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/") && exchange.getRequestMethod().equals("GET")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(path);
                }
                if (bytes == null) {
                    send(exchange, 404, "application/octet-stream", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", bytes);
                }
                return;
            }
            if (!path.startsWith(CONTEXT)) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String route = path.substring(CONTEXT.length());
            JsonObject answer;
            synchronized (this) {
                answer = route(exchange, route);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + route).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(HttpExchange exchange, String route) throws IOException {
        // A public ("/pb/") path answers anyone, and still knows a signed-in user by the token the app sends.
        String token = exchange.getRequestHeaders().getFirst("token");
        Session session = token == null ? null : sessionsByToken.get(token);
        if (route.contains("/pt/")) {
            if (session == null) return envelope(TOKEN_ILLEGAL, "登录已失效，请重新登录", null);
            if (session.expireAt < System.currentTimeMillis()) return envelope(TOKEN_EXPIRED, "登录已过期", null);
        }
        Endpoint endpoint = endpoints.get(route);
        for (Map.Entry<String, Endpoint> prefixed : prefixEndpoints.entrySet()) {
            if (endpoint == null && route.startsWith(prefixed.getKey())) endpoint = prefixed.getValue();
        }
        return endpoint == null ? null : endpoint.answer(new Request(exchange, route, session));
    }

    /** The route table: the sign-in area here, each other area from its own file. */
    private void routes() {
        on("braneria-user/1.5/pb/user-accounts/action/getVerifyCode", r -> getVerifyCode(r.query()));
        on("braneria-user/v1.5/pb/geetest/action/pre-process", r -> geetestPreProcess(r.query()));
        on("braneria-user/v1.5/pb/geetest/action/check", r -> geetestCheck(r.json()));
        on("braneria-user/1.5/pb/user-accounts/action/loginOrRegByVerifyCode", r -> login(r.json()));
        on("braneria-user/v1.4/pb/user-accounts/action/refresh-token", r -> refreshToken(r.json()));
        on("platform-support/v1.4/pt/files/action/upload", r -> upload(r.exchange));
        on("platform-live/v1.4/pt/short-videos/action/publish-video", r -> publishVideo(r.session, r.json()));
        on("braneria-user/1.5/pt/member-basic-infos/action/setUserGender", r -> setUserGender(r.session, r.query()));
        on("braneria-user/1.5/pt/member-basic-infos/action/updateByUserId", r -> updateUser(r.session, r.json()));
        on("braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId",
                r -> envelope(200, "ok", users.get(Long.parseLong(r.query().get("userId")))));
        on("braneria-user/v1.5/pb/dict/batch", r -> dictBatch());
        on("braneria-user/v1.5/pt/archive-info/action/login-questionnaire-list", r -> loginQuestionnaire(r.session));
        on("braneria-user/v1.5/pt/archive-info/action/save-or-update-login-questionnaire",
                r -> saveLoginQuestionnaire(r.session, r.body()));
        MainScreenEndpoints.register(this);
        HomeEndpoints.register(this);
        ProfileEndpoints.register(this);
        SearchEndpoints.register(this);
        LiveEndpoints.register(this);
        PayEndpoints.register(this);
        OrderEndpoints.register(this);
        MarriageEndpoints.register(this);
        TakeSingleEndpoints.register(this);
        ChatEndpoints.register(this);
        VideoEndpoints.register(this);
        ShopEndpoints.register(this);
    }

    /** Serves one route (the path after the gateway). */
    void on(String route, Endpoint endpoint) {
        endpoints.put(route, endpoint);
    }

    /** Serves every route that starts with prefix and has no endpoint of its own (a path with an id). */
    void onPrefix(String prefix, Endpoint endpoint) {
        prefixEndpoints.put(prefix, endpoint);
    }

    /** The answer to one request, computed from it and the state; null answers 404. */
    interface Endpoint {
        JsonObject answer(Request request) throws IOException;
    }

    /** One request: its route, its signed-in session (always on /pt/ paths, null on others when signed out), query and body. */
    static final class Request {
        final HttpExchange exchange;
        final String route;
        final Session session;
        private byte[] body;

        Request(HttpExchange exchange, String route, Session session) {
            this.exchange = exchange;
            this.route = route;
            this.session = session;
        }

        Map<String, String> query() {
            return Backend.query(exchange);
        }

        /** The body as JSON (an empty object when it is empty or not an object). */
        JsonObject json() throws IOException {
            JsonElement element = body();
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        JsonElement body() throws IOException {
            if (body == null) body = readAll(exchange.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8);
            return text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        }

        /** The signed-in user's id. */
        long userId() {
            return session.userId;
        }
    }

    /** Keeps bytes in the file store under /files/path and answers their URL. */
    synchronized String store(String path, byte[] bytes) {
        files.put("/files/" + path, bytes);
        return "http://localhost:" + server.getAddress().getPort() + "/files/" + path;
    }

    /** Every user the stand-in holds, by id: those registered through the login and any an area seeds. */
    Map<Long, JsonObject> users() {
        return users;
    }

    /** The short videos publish-video stored, oldest first (the video area's endpoints read and change them). */
    List<JsonObject> videos() {
        return videos;
    }

    /** Ends a session (logout): neither its token nor its refresh token is accepted any more. */
    void signOut(Session session) {
        sessionsByToken.remove(session.token);
        sessionsByRefresh.remove(session.refreshToken);
    }

    /** Registers an account that an area seeds under its phone, so that the SMS login finds it; answers the account. */
    JsonObject addUser(String phone, long userId, String nickName, int gender, int role) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("phone", phone);
        user.addProperty("userPhone", phone);
        user.addProperty("nickName", nickName);
        user.addProperty("userImg", "");
        user.addProperty("gender", gender);
        user.addProperty("userRole", role);
        user.addProperty("userAge", 26 + (int) (userId % 7));
        user.addProperty("userCity", "杭州");
        user.addProperty("heigth", gender == 1 ? 178 : 163);
        usersByPhone.put(phone, user);
        users.put(userId, user);
        return user;
    }

    /** The id of the user whose valid session a token is, or null (for logins that don't go through HTTP). */
    Long userIdOfToken(String token) {
        Session session = token == null ? null : sessionsByToken.get(token);
        return session == null || session.expireAt < System.currentTimeMillis() ? null : session.userId;
    }

    /** Uses up the SMS code last sent to a phone: true when code is that code (then it is gone). */
    boolean useCode(String phone, String code) {
        Integer expected = phone == null ? null : verifyCodes.get(phone);
        if (expected == null || !String.valueOf(expected).equals(code)) return false;
        verifyCodes.remove(phone);
        return true;
    }

    /**
     * Sends a 6-digit SMS code for verifyKey (kept until login, see sentCode) and answers 0; asking
     * again while a code is unused needs a passed Geetest check first, answered 4 with nothing sent.
     */
    private JsonObject getVerifyCode(Map<String, String> query) {
        String phone = query.get("verifyKey");
        if (phone == null || !phone.matches("1\\d{10}")) return envelope(400, "手机号格式不正确", null);
        if (verifyCodes.containsKey(phone) && !geetestPassed.remove(phone)) return envelope(200, "请先完成验证", gson.toJsonTree(4));
        verifyCodes.put(phone, 100000 + Math.floorMod(UUID.randomUUID().hashCode(), 900000));
        return envelope(200, "验证码已发送", gson.toJsonTree(0));
    }

    /** Geetest api1 for verifyKey: a new challenge, answered as a JSON string. */
    private JsonObject geetestPreProcess(Map<String, String> query) {
        String challenge = UUID.randomUUID().toString().replace("-", "");
        geetestChallenges.put(query.get("verifyKey"), challenge);
        JsonObject api1 = new JsonObject();
        api1.addProperty("success", 1);
        api1.addProperty("gt", geetestId);
        api1.addProperty("challenge", challenge);
        api1.addProperty("new_captcha", true);
        return envelope(200, "ok", gson.toJsonTree(api1.toString()));
    }

    /** Passes when the challenge is the one issued for verifyKey and validate is md5(challenge + gt). */
    private JsonObject geetestCheck(JsonObject body) {
        String verifyKey = string(body, "verifyKey");
        String challenge = string(body, "geetest_challenge");
        boolean passed = challenge != null && challenge.equals(geetestChallenges.remove(verifyKey))
                && md5(challenge + geetestId).equals(string(body, "geetest_validate"));
        if (passed) geetestPassed.add(verifyKey);
        JsonObject result = new JsonObject();
        result.addProperty("status", passed ? "success" : "fail");
        return envelope(200, "ok", gson.toJsonTree(result.toString()));
    }

    private static String md5(String s) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject login(JsonObject body) {
        String phone = string(body, "phone");
        String verifyCode = string(body, "verifyCode");
        Integer expected = phone == null ? null : verifyCodes.get(phone);
        if (expected == null || !String.valueOf(expected).equals(verifyCode)) {
            return envelope(1001, "验证码错误", null);
        }
        verifyCodes.remove(phone);
        JsonObject user = usersByPhone.get(phone);
        int isLogin = user == null ? 0 : 1;
        if (user == null) {
            user = new JsonObject();
            long userId = nextUserId++;
            user.addProperty("userId", userId);
            user.addProperty("phone", phone);
            user.addProperty("userPhone", phone);
            user.addProperty("nickName", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("userImg", "");
            user.addProperty("gender", 0);
            user.addProperty("userRole", 0);
            user.addProperty("createDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            usersByPhone.put(phone, user);
            users.put(userId, user);
        }
        Session session = newSession(user.get("userId").getAsLong());
        JsonObject data = new JsonObject();
        data.add("authInfo", authInfo(session));
        data.addProperty("isLogin", isLogin);
        data.add("user", user);
        return envelope(200, "登录成功", data);
    }

    /** Sets the signed-in user's gender from the query and answers the updated user. */
    private JsonObject setUserGender(Session session, Map<String, String> query) {
        JsonObject user = users.get(session.userId);
        user.addProperty("gender", Integer.parseInt(query.get("gender")));
        return envelope(200, "ok", user);
    }

    /**
     * Stores the posted profile fields on the signed-in user; the user id is not the body's to change. An empty
     * text sets nothing but a text field (the server's number and date fields take it as no value).
     */
    private JsonObject updateUser(Session session, JsonObject body) {
        JsonObject user = users.get(session.userId);
        body.remove("userId");
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            JsonElement old = user.get(field.getKey());
            boolean emptyText = field.getValue().isJsonPrimitive() && field.getValue().getAsString().isEmpty();
            boolean textField = old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isString() && !old.getAsString().isEmpty();
            if (emptyText && !textField) continue;
            user.add(field.getKey(), field.getValue());
        }
        return envelope(200, "ok", gson.toJsonTree(true));
    }

    /** The option dictionaries, a list of {key, value} per group: the four of the member profile and the partner conditions. */
    private JsonObject dictBatch() {
        JsonObject dicts = new JsonObject();
        dict(dicts, "member_marital_status", "未婚", "离异", "丧偶");
        dict(dicts, "member_education", "高中及以下", "大专", "本科", "硕士", "博士");
        dict(dicts, "member_career", "教师", "工程师", "医生", "公务员", "其他");
        dict(dicts, "member_monthly_income", "5千以下", "5千-1万", "1万-2万", "2万以上");
        dict(dicts, "sweetheart_marital_status", "不限", "未婚", "离异", "丧偶");
        dict(dicts, "sweetheart_min_income", "不限", "5千以上", "1万以上", "2万以上");
        dict(dicts, "sweetheart_accept_children", "不限", "接受", "不接受");
        for (String group : new String[] {"cradle_snatcher", "long_distance_love", "before_marriage_cohabitation", "parents_cohabitation"}) {
            dict(dicts, "sweetheart_" + group, "不限", "接受", "不接受");
        }
        TakeSingleEndpoints.addDicts(dicts);
        return envelope(200, "ok", dicts);
    }

    private static void dict(JsonObject dicts, String group, String... values) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < values.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("key", i + 1);
            item.addProperty("value", values[i]);
            list.add(item);
        }
        dicts.add(group, list);
    }

    /** The login questions, each with the answer the signed-in user gave, if any. */
    private JsonObject loginQuestionnaire(Session session) {
        Map<Long, String> answers = loginAnswers.getOrDefault(session.userId, new HashMap<>());
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (JsonObject question : loginQuestions) {
            JsonObject item = question.deepCopy();
            item.addProperty("userId", session.userId);
            item.addProperty("answer", answers.get(question.get("questionId").getAsLong()));
            list.add(item);
        }
        return envelope(200, "ok", list);
    }

    /** Keeps the signed-in user's answers to known questions; an unanswered (skipped, null or empty) one is left as it was. */
    private JsonObject saveLoginQuestionnaire(Session session, JsonElement body) {
        if (!body.isJsonArray()) return envelope(400, "问卷不能为空", null);
        Map<Long, String> answers = loginAnswers.computeIfAbsent(session.userId, id -> new HashMap<>());
        for (JsonElement element : body.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            long questionId = item.has("questionId") ? item.get("questionId").getAsLong() : 0;
            String answer = string(item, "answer");
            boolean known = loginQuestions.stream().anyMatch(q -> q.get("questionId").getAsLong() == questionId);
            if (known && answer != null && !answer.isEmpty()) answers.put(questionId, answer);
        }
        return envelope(200, "ok", gson.toJsonTree(true));
    }

    private JsonObject refreshToken(JsonObject body) {
        Session old = sessionsByRefresh.get(string(body, "refreshToken"));
        if (old == null || old.refreshExpireAt < System.currentTimeMillis()) {
            return envelope(TOKEN_ILLEGAL, "登录已失效，请重新登录", null);
        }
        // The old token stays known as an expired one (1101), so a request sent with it before the refresh
        // is sent again with the new login; its refresh token is spent.
        old.expireAt = Math.min(old.expireAt, System.currentTimeMillis() - 1);
        sessionsByRefresh.remove(old.refreshToken);
        return envelope(200, "ok", authInfo(newSession(old.userId)));
    }

    private JsonObject upload(HttpExchange exchange) throws IOException {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> parts = Multipart.parse(contentType, readAll(exchange.getRequestBody()));
        Part file = parts.get("file");
        Part folder = parts.get("folder");
        if (file == null || file.bytes.length == 0) return envelope(400, "文件不能为空", null);
        String dir = folder == null ? "file" : new String(folder.bytes, StandardCharsets.UTF_8).trim();
        return envelope(200, "上传成功", gson.toJsonTree(storeFile(dir, file.filename == null ? "file" : file.filename, file.bytes)));
    }

    /** Keeps bytes in the file store under dir and answers their download URL. */
    String storeFile(String dir, String name, byte[] bytes) {
        String key = "/files/" + dir + "/" + (files.size() + 1) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, bytes);
        return "http://localhost:" + server.getAddress().getPort() + key;
    }

    private JsonObject publishVideo(Session session, JsonObject body) {
        String videoUrl = string(body, "videoUrl");
        String title = string(body, "title");
        if (videoUrl == null || videoUrl.isEmpty()) return envelope(400, "视频地址不能为空", null);
        if (title == null || title.trim().isEmpty()) return envelope(400, "标题不能为空", null);
        JsonObject user = users.get(session.userId);
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        JsonObject video = new JsonObject();
        video.addProperty("shortVideoId", nextVideoId++);
        video.addProperty("allowShare", body.has("allowShare") ? body.get("allowShare").getAsInt() : 1);
        video.addProperty("auditDate", now);
        video.addProperty("auditStatus", 0);
        video.addProperty("coverUrl", string(body, "coverUrl"));
        video.addProperty("createDate", now);
        video.addProperty("frameUrl", string(body, "frameUrl"));
        video.addProperty("gender", user.get("gender").getAsInt());
        video.addProperty("hot", 0);
        video.addProperty("likeFlag", 0);
        video.addProperty("likes", 0);
        video.addProperty("nickName", user.get("nickName").getAsString());
        video.addProperty("shares", 0);
        video.addProperty("sliceAddress", "");
        video.addProperty("sliceStatus", 0);
        video.addProperty("sliceVideoUrl", "");
        video.addProperty("subtitle", string(body, "subtitle"));
        video.addProperty("title", title);
        video.addProperty("userId", session.userId);
        video.addProperty("userImg", user.get("userImg").getAsString());
        video.addProperty("userRole", user.get("userRole").getAsInt());
        video.addProperty("videoUrl", videoUrl);
        video.addProperty("views", 0);
        videos.add(video);
        return envelope(200, "发布成功", video);
    }

    private Session newSession(long userId) {
        Session session = new Session(userId, System.currentTimeMillis());
        sessionsByToken.put(session.token, session);
        sessionsByRefresh.put(session.refreshToken, session);
        return session;
    }

    private JsonObject authInfo(Session session) {
        JsonObject auth = new JsonObject();
        auth.addProperty("userId", session.userId);
        auth.addProperty("isFrozen", false);
        auth.addProperty("token", session.token);
        auth.addProperty("tenantId", "braneria");
        auth.addProperty("type", 1);
        auth.addProperty("expireAt", session.expireAt);
        auth.addProperty("refreshToken", session.refreshToken);
        auth.addProperty("refreshExpireAt", session.refreshExpireAt);
        auth.addProperty("isRefreshTokenFlag", false);
        return auth;
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.addProperty("errorMsg", code == 200 ? "" : msg);
        envelope.add("data", data);
        return envelope;
    }

    static String string(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> map = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static final class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** multipart/form-data bodies, split at the boundary of the Content-Type header. */
    static final class Multipart {
        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> parts = new HashMap<>();
            int at = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (at < 0) return parts;
            byte[] delimiter = ("--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headerStart = start + delimiter.length + 2;
                int next = indexOf(body, delimiter, headerStart);
                if (next < 0 || headerStart >= body.length) break;
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
                String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                String name = attribute(headers, "name");
                if (name != null) parts.put(name, new Part(attribute(headers, "filename"), content));
                start = next;
            }
            return parts;
        }

        private static String attribute(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
