/*
 * Holds one page of merchant feed items: count, pageNo and pageSize describe the page, and
 * entities holds its rows. Each row is an EntitiesBean whose type doubles as the multi-item view
 * type, so an adapter built on MultiItemEntity picks the layout straight from that field.
 */
package com.braneria.model.entity.emtion_guests;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class EmotionalGuestsEntry {

    private int count;
    /**
     * pageNo and pageSize are stored as received; nothing here checks that entities holds at most
     * pageSize rows.
     */
    private int pageNo;
    private int pageSize;
    /**
     * Null until setEntities is called, so readers must guard against null as well as an empty
     * list.
     */
    private List<EntitiesBean> entities;

    public int getCount() {
        return count;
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
     * One feed row; it meets the MultiItemEntity contract by returning its type field from
     * getItemType.
     */
    public static class EntitiesBean implements MultiItemEntity {

        public static final int EMPTY = -1;
        // type：0普通  1广告
        public static final int MAIN = 0;
        public static final int AD = 1;


        private String companyLogo;
        private String companyName;
        private String content;
        private String coverUrl;
        /**
         * Kept as the raw string; no time parsing happens here.
         */
        private String createTime;
        private int label;
        private String linkUrl;
        private long merchantDynamicId;
        private long merchantId;
        private String title;
        /**
         * Defaults to 0, so a row whose type is never set reports MAIN; setting 1 makes
         * getItemType return 1, which equals AD.
         */
        private int type;
        private int tag = 0;


        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContent() {
            return content;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns the same field as getType, so the view type and the stored type cannot differ.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public int getLabel() {
            return label;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public long getMerchantDynamicId() {
            return merchantDynamicId;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLabel(int label) {
            this.label = label;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setMerchantDynamicId(long merchantDynamicId) {
            this.merchantDynamicId = merchantDynamicId;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
