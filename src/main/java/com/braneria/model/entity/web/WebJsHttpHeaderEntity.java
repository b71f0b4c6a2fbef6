/*
 * Envelope that pairs an invoked method's name and id with a numeric code and a WebJsRequestEntity
 * payload. The payload is built at construction from the stored login.
 */
package com.braneria.model.entity.web;

public class WebJsHttpHeaderEntity {

    /** 方法名称 */
    private String invokeName;
    /** 方法id */
    private long invokeId;
    /** 数字状态码 */
    private long code;
    private WebJsRequestEntity data;

    public WebJsHttpHeaderEntity(long invokeId, String invokeName) {
        this.invokeName = invokeName;
        this.invokeId = invokeId;
        // The code starts at 200 in both constructors, and only setCode changes it.
        this.code = 200l;
        this.data = new WebJsRequestEntity();
    }

    public WebJsHttpHeaderEntity(long invokeId, String invokeName, String payNo) {
        this.invokeName = invokeName;
        this.invokeId = invokeId;
        this.code = 200l;
        // The three-argument form differs only in passing payNo into the payload.
        this.data = new WebJsRequestEntity(payNo);
    }

    public long getCode() {
        return code;
    }

    public long getInvokeId() {
        return invokeId;
    }

    public String getInvokeName() {
        return invokeName;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setInvokeId(long invokeId) {
        this.invokeId = invokeId;
    }

    public void setInvokeName(String invokeName) {
        this.invokeName = invokeName;
    }
}
