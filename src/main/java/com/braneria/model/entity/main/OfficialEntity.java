/*
 * Holds one page of a listing: paging numbers, an opaque exclusion value and a list of entries.
 * Each entry is an EntitiesBean with display, share and bookkeeping fields, and its body is a list
 * of ContentBean blocks. A block is a type code with a data string and opaque metadata. The
 * classes only hold data: getters return the stored references and setters overwrite them, with no
 * validation or copying. Fields declared as Object accept any value, so callers must check and
 * cast what they read.
 */
package com.braneria.model.entity.main;

import java.util.List;

public class OfficialEntity {

    /**
     * Primitive int, so count, pageNo and pageSize read as 0 when never set, which can't be told
     * apart from a real zero.
     */
    private int count;
    private Object excludeFields;
    private int pageNo;
    private int pageSize;
    /**
     * Null until setEntities is called; getEntities hands back this same list, so changes made
     * through it are visible here.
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
     * Static nested class, so entries can be built without an enclosing OfficialEntity.
     */
    public static class EntitiesBean {

        private String coverUrl;
        /**
         * Dates are kept as raw strings; nothing here parses them or checks their format, and
         * endDate is typed Object instead.
         */
        private String createDate;
        private String createUserId;
        private Object createUserName;
        private Object delFlag;
        private Object endDate;
        private String generateUrl;
        /**
         * id is an untyped Object while kid is a long that defaults to 0; the two are separate
         * fields and nothing keeps them in step.
         */
        private Object id;
        private long kid;
        private String lastUpdateDate;
        private long lastUpdateUserId;
        private String link;
        private String shareDesc;
        private String shareImg;
        private String startDate;
        private String tenantId;
        private String title;
        private Object unShelve;
        /**
         * Ordered list of content blocks; null until setContent is called, and returned by
         * reference like entities.
         */
        private List<ContentBean> content;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateUserId() {
            return createUserId;
        }

        public Object getCreateUserName() {
            return createUserName;
        }

        public Object getDelFlag() {
            return delFlag;
        }

        public Object getEndDate() {
            return endDate;
        }

        public String getGenerateUrl() {
            return generateUrl;
        }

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

        public String getLink() {
            return link;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public String getShareImg() {
            return shareImg;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getTenantId() {
            return tenantId;
        }

        public String getTitle() {
            return title;
        }

        public Object getUnShelve() {
            return unShelve;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(Object createUserName) {
            this.createUserName = createUserName;
        }

        public void setDelFlag(Object delFlag) {
            this.delFlag = delFlag;
        }

        public void setEndDate(Object endDate) {
            this.endDate = endDate;
        }

        public void setGenerateUrl(String generateUrl) {
            this.generateUrl = generateUrl;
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

        public void setLink(String link) {
            this.link = link;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public void setShareImg(String shareImg) {
            this.shareImg = shareImg;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnShelve(Object unShelve) {
            this.unShelve = unShelve;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One block of an entry's body: type selects how data is to be read, but no codes are
         * defined in this class.
         */
        public static class ContentBean {

            private String data;
            private Object metadata;
            /**
             * Defaults to 0 when never set.
             */
            private int type;

            public String getData() {
                return data;
            }

            public Object getMetadata() {
                return metadata;
            }

            public int getType() {
                return type;
            }

            public void setData(String data) {
                this.data = data;
            }

            public void setMetadata(Object metadata) {
                this.metadata = metadata;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
