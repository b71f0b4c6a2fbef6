// Stand-in for uCrop's AspectRatio (com.yalantis.ucrop.model), written from the app's calls: one ratio the crop screen offers.
package com.yalantis.ucrop.model;

import androidx.annotation.Nullable;

public class AspectRatio {
    private final String title;
    private final float x;
    private final float y;

    public AspectRatio(@Nullable String title, float x, float y) {
        this.title = title;
        this.x = x;
        this.y = y;
    }

    @Nullable
    public String getAspectRatioTitle() {
        return title;
    }

    public float getAspectRatioX() {
        return x;
    }

    public float getAspectRatioY() {
        return y;
    }
}
