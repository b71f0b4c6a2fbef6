// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written from the app's calls: no Alipay app or server here.
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * An app payment with no Alipay app, no Alipay server and no network to reach them: pay() answers the
 * payment cancelled (resultStatus 6001) and nothing is paid.
 * <p>
 * The paid path is for tests only: a test's own call to {@link #payNext()} makes the next pay() go through.
 * The stand-in then does what Alipay's server does for a paid trade: it tells the order's notify_url (the
 * backend stand-in, which created the order unpaid) that the trade out_trade_no of biz_content succeeded,
 * and answers resultStatus 9000. The app never calls payNext().
 */
public class PayTask {
    private static boolean payNext;

    public PayTask(Activity activity) {
    }

    /** Makes the next payment, by whichever screen, a paid one (tests only). */
    public static synchronized void payNext() {
        payNext = true;
    }

    private static synchronized boolean takePayNext() {
        boolean paid = payNext;
        payNext = false;
        return paid;
    }

    /** Runs on the caller's (background) thread and answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        if (!takePayNext()) {
            return "resultStatus={6001};memo={用户中途取消};result={}";
        }
        // The order string is the app order's "key=value&..." with URL-encoded values.
        Uri order = Uri.parse("alipay://pay?" + orderInfo);
        String notifyUrl = order.getQueryParameter("notify_url");
        try {
            String tradeNo = new JSONObject(order.getQueryParameter("biz_content")).getString("out_trade_no");
            HttpURLConnection notify = (HttpURLConnection) new URL(Uri.parse(notifyUrl).buildUpon()
                    .appendQueryParameter("out_trade_no", tradeNo)
                    .appendQueryParameter("trade_status", "TRADE_SUCCESS").build().toString()).openConnection();
            notify.setRequestMethod("POST");
            int status = notify.getResponseCode();
            notify.disconnect();
            if (status == 200) {
                return "resultStatus={9000};memo={};result={\"out_trade_no\":\"" + tradeNo + "\"}";
            }
        } catch (JSONException | IOException | RuntimeException e) {
            // An order string without its trade or notify address can't be paid.
        }
        return "resultStatus={4000};memo={订单支付失败};result={}";
    }
}
