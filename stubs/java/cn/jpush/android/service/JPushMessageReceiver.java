// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service), written from the callbacks the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Turns JPush's broadcasts (JPushServer's RECEIVE_MESSAGE, or the kind's own action) into the callbacks below (a message, a notification arrived/opened/dismissed,
 * a registration, a connection change); the base callbacks do nothing.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String action = String.valueOf(intent.getAction());
        // The one broadcast the app registers for carries the kind of message in an extra (see JPushServer).
        if (action.equals(JPushServer.RECEIVE_MESSAGE)) action = String.valueOf(b.getString(JPushServer.KIND));
        if (action.equals("cn.jpush.android.intent.MESSAGE_RECEIVED")) {
            CustomMessage m = new CustomMessage();
            m.messageId = b.getString("cn.jpush.android.MSG_ID");
            m.message = b.getString("cn.jpush.android.MESSAGE");
            m.extra = b.getString("cn.jpush.android.EXTRA");
            onMessage(context, m);
        } else if (action.startsWith("cn.jpush.android.intent.NOTIFICATION_")) {
            NotificationMessage n = new NotificationMessage();
            n.msgId = b.getString("cn.jpush.android.MSG_ID");
            n.notificationTitle = b.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            n.notificationContent = b.getString("cn.jpush.android.ALERT");
            n.notificationExtras = b.getString("cn.jpush.android.EXTRA");
            if (action.endsWith("RECEIVED")) onNotifyMessageArrived(context, n);
            else if (action.endsWith("OPENED")) onNotifyMessageOpened(context, n);
            else if (action.endsWith("DISMISSED")) onNotifyMessageDismiss(context, n);
        } else if (action.equals("cn.jpush.android.intent.REGISTRATION")) {
            onRegister(context, b.getString("cn.jpush.android.REGISTRATION_ID"));
        } else if (action.equals("cn.jpush.android.intent.CONNECTION")) {
            onConnected(context, b.getBoolean("cn.jpush.android.CONNECTION_CHANGE"));
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {}

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {}

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {}

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {}

    public void onRegister(Context context, String registrationId) {}

    public void onConnected(Context context, boolean connected) {}

    /**
     * Unlike JPush, whose SDK reports command, tag, alias and mobile-number results through this
     * and the four callbacks below, nothing in this stub calls them.
     */
    public void onCommandResult(Context context, CmdMessage cmdMessage) {}

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {}

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {}

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {}

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {}
}
