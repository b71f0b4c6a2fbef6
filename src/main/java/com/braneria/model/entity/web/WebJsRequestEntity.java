/*
 * Payload of device and session details: device type, tenant id, app version, user id, token and
 * an optional payNo. The values are filled from the auth info that Hawk keeps under the key
 * AUTH_TOKEN. It is Serializable, so it can be written out whole.
 */
package com.braneria.model.entity.web;

import com.braneria.modulebase.entity.AuthInfoEntity;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;

public class WebJsRequestEntity implements Serializable {

    private int devType;
    private String tenantId;
    private String appVersion;
    private long userId;
    private String token;
    private String payNo;

    public WebJsRequestEntity() {
        // Hawk.get returns null when nothing is stored under the key. The early return then leaves
        // every field at its default: devType and userId are 0, and tenantId, appVersion and token
        // are null.
        AuthInfoEntity authInfoEntity = Hawk.get("AUTH_TOKEN");
        if (authInfoEntity == null) {
            return;
        }
        this.devType = 2;
        tenantId = "braneria";
        this.appVersion = "3.8.0";
        this.userId = authInfoEntity.getUserId();
        this.token = authInfoEntity.getToken();
    }

    public WebJsRequestEntity(String payNo) {
        AuthInfoEntity authInfoEntity = Hawk.get("AUTH_TOKEN");
        if (authInfoEntity == null) {
            return;
        }
        this.devType = 2;
        tenantId = "braneria";
        this.appVersion = "3.8.0";
        this.userId = authInfoEntity.getUserId();
        this.token = authInfoEntity.getToken();
        // payNo is set only when auth info exists, so a missing login drops it as well.
        this.payNo = payNo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getDevType() {
        return devType;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
