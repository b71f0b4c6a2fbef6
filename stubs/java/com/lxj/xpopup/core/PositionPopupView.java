// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry), written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

/** Placed offsetX and offsetY from the layer's top left corner. */
public abstract class PositionPopupView extends BasePopupView {
    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placeImplView(LayoutParams params) {
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = popupInfo.offsetX;
        params.topMargin = popupInfo.offsetY;
    }
}
