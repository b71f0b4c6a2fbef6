/*
 * Stores a challenge string, a gt string and an int success value as set and returns them
 * unchanged, with success reading 0 until setSuccess is called.
 */
package com.braneria.model.entity.geetest;

public class GeetestModel {

    private String challenge;
    private String gt;
    private int success;

    public String getChallenge() {
        return challenge;
    }

    public String getGt() {
        return gt;
    }

    public int getSuccess() {
        return success;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public void setSuccess(int success) {
        this.success = success;
    }
}
