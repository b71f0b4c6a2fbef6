// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry), written from the app's calls.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** The options XPopup.Builder collects for one popup. */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    /** Whether a confirm tap also dismisses; nothing in the app turns it off. */
    public boolean autoDismiss = true;
    public boolean hasShadowBg = true;
    /** Read by the app's confirm popups; nothing in the app turns it on. */
    public boolean isDarkTheme = false;
    /** The stand-in neither drags nor moves popups up for the keyboard, as every caller asks. */
    public boolean enableDrag = true;
    public boolean isMoveUpToKeyboard = true;
    public int maxHeight;
    public int offsetX;
    public int offsetY;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
    public View atView;
}
