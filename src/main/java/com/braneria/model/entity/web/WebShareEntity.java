/*
 * Mirrors share-request JSON. invokeId and invokeName identify the call, and data holds the share
 * fields (description, imgUrl, title, url) directly, per the sample. WebShareSourceEntity, by
 * contrast, nests them one level deeper.
 */
package com.braneria.model.entity.web;

public class WebShareEntity {

    /** data : {"description":"11","imgUrl":"11","title":"22","url":"22"} */
    private WebShareDataEntity data;
    /** 方法id */
    private String invokeId;
    /** 方法名 */
    private String invokeName;

    public WebShareDataEntity getData() {
        return data;
    }

    public String getInvokeId() {
        return invokeId;
    }

    public String getInvokeName() {
        return invokeName;
    }

    public void setData(WebShareDataEntity data) {
        this.data = data;
    }

    public void setInvokeId(String invokeId) {
        this.invokeId = invokeId;
    }

    public void setInvokeName(String invokeName) {
        this.invokeName = invokeName;
    }
}
