/*
 * Turns connectivity and Wi-Fi signal broadcasts into calls on a network listener. On a
 * connectivity change it reports connected when an active network is available; otherwise it
 * reports disconnected and then signal level zero. On an RSSI change it reports a signal level
 * only while Wi-Fi is the connected active network. The listener comes in through the constructor
 * and may be null, in which case events are dropped.
 */
package com.braneria.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.receiver.impl.EmptyNetworkListener;

public class NetWorkReceiver extends BroadcastReceiver {
  public EmptyNetworkListener listener;

  public NetWorkReceiver(EmptyNetworkListener listener) {
    this.listener = listener;
  }

  @Override public void onReceive(Context context, Intent intent) {
    VdsAgent.onBroadcastReceiver(this, context, intent);
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    // Both branches read the active network, and any other action falls through with no callback.
    if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
      NetworkInfo info = cm.getActiveNetworkInfo();
      if (info != null && info.isAvailable()) {
        if (listener != null) {
          listener.onConnected();
        }
      } else {
        if (listener != null) {
          listener.onDisconnected();
          // Level zero goes with each disconnect, so listeners show no signal as well as no
          // connection.
          listener.onSignalChanged(0);
        }
      }
    } else if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
      NetworkInfo info = cm.getActiveNetworkInfo();
      if (info != null
          && info.isAvailable()
          && info.getType() == ConnectivityManager.TYPE_WIFI
          && info.getState() == NetworkInfo.State.CONNECTED) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo.getBSSID() != null) {
          int strength = wifiInfo.getRssi();
          // A reading of -200 becomes -55 before bucketing, so it yields the top level 3 instead
          // of level 0.
          if (strength == -200) strength = -55;
          // With four levels, the RSSI is bucketed into 0 to 3, where -55 or stronger gives 3.
          int level = WifiManager.calculateSignalLevel(strength, 4);
          if (listener != null) {
            listener.onSignalChanged(level);
          }
        }
      }
    }
  }
}
