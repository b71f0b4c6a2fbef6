/*
 * Pairs a list of image URLs with a current index into it; the setters accept any index and a null
 * list, so callers must keep currentIndex within 0 to imageUrls.size() - 1.
 */
package com.braneria.modulebase.entity;

import java.util.List;

public class ImagePreviewerModel {
    private int currentIndex;
    private List<String> imageUrls;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
