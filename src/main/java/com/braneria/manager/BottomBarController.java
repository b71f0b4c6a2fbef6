package com.braneria.manager;

/**
 * Whether the main screen's bottom bar steps aside: a tab's list asks for it to hide while it
 * scrolls and to show again when it settles.
 */
public class BottomBarController {

    private static final BottomBarController INSTANCE = new BottomBarController();

    private boolean hidden;

    public static BottomBarController getInstance() {
        return INSTANCE;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
