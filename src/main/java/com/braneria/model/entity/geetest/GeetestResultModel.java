package com.braneria.model.entity.geetest;

/**
 * The backend's verdict on a Geetest result (the data of geetestCheck, a JSON string): status is
 * "success" when the captcha passed.
 */
public class GeetestResultModel {
    private String status;

    public String getStatus() {
        return status;
    }
}
