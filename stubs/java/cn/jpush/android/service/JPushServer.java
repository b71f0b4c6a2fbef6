// Stand-in for JPush's push server and service, which deliver a push to the app; no push connection here.
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Delivers a push to the app as JPush's service would: one RECEIVE_MESSAGE broadcast to the app's package and
 * category, whose KIND extra names what arrived (cn.jpush.android.intent.MESSAGE_RECEIVED, NOTIFICATION_RECEIVED,
 * NOTIFICATION_OPENED, ...), with the message's fields as JPush's extras. Only a test or a tool calls it.
 */
public final class JPushServer {
    public static final String RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String KIND = "cn.jpush.android.intent.KIND";

    private JPushServer() {
    }

    /** A custom (in-app) message with its text and extras JSON. */
    public static void sendMessage(Context context, String messageId, String message, String extra) {
        Bundle fields = new Bundle();
        fields.putString("cn.jpush.android.MSG_ID", messageId);
        fields.putString("cn.jpush.android.MESSAGE", message);
        fields.putString("cn.jpush.android.EXTRA", extra);
        deliver(context, "cn.jpush.android.intent.MESSAGE_RECEIVED", fields);
    }

    /** A notification's event: kind is NOTIFICATION_RECEIVED, NOTIFICATION_OPENED or NOTIFICATION_DISMISSED. */
    public static void sendNotification(Context context, String kind, String messageId, String title, String alert, String extras) {
        Bundle fields = new Bundle();
        fields.putString("cn.jpush.android.MSG_ID", messageId);
        fields.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title);
        fields.putString("cn.jpush.android.ALERT", alert);
        fields.putString("cn.jpush.android.EXTRA", extras);
        deliver(context, "cn.jpush.android.intent." + kind, fields);
    }

    private static void deliver(Context context, String kind, Bundle fields) {
        Intent intent = new Intent(RECEIVE_MESSAGE).setPackage(context.getPackageName()).addCategory(context.getPackageName());
        intent.putExtras(fields);
        intent.putExtra(KIND, kind);
        context.sendBroadcast(intent);
    }
}
