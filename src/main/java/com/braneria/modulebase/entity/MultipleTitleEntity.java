package com.braneria.modulebase.entity;

/**
 * The title row of a multi-type list: its text, icon and the optional "more" label.
 */
public class MultipleTitleEntity {
    private int type;
    private String title;
    private int resId;
    private String more;

    public MultipleTitleEntity(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }
}
