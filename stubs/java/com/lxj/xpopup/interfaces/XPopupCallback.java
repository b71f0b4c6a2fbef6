// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry), written from the app's calls.
package com.lxj.xpopup.interfaces;

/** Told each time a popup built with it is shown and dismissed. */
public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
