// Stand-in for XPopup 2.x: the app's own copy of this library interface, under the library's name.
package com.lxj.xpopup.util.navbar;

public interface OnNavigationBarListener {

    /**
     * Single callback that reports its outcome as a boolean flag.
     */
    void onNavigationBarChange(boolean isResult);
}
