/*
 * Holds one page of records. The outer object keeps the current page, page count, page size, total
 * and the record list. Each nested RecordsBean describes one entry with an activity id, begin and
 * end times, a female and a male participant, a matchmaker and a room. Nothing is computed: every
 * getter returns exactly what its setter stored, and unset numbers read as 0 and unset objects as
 * null.
 */
package com.braneria.model.entity.guests;

import java.util.List;

public class BlindDateRecordEntity {

    /**
     * Page numbers and counts are stored as given. Nothing here checks that current lies within
     * pages, or that pages agrees with total and size: for example, total 25 with size 10 needs
     * pages 3, and that value must come from whatever fills this object.
     */
    private int current;
    private int pages;
    /**
     * A plain flag stored and returned as given; its getter uses the isSearchCount form that
     * bean-style property naming expects for a boolean.
     */
    private boolean searchCount;
    private int size;
    private int total;
    /**
     * Null until setRecords is called, and the same list instance is returned rather than a copy.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private long activityId;
        /**
         * Begin and end times are kept as Strings, so ordering them or working out a duration
         * needs parsing by the caller.
         */
        private String beginTime;
        private String endTime;
        /**
         * The female and male groups of fields mirror each other one for one, and an age or id of
         * 0 also results when the value was never set.
         */
        private int femaleUserAge;
        private String femaleUserCity;
        private long femaleUserId;
        private String femaleUserImg;
        private String femaleUserName;
        /**
         * Online state is an int whose meaning is decided outside this class, and 0 is also what
         * it reads when unset.
         */
        private int femaleUserOnline;
        private int maleUserAge;
        private String maleUserCity;
        private long maleUserId;
        private String maleUserImg;
        private String maleUserName;
        private int maleUserOnline;
        private long matchmakerUserId;
        private String matchmakerUserImg;
        /**
         * roomId and videoDuration are typed Object, so any value, null included, is kept as is
         * and must be type-checked before use.
         */
        private Object roomId;
        /**
         * userId is held apart from the female, male and matchmaker ids, and nothing here ties it
         * to any of them.
         */
        private long userId;
        private Object videoDuration;

        public long getActivityId() {
            return activityId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getFemaleUserAge() {
            return femaleUserAge;
        }

        public String getFemaleUserCity() {
            return femaleUserCity;
        }

        public long getFemaleUserId() {
            return femaleUserId;
        }

        public String getFemaleUserImg() {
            return femaleUserImg;
        }

        public String getFemaleUserName() {
            return femaleUserName;
        }

        public int getFemaleUserOnline() {
            return femaleUserOnline;
        }

        public int getMaleUserAge() {
            return maleUserAge;
        }

        public String getMaleUserCity() {
            return maleUserCity;
        }

        public long getMaleUserId() {
            return maleUserId;
        }

        public String getMaleUserImg() {
            return maleUserImg;
        }

        public String getMaleUserName() {
            return maleUserName;
        }

        public int getMaleUserOnline() {
            return maleUserOnline;
        }

        public long getMatchmakerUserId() {
            return matchmakerUserId;
        }

        public String getMatchmakerUserImg() {
            return matchmakerUserImg;
        }

        public Object getRoomId() {
            return roomId;
        }

        public long getUserId() {
            return userId;
        }

        public Object getVideoDuration() {
            return videoDuration;
        }

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFemaleUserAge(int femaleUserAge) {
            this.femaleUserAge = femaleUserAge;
        }

        public void setFemaleUserCity(String femaleUserCity) {
            this.femaleUserCity = femaleUserCity;
        }

        public void setFemaleUserId(long femaleUserId) {
            this.femaleUserId = femaleUserId;
        }

        public void setFemaleUserImg(String femaleUserImg) {
            this.femaleUserImg = femaleUserImg;
        }

        public void setFemaleUserName(String femaleUserName) {
            this.femaleUserName = femaleUserName;
        }

        public void setFemaleUserOnline(int femaleUserOnline) {
            this.femaleUserOnline = femaleUserOnline;
        }

        public void setMaleUserAge(int maleUserAge) {
            this.maleUserAge = maleUserAge;
        }

        public void setMaleUserCity(String maleUserCity) {
            this.maleUserCity = maleUserCity;
        }

        public void setMaleUserId(long maleUserId) {
            this.maleUserId = maleUserId;
        }

        public void setMaleUserImg(String maleUserImg) {
            this.maleUserImg = maleUserImg;
        }

        public void setMaleUserName(String maleUserName) {
            this.maleUserName = maleUserName;
        }

        public void setMaleUserOnline(int maleUserOnline) {
            this.maleUserOnline = maleUserOnline;
        }

        public void setMatchmakerUserId(long matchmakerUserId) {
            this.matchmakerUserId = matchmakerUserId;
        }

        public void setMatchmakerUserImg(String matchmakerUserImg) {
            this.matchmakerUserImg = matchmakerUserImg;
        }

        public void setRoomId(Object roomId) {
            this.roomId = roomId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setVideoDuration(Object videoDuration) {
            this.videoDuration = videoDuration;
        }
    }
}
