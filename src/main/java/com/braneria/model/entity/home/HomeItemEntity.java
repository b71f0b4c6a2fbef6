package com.braneria.model.entity.home;

/**
 * One row of the home list. type is the view type HomeMultiAdapter picks the provider by (100
 * banners, 300 title, 400 recommended members, 500 replay video, 600 short video, 700 topics), and
 * data is what that provider binds.
 */
public class HomeItemEntity {
    private final int type;
    private final Object data;

    public HomeItemEntity(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
