// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry), written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;

/** Centred in the layer. */
public abstract class CenterPopupView extends BasePopupView {
    /** A layout that replaces a subclass's default one when not 0. */
    protected int bindLayoutId;
    /** Read by the app's confirm popups; nothing in the app sets it. */
    protected int bindItemLayoutId;

    public CenterPopupView(Context context) {
        super(context);
    }
}
