package com.braneria.listener;

/**
 * Told by the replay pay popup how its payment is going: 1 when the user picks a channel and the
 * order is requested, 2 when the payment has ended (paid or failed).
 */
public interface PayStateListener {

    void onPayStateChanged(int state);
}
