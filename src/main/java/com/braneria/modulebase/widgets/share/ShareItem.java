package com.braneria.modulebase.widgets.share;

import androidx.annotation.DrawableRes;

/**
 * One entry of a share sheet: its icon and its label.
 */
public class ShareItem {

    @DrawableRes
    private final int icon;
    private final String label;

    public ShareItem(@DrawableRes int icon, String label) {
        this.icon = icon;
        this.label = label;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }
}
