/*
 * Subclasses the JPush message receiver and overrides the custom-message and notification-arrival
 * callbacks, passing each straight to the superclass without adding any handling.
 */
package com.braneria.receiver;

import android.content.Context;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushReceiver extends JPushMessageReceiver {
        @Override
        public void onMessage(Context context, CustomMessage customMessage) {
            // Calling super keeps the library's default processing for these events.
            super.onMessage(context, customMessage);
        }

        @Override
        public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
            super.onNotifyMessageArrived(context, notificationMessage);
        }
}
