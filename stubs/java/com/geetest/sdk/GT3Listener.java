// Stand-in for Geetest's GT3Listener (com.geetest.sdk): the callbacks of the captcha flow the app's four listeners override.
package com.geetest.sdk;

public abstract class GT3Listener {
    /** The flow started: the app fetches gt/challenge from its backend ("api1") and passes them by setApi1Json + getGeetest. */
    public abstract void onButtonClick();

    public abstract void onApi1Result(String result);

    public abstract void onApi2Result(String result);

    public abstract void onDialogReady(String result);

    /** The user passed the captcha: JSON with geetest_challenge, geetest_validate, geetest_seccode for the backend's check. */
    public abstract void onDialogResult(String result);

    public abstract void onStatistics(String result);

    public abstract void onClosed(int code);

    public abstract void onSuccess(String result);

    public abstract void onFailed(GT3ErrorBean errorBean);
}
