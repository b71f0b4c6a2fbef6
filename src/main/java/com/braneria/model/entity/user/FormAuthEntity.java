package com.braneria.model.entity.user;

/**
 * One passed certification on a user's profile: its icon and its name.
 */
public class FormAuthEntity {

    private int resId;
    private String content;

    public FormAuthEntity(int resId, String content) {
        this.resId = resId;
        this.content = content;
    }

    public int getResId() {
        return resId;
    }

    public String getContent() {
        return content;
    }
}
