/*
 * Holds the Alipay authorization app id and scope list, read through two getters.
 */
package com.braneria.model.entity;

import java.util.List;

/**
 * 支付宝(芝麻信用)授权参数
 */
public class AlipayAuthParamsEntity {

    private String appId;
    private List<String> scope;

    public String getAppId() {
        return appId;
    }

    public List<String> getScope() {
        return scope;
    }
}
