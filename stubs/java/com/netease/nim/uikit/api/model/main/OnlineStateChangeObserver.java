// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.api.model.main;

import java.util.Set;

public interface OnlineStateChangeObserver {
    /** The accounts whose online state changed. */
    void onlineStateChange(Set<String> accounts);
}
