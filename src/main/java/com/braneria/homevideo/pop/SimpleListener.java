/*
 * Callback with a single no-argument event method.
 */
package com.braneria.homevideo.pop;

public interface SimpleListener {
    void onEvent();
}
