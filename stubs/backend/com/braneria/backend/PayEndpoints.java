package com.braneria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Payment and wallet: the replay VIP plans and the VIP a user holds per merchant, the currency's
 * charge items, the coin account, recharge and VIP orders, and the wallet password. Every order is created
 * unpaid; it becomes paid only when the payment's notify address is called, as Alipay's server does for a
 * paid trade, which here only the Alipay stand-in (com.alipay.sdk.app.PayTask) does after a test's own
 * PayTask.payNext(). Being paid applies the order's effect once (a VIP, coins, or what another area's order
 * asks for through {@link #payOrder}).
 */
final class PayEndpoints {
    /** The notify address the order strings carry (a public path: the payment server calls it, no user). */
    static final String NOTIFY = "platform-pay/v1.4/pb/alipay/action/notify";
    private static final String DATE = "yyyy-MM-dd HH:mm:ss";

    private static final List<JsonObject> plans = new ArrayList<>();
    private static final List<JsonObject> chargeItems = new ArrayList<>();
    /** Coin balances in cents, one per user for the whole app (recharges, gifts, seats); an account starts with 10000. */
    static final Map<Long, Double> balances = new HashMap<>();
    /** VIP end times by user, then by merchant (0: bought with no merchant). */
    private static final Map<Long, Map<Long, Date>> vips = new HashMap<>();
    private static final Map<Long, String> walletPasswords = new HashMap<>();
    private static final Map<String, PayOrder> orders = new LinkedHashMap<>();
    private static long nextOrder = 1;

    private static final class PayOrder {
        final String orderNo;
        final long userId;
        final long amountCents;
        final Runnable onPaid;
        boolean paid;

        PayOrder(String orderNo, long userId, long amountCents, Runnable onPaid) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.amountCents = amountCents;
            this.onPaid = onPaid;
        }
    }

    private PayEndpoints() {
    }

    static void register(Backend backend) {
        String[][] planRows = {{"1", "月度会员", "1", "30"}, {"2", "季度会员", "3", "78"}, {"3", "年度会员", "12", "268"}};
        for (String[] row : planRows) {
            JsonObject plan = new JsonObject();
            plan.addProperty("kid", Integer.parseInt(row[0]));
            plan.addProperty("name", row[1]);
            plan.addProperty("period", Integer.parseInt(row[2]));
            plan.addProperty("price", Integer.parseInt(row[3]));
            plan.addProperty("delFlag", false);
            plans.add(plan);
        }
        // kid, channel, price and coins, both in cents
        long[][] itemRows = {{1, 1, 600, 600}, {2, 1, 3000, 3000}, {3, 1, 9800, 10000}, {4, 1, 29800, 31000}, {5, 2, 9800, 9800}};
        for (long[] row : itemRows) {
            JsonObject item = new JsonObject();
            item.addProperty("kid", row[0]);
            item.addProperty("id", row[0]);
            item.addProperty("channelType", row[1]);
            item.addProperty("itemPrice", row[2]);
            item.addProperty("braneriaPrice", row[3]);
            item.addProperty("delFlag", 0);
            chargeItems.add(item);
        }
        backend.on("platform-live/v1.5/pt/video-member-prices/action/list-page", r -> Backend.envelope(200, "ok", array(plans)));
        backend.on("platform-live/v1.5/pt/video-orders/action/find-videoVIP", r -> findVip(r.userId(), r.query()));
        backend.on("platform-live/v1.5/pt/video-orders/action/create-order", r -> createVideoOrder(backend, r.userId(), r.json()));
        backend.on("platform-wallet/v1.5/pt/charge-infos/action/getChargeInfoList", r -> chargeItems(r.query()));
        backend.on("platform-wallet/v1.5/pt/braneria-currency-orders/action/create-recharge-braneria-currency-order",
                r -> createRechargeOrder(backend, r.userId(), r.json()));
        backend.on("platform-wallet/v1.5/pt/braneria-currency-accounts/action/select-currencyacount-by-userId",
                r -> Backend.envelope(200, "ok", account(r.userId())));
        backend.on("platform-wallet/v1.4/pt/charisma-value-accounts/action/set-pwd", r -> setPassword(backend, r.userId(), r.json()));
        backend.on("platform-wallet/v1.4/pt/charisma-value-accounts/action/is-set-pwd",
                r -> Backend.envelope(200, "ok", new JsonPrimitive(walletPasswords.containsKey(r.userId()) ? 1 : 0)));
        // A web page's order (its payRequest): orderAmount in cents, as the app's other amounts; the page hears the result.
        backend.on("platform-wallet/v1.4/pt/pay-orders/action/create-order", r -> Backend.envelope(200, "ok", payOrder(backend,
                r.userId(), r.json().get("payChannel").getAsInt(), r.json().get("orderAmount").getAsLong(), "网页订单", () -> { })));
        backend.on(NOTIFY, r -> notifyPaid(r.query()));
    }

    /**
     * A new unpaid order of userId for amountCents, answered as the app reads it (CreatePayOrderEntity): its
     * numbers and ext, the pay data of the channel (1 Alipay's order string, 2 WeChat's prepay fields).
     * onPaid runs once, when the order is paid.
     */
    static JsonObject payOrder(Backend backend, long userId, int payChannel, long amountCents, String subject, Runnable onPaid) {
        String orderNo = "P" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", nextOrder++);
        orders.put(orderNo, new PayOrder(orderNo, userId, amountCents, onPaid));
        JsonObject ext = new JsonObject();
        if (payChannel == 2) {
            ext.addProperty("appid", "YOUR_WECHAT_APP_ID");
            ext.addProperty("partnerid", "braneria");
            ext.addProperty("prepayid", "wx" + orderNo);
            ext.addProperty("noncestr", Long.toHexString(orderNo.hashCode()));
            ext.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            ext.addProperty("sign", Long.toHexString((orderNo + userId).hashCode()));
        } else {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderNo);
            biz.addProperty("total_amount", String.format("%.2f", amountCents / 100.0));
            biz.addProperty("subject", subject);
            ext.addProperty("orderStr", "app_id=braneria&method=alipay.trade.app.pay&biz_content=" + encode(biz.toString())
                    + "&notify_url=" + encode(backend.baseUrl() + NOTIFY));
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("payNo", orderNo);
        order.addProperty("amount", amountCents / 100.0);
        order.addProperty("createDate", new SimpleDateFormat(DATE).format(new Date()));
        order.addProperty("needPay", true);
        order.add("ext", ext);
        return order;
    }

    /** Whether userId holds an unexpired VIP for merchantId's replays (for the replay list's pay wall). */
    static boolean isVip(long userId, long merchantId) {
        Date end = vips.getOrDefault(userId, new HashMap<>()).get(Math.max(merchantId, 0));
        return end != null && end.after(new Date());
    }

    /** userId's coin account (BraneriaCurrencyAccountEntity). */
    static JsonObject account(long userId) {
        JsonObject account = new JsonObject();
        account.addProperty("accountNo", "A" + userId);
        account.addProperty("currentBalance", balances.computeIfAbsent(userId, id -> 10000d));
        account.addProperty("status", 1);
        account.addProperty("userId", userId);
        return account;
    }

    /** The payment server's notice that a trade was paid: the order is paid and its effect applied, once. */
    private static JsonObject notifyPaid(Map<String, String> query) {
        PayOrder order = orders.get(query.get("out_trade_no"));
        if (order == null) return Backend.envelope(404, "订单不存在", null);
        if (!"TRADE_SUCCESS".equals(query.get("trade_status"))) return Backend.envelope(400, "交易未成功", null);
        if (!order.paid) {
            order.paid = true;
            order.onPaid.run();
        }
        return Backend.envelope(200, "success", new JsonPrimitive(true));
    }

    private static JsonObject findVip(long userId, Map<String, String> query) {
        long merchantId = query.containsKey("merchantId") ? (long) Double.parseDouble(query.get("merchantId")) : 0;
        if (!isVip(userId, merchantId)) return Backend.envelope(200, "ok", null);
        JsonObject vip = new JsonObject();
        vip.addProperty("userId", userId);
        vip.addProperty("endTime", new SimpleDateFormat("yyyy-MM-dd").format(vips.get(userId).get(Math.max(merchantId, 0))));
        vip.addProperty("description", "回放会员");
        return Backend.envelope(200, "ok", vip);
    }

    /** A VIP plan's order; once paid the plan's period (months) is added to the user's VIP of that merchant. */
    private static JsonObject createVideoOrder(Backend backend, long userId, JsonObject body) {
        JsonObject plan = find(plans, body.has("kid") ? body.get("kid").getAsLong() : 0);
        if (plan == null) return Backend.envelope(400, "会员套餐不存在", null);
        long merchantId = Math.max(body.has("merchantId") ? body.get("merchantId").getAsLong() : 0, 0);
        int months = plan.get("period").getAsInt();
        JsonObject order = payOrder(backend, userId, payChannel(body), plan.get("price").getAsLong() * 100,
                plan.get("name").getAsString(), () -> {
                    Map<Long, Date> mine = vips.computeIfAbsent(userId, id -> new HashMap<>());
                    Date from = mine.containsKey(merchantId) && mine.get(merchantId).after(new Date()) ? mine.get(merchantId) : new Date();
                    Calendar end = Calendar.getInstance();
                    end.setTime(from);
                    end.add(Calendar.MONTH, months);
                    mine.put(merchantId, end.getTime());
                });
        order.addProperty("amount", plan.get("price").getAsInt());
        return Backend.envelope(200, "ok", order);
    }

    private static JsonObject chargeItems(Map<String, String> query) {
        String channel = query.get("channelType");
        JsonArray items = new JsonArray();
        for (JsonObject item : chargeItems) {
            if (channel == null || item.get("channelType").getAsString().equals(channel)) items.add(item);
        }
        return Backend.envelope(200, "ok", items);
    }

    /** A recharge of a charge item; once paid its coins are added to the balance. */
    private static JsonObject createRechargeOrder(Backend backend, long userId, JsonObject body) {
        JsonObject item = find(chargeItems, body.has("productId") ? body.get("productId").getAsLong() : 0);
        if (item == null) return Backend.envelope(400, "充值项不存在", null);
        double coins = item.get("braneriaPrice").getAsDouble();
        return Backend.envelope(200, "ok", payOrder(backend, userId, payChannel(body), item.get("itemPrice").getAsLong(),
                "情缘币充值", () -> balances.put(userId, account(userId).get("currentBalance").getAsDouble() + coins)));
    }

    /**
     * Sets (setType 1) or changes (2) the wallet password, with the SMS code sent to the user's phone
     * (veritycode); a change needs the old password, unless none is set yet.
     */
    private static JsonObject setPassword(Backend backend, long userId, JsonObject body) {
        String pwd = Backend.string(body, "pwd");
        if (pwd == null || pwd.isEmpty()) return Backend.envelope(400, "请输入提现密码", null);
        String current = walletPasswords.get(userId);
        if (body.has("setType") && body.get("setType").getAsInt() == 2) {
            String phone = Backend.string(backend.users().get(userId), "userPhone");
            if (!backend.useCode(phone, Backend.string(body, "veritycode"))) return Backend.envelope(1001, "验证码错误", null);
            if (current != null && !current.equals(Backend.string(body, "oldPwd"))) return Backend.envelope(1002, "旧提现密码错误", null);
        } else if (current != null) {
            return Backend.envelope(1003, "提现密码已设置", null);
        }
        walletPasswords.put(userId, pwd);
        return Backend.envelope(200, "ok", new JsonPrimitive(true));
    }

    private static int payChannel(JsonObject body) {
        return body.has("payChannel") ? body.get("payChannel").getAsInt() : 1;
    }

    private static JsonObject find(List<JsonObject> list, long kid) {
        for (JsonObject item : list) {
            if (item.get("kid").getAsLong() == kid) return item;
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
