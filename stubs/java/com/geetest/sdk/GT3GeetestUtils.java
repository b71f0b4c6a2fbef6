// Stand-in for Geetest's GT3GeetestUtils (com.geetest.sdk), written from the app's calls: a plain dialog in place of the web captcha.
package com.geetest.sdk;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * startCustomFlow opens the dialog and asks the app for api1 (onButtonClick); getGeetest takes gt/challenge
 * from the config and offers the check; passing it gives onDialogResult the challenge with a validate and
 * seccode derived from it; the app's backend check ends in showSuccessDialog or showFailedDialog.
 * Closing the dialog calls onClosed(1); no api1 within the config's timeout, or api1 without gt/challenge, calls onFailed.
 */
public class GT3GeetestUtils {
    private final Context context;
    private GT3ConfigBean config;
    private Dialog dialog;
    private TextView message;
    private Button action;
    private long shownAt;
    private final Runnable timeout = () -> fail("TIMEOUT", "api1 not received in time", null);

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void init(GT3ConfigBean config) {
        this.config = config;
    }

    public void startCustomFlow() {
        showDialog();
        message.setText("Loading verification…");
        action.setEnabled(false);
        if (config.timeout > 0) message.postDelayed(timeout, config.timeout);
        config.listener.onButtonClick();
    }

    public void getGeetest() {
        if (dialog == null) showDialog();
        message.removeCallbacks(timeout);
        JSONObject api1 = config.api1Json != null ? config.api1Json : new JSONObject();
        config.listener.onApi1Result(api1.toString());
        String gt = api1.optString("gt"), challenge = api1.optString("challenge");
        if (gt.isEmpty() || challenge.isEmpty()) {
            fail("API1", "api1 lacks gt or challenge: " + api1, challenge);
            return;
        }
        message.setText("Tap to verify");
        action.setText("Verify");
        action.setEnabled(true);
        action.setOnClickListener(v -> verify(gt, challenge));
        shownAt = System.currentTimeMillis();
        config.listener.onDialogReady("{\"challenge\":" + JSONObject.quote(challenge) + "}");
    }

    private void verify(String gt, String challenge) {
        action.setEnabled(false);
        message.setText("Checking…");
        String validate = md5(challenge + gt);
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", validate + "|" + md5(validate + challenge).substring(0, 8));
            config.listener.onStatistics(new JSONObject().put("challenge", challenge)
                    .put("duration", System.currentTimeMillis() - shownAt).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        config.listener.onDialogResult(result.toString());
    }

    public void showSuccessDialog() {
        if (dialog == null) return;
        message.setText("Verified");
        action.setEnabled(false);
        config.listener.onSuccess("");
        message.postDelayed(this::dismiss, 1000);
    }

    /** The backend refused the result: the user may start again, which asks the app for a new api1. */
    public void showFailedDialog() {
        if (dialog == null) return;
        message.setText("Verification failed");
        action.setText("Retry");
        action.setEnabled(true);
        action.setOnClickListener(v -> startCustomFlow());
        config.listener.onFailed(new GT3ErrorBean("VALIDATE", "the server rejected the result", null));
    }

    public void destory() {
        if (message != null) message.removeCallbacks(timeout);
        dismiss();
    }

    private void fail(String code, String desc, String challenge) {
        config.listener.onFailed(new GT3ErrorBean(code, desc, challenge));
        dismiss();
    }

    private void showDialog() {
        if (dialog != null) return;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(48, 48, 48, 48);
        message = new TextView(context);
        action = new Button(context);
        Button close = new Button(context);
        close.setText("Close");
        box.addView(message);
        box.addView(action);
        box.addView(close);
        dialog = new Dialog(context);
        dialog.setContentView(box);
        dialog.setCanceledOnTouchOutside(config.canceledOnTouchOutside);
        dialog.setOnCancelListener(d -> close());
        close.setOnClickListener(v -> close());
        dialog.show();
    }

    private void close() {
        message.removeCallbacks(timeout);
        dismiss();
        config.listener.onClosed(1);
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
