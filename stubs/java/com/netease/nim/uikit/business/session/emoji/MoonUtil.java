// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** Shows message text in recent-contact rows; the stand-in has no emoji images, so emoji codes stay as text. */
public class MoonUtil {

    /**
     * Sets value as the text of textView (a TextView); align is the gravity to use, or -1 to keep
     * it; scale is the emoji size against the text, unused without emoji images.
     */
    public static void identifyRecentVHFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        if (!(textView instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) textView;
        tv.setText(value);
        if (align != -1) {
            tv.setGravity(align);
        }
    }
}
