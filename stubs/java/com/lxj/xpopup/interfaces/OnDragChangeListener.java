// Stand-in for XPopup 2.x: the app's own copy of this library interface, under the library's name.
package com.lxj.xpopup.interfaces;

public interface OnDragChangeListener {
    /**
     * Passes the previous position together with the current one for the given index.
     */
    void onDragChange(int index, float mPrevPosition,float position);

    void onRelease();
}
