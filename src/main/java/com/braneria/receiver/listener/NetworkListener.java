/*
 * Callback contract for connectivity changes and Wi-Fi signal level updates.
 */
package com.braneria.receiver.listener;

public interface NetworkListener {
  void onConnected();
  void onDisconnected();
  void onSignalChanged(int level);
}
