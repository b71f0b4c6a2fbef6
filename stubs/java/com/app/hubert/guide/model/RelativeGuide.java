// Stand-in for NewbieGuide (com.app.hubert.guide), written from the app's calls.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A guide layout placed on one side (a Gravity) of its highlighted view; offsetMargin may adjust the place. */
public class RelativeGuide {
    private final int layout;
    private final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }

    /** Called with the computed margins before they are applied; the default keeps them. */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    void addGuideLayout(ViewGroup layer, RectF highLight) {
        View view = LayoutInflater.from(layer.getContext()).inflate(layout, layer, false);
        MarginInfo info = new MarginInfo();
        switch (gravity) {
            case Gravity.LEFT:
                info.gravity = Gravity.END;
                info.rightMargin = (int) (layer.getWidth() - highLight.left);
                info.topMargin = (int) highLight.top;
                break;
            case Gravity.TOP:
                info.gravity = Gravity.BOTTOM;
                info.bottomMargin = (int) (layer.getHeight() - highLight.top);
                info.leftMargin = (int) highLight.left;
                break;
            case Gravity.RIGHT:
                info.leftMargin = (int) highLight.right;
                info.topMargin = (int) highLight.top;
                break;
            default:
                info.topMargin = (int) highLight.bottom;
                info.leftMargin = (int) highLight.left;
                break;
        }
        offsetMargin(info, layer, view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = info.gravity;
        lp.setMargins(info.leftMargin, info.topMargin, info.rightMargin, info.bottomMargin);
        layer.addView(view, lp);
    }

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity = Gravity.TOP | Gravity.START;
    }
}
