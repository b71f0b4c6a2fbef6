package com.braneria.model.entity.home;

/**
 * A section title of the home list. showRight shows the right-hand link, whose click opens the
 * whole list of that section.
 */
public class TitleEntity {
    private final String title;
    private final boolean showRight;

    public TitleEntity(String title) {
        this(title, false);
    }

    public TitleEntity(String title, boolean showRight) {
        this.title = title;
        this.showRight = showRight;
    }

    public String getTitle() {
        return title;
    }

    public boolean getShowRight() {
        return showRight;
    }
}
