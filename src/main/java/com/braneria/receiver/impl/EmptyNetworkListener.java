/*
 * Implements every network listener callback with an empty body, so connect, disconnect and signal
 * events are ignored.
 */
package com.braneria.receiver.impl;

import com.braneria.receiver.listener.NetworkListener;

public class EmptyNetworkListener implements NetworkListener {
  @Override public void onConnected() {

  }

  @Override public void onDisconnected() {

  }

  @Override public void onSignalChanged(int level) {

  }
}
