/*
 * Same envelope as WebShareEntity, but data adds a level. DataBean holds a WebShareDataEntity
 * under shareData next to a source string, so readers go from data to shareData. invokeId stays a
 * String, as in the other web entities.
 */
package com.braneria.model.entity.web;

public class WebShareSourceEntity {

    /** data : {"shareData":{"description":"11","imgUrl":"11","title":"22","url":"22"},"source":""} */
    private DataBean data;
    /** 方法id */
    private String invokeId;
    /** 方法名 */
    private String invokeName;

    public DataBean getData() {
        return data;
    }

    public String getInvokeId() {
        return invokeId;
    }

    public String getInvokeName() {
        return invokeName;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setInvokeId(String invokeId) {
        this.invokeId = invokeId;
    }

    public void setInvokeName(String invokeName) {
        this.invokeName = invokeName;
    }

    public static class DataBean {
        /** shareData : {"description":"11","imgUrl":"11","title":"22","url":"22"} */
        private WebShareDataEntity shareData;
        /** source :  */
        private String source;

        public WebShareDataEntity getShareData() {
            return shareData;
        }

        public String getSource() {
            return source;
        }

        public void setShareData(WebShareDataEntity shareData) {
            this.shareData = shareData;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
