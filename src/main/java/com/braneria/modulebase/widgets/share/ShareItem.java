package com.braneria.modulebase.widgets.share;

import androidx.annotation.DrawableRes;

/**
 * One entry of a share sheet: its icon and its title.
 */
public class ShareItem {

    @DrawableRes
    private final int icon;
    private final String title;

    public ShareItem(@DrawableRes int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title under the name some share sheets use.
     */
    public String getLabel() {
        return title;
    }
}
