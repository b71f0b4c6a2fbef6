/*
 * Holds one page of enterprise entries. The outer object carries the paging numbers and the list,
 * and the nested EntitiesBean carries one entry's text, cover image address, link and owning
 * merchant id. There is no logic here: values go in through the setters and come back unchanged
 * through the getters.
 */
package com.braneria.model.entity.enterprise;

import java.util.List;

public class EnterpriseEntity {

    private int count;
    /**
     * Typed as Object, so whatever value is set is kept as is, and callers must check its runtime
     * type before casting it.
     */
    private Object excludeFields;
    private int pageNo;
    private int pageSize;
    /**
     * Stays null until setEntities is called, and getEntities hands back that same list instance,
     * so changes made to it are seen through this object.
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

    public static class EntitiesBean {

        private String content;
        private String coverUrl;
        /**
         * The creation date is held as a String and never parsed, so any formatting or date
         * comparison is up to the caller.
         */
        private String createDate;
        private long kid;
        private long merchantId;
        private String openLink;
        private String openLinkTitle;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public long getKid() {
            return kid;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public String getOpenLink() {
            return openLink;
        }

        public String getOpenLinkTitle() {
            return openLinkTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setKid(long kid) {
            this.kid = kid;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public void setOpenLink(String openLink) {
            this.openLink = openLink;
        }

        public void setOpenLinkTitle(String openLinkTitle) {
            this.openLinkTitle = openLinkTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
