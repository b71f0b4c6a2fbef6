/*
 * Holds one page of rooms in content, together with the total number of pages; content stays null
 * until it is set.
 */
package com.braneria.model.entity.home;

import java.util.List;

public class RoomListEntity {

    private List<RoomEntity> content;
    private int totalPages;

    public List<RoomEntity> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setContent(List<RoomEntity> content) {
        this.content = content;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
