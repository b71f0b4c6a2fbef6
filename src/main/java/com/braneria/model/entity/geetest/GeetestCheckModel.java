/*
 * Holds four strings, the three geetest_ values and a verifyKey, with no checks: each setter
 * stores its argument as given, null included, and each getter returns it.
 */
package com.braneria.model.entity.geetest;

public class GeetestCheckModel {
    /**
     * The underscore names are also the property names that a name-based mapper would read or
     * write, so renaming a field changes that key.
     */
    private String geetest_challenge;
    private String geetest_seccode;
    private String geetest_validate;
    private String verifyKey;

    public String getGeetest_challenge() {
        return geetest_challenge;
    }

    public String getGeetest_seccode() {
        return geetest_seccode;
    }

    public String getGeetest_validate() {
        return geetest_validate;
    }

    public String getVerifyKey() {
        return verifyKey;
    }

    public void setGeetest_challenge(String geetest_challenge) {
        this.geetest_challenge = geetest_challenge;
    }

    public void setGeetest_seccode(String geetest_seccode) {
        this.geetest_seccode = geetest_seccode;
    }

    public void setGeetest_validate(String geetest_validate) {
        this.geetest_validate = geetest_validate;
    }

    public void setVerifyKey(String verifyKey) {
        this.verifyKey = verifyKey;
    }
}
