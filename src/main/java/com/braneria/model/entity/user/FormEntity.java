package com.braneria.model.entity.user;

/**
 * One row of a user's profile form: a title and its content. Type 1 rows show the content as a
 * description under the title; the others show both on one line.
 */
public class FormEntity {

    private String title;
    private String content;
    private int type;

    public FormEntity(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
