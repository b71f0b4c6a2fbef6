// Stand-in for Geetest's GT3ConfigBean (com.geetest.sdk): the settings of one captcha flow.
package com.geetest.sdk;

import org.json.JSONObject;

public class GT3ConfigBean {
    int pattern;
    boolean canceledOnTouchOutside = true;
    String lang;
    int timeout;
    int webviewTimeout;
    GT3Listener listener;
    JSONObject api1Json;

    public void setPattern(int pattern) { this.pattern = pattern; }

    public void setCanceledOnTouchOutside(boolean canceled) { this.canceledOnTouchOutside = canceled; }

    public void setLang(String lang) { this.lang = lang; }

    public void setTimeout(int timeout) { this.timeout = timeout; }

    public void setWebviewTimeout(int webviewTimeout) { this.webviewTimeout = webviewTimeout; }

    public void setListener(GT3Listener listener) { this.listener = listener; }

    public void setApi1Json(JSONObject api1Json) { this.api1Json = api1Json; }
}
