/*
 * Handles JPush notification-opened broadcasts by choosing which screen to open. The received
 * extras are stored in a shared static field before routing, and then the JSON payload is parsed.
 * A message whose inner type is blind_date_notice opens the notice screen, and any other parsed
 * message brings the app's launch activity to the front. An unparseable payload opens nothing, and
 * errors during handling are logged rather than thrown.
 */
package com.braneria.receiver.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.modulebase.util.LogUtils;
import com.braneria.ui.message.activity.NoticeActivity;

import org.json.JSONObject;

public class JPushBroadcastReceiver extends BroadcastReceiver {
  /**
   * Holds the extras of the most recently opened notification; it is set before routing and never
   * cleared here.
   */
  public static Bundle pendingExtras;

  @Override public void onReceive(Context context, Intent intent) {
    VdsAgent.onBroadcastReceiver(this, context, intent);
    if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
      LogUtils.e("JPush----->onReceive--->JPushBroadcastReceiver ACTION_NOTIFICATION_OPENED");
      Bundle extras = intent.getExtras();
      try {
        pendingExtras = intent.getExtras();
        handleNotification(context, extras);
      } catch (Throwable e) {
        LogUtils.e("JJPushBroadcastReceiver ACTION_NOTIFICATION_OPENED error:" + e.getMessage());
      }
    }
  }

  public static void launchApp(Context context) {
    try {
      Intent launchIntent = context
          .getPackageManager()
          .getLaunchIntentForPackage(context.getPackageName());
      // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TOP with
      // SINGLE_TOP reuses an existing launch activity rather than stacking a new one.
      launchIntent.setFlags(
          Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      context.startActivity(launchIntent);
    } catch (Throwable t) {
      t.printStackTrace();
    }
  }

  private void handleNotification(Context context, Bundle bundle) {
    String extras = bundle.getString("cn.jpush.android.EXTRA");
    String message = "";
    String messageType = "";
    try {
      // The payload nests JSON twice: the EXTRA string holds a message field that is itself a JSON
      // string carrying messageType.
      message = new JSONObject(extras).optString("message");
      messageType = new JSONObject(message).optString("messageType");
    } catch (Exception e) {
      // A null or malformed payload ends handling without launching anything.
      return;
    }
    if (TextUtils.equals(messageType, "blind_date_notice")) {
      Intent jumpIntent = new Intent(context, NoticeActivity.class);
      jumpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(jumpIntent);
      return;
    }
    launchApp(context);
  }
}
