// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry), written from the app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Placed against popupInfo.atView: below it, or above it for PopupPosition.Top, offsetY further
 * away. An anchor right of the layer's middle gets the popup's right edge on its own, any other its
 * left edge; offsetX then shifts it right.
 */
public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View impl = getChildAt(0);
        View anchor = popupInfo.atView;
        if (impl == null || anchor == null) {
            return;
        }
        int[] at = new int[2];
        int[] layer = new int[2];
        anchor.getLocationInWindow(at);
        getLocationInWindow(layer);
        int anchorX = at[0] - layer[0];
        int anchorY = at[1] - layer[1];
        int width = impl.getMeasuredWidth();
        int height = impl.getMeasuredHeight();
        int x = (anchorX + anchor.getWidth() / 2 > getWidth() / 2 ? anchorX + anchor.getWidth() - width : anchorX) + popupInfo.offsetX;
        int y = popupInfo.popupPosition == PopupPosition.Top
                ? anchorY - height - popupInfo.offsetY
                : anchorY + anchor.getHeight() + popupInfo.offsetY;
        impl.layout(x, y, x + width, y + height);
    }
}
