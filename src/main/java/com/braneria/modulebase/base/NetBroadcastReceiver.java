/*
 * Listens for the connectivity-change broadcast and passes the result on through the default
 * EventBus as an EventMsgEntity code. It posts 22 when mobile data is connected, or 23 when only
 * Wi-Fi is. Nothing is posted when neither is connected or when the action differs.
 */
package com.braneria.modulebase.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.modulebase.entity.EventMsgEntity;

import org.greenrobot.eventbus.EventBus;

public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Hands the broadcast to the analytics agent before any of the receiver's own work.
        VdsAgent.onBroadcastReceiver(this, context, intent);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // devices without a mobile or wifi radio return null here
            if (mobileInfo != null && mobileInfo.isConnected()) {
                // Mobile is tested first, so when both networks are connected only 22 is posted.
                EventBus.getDefault().post(new EventMsgEntity<>(22));
            } else if (wifiInfo != null && wifiInfo.isConnected()) {
                EventBus.getDefault().post(new EventMsgEntity<>(23));
            }
        }
    }
}
