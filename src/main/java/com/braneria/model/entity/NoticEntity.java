/*
 * Holds one page of notification entries with its paging data: count, pageNo, pageSize and the
 * entities list. Each nested EntitiesBean carries a notification's text, sender and recipient user
 * ids, and audit fields. No method derives or checks anything, so nothing ties the size of
 * entities to pageSize or count. Every field stays at 0 or null until its setter runs.
 */
package com.braneria.model.entity;

import java.util.List;

public class NoticEntity {

    private int count;
    /**
     * Typed as Object, so it stores whatever value it is given with no fixed shape; callers must
     * check its type and cast before use.
     */
    private Object excludeFields;
    private int pageNo;
    private int pageSize;
    /**
     * Null until setEntities is called; callers should guard against null before iterating.
     */
    private List<EntitiesBean> entities;

    public int getCount() {
        return count;
    }

    public Object getExcludeFields() {
        return excludeFields;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<EntitiesBean> getEntities() {
        return entities;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExcludeFields(Object excludeFields) {
        this.excludeFields = excludeFields;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEntities(List<EntitiesBean> entities) {
        this.entities = entities;
    }

    /**
     * One notification record. Its kid is a long while its id is an Object, and the two are stored
     * separately with no link between them.
     */
    public static class EntitiesBean {

        private String createDate;
        private long createUserId;
        /**
         * Declared as Object rather than a number, so its runtime type is whatever was set and it
         * may be null.
         */
        private Object id;
        private long kid;
        private String lastUpdateDate;
        private long lastUpdateUserId;
        private String notifiedContent;
        /**
         * tenantId is a String, while every other id in this record is a long.
         */
        private String tenantId;
        /**
         * A recipient id kept apart from userId and createUserId; nothing here checks that they
         * differ.
         */
        private long toUserId;
        private long userId;

        public String getCreateDate() {
            return createDate;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        /**
         * Returns the untyped id unchanged; the caller must cast it to the type it expects.
         */
        public Object getId() {
            return id;
        }

        public long getKid() {
            return kid;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public long getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public String getNotifiedContent() {
            return notifiedContent;
        }

        public String getTenantId() {
            return tenantId;
        }

        public long getToUserId() {
            return toUserId;
        }

        public long getUserId() {
            return userId;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public void setKid(long kid) {
            this.kid = kid;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public void setLastUpdateUserId(long lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public void setNotifiedContent(String notifiedContent) {
            this.notifiedContent = notifiedContent;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setToUserId(long toUserId) {
            this.toUserId = toUserId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
