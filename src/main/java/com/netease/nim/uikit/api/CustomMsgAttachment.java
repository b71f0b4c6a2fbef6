/*
 * Holds a custom chat attachment describing a sharp and a user, together with the raw JSON string
 * it was built from. The constructor and fromJson both store that string and fill the six public
 * fields from its keys. toJson hands back the stored string unchanged, so changes made through the
 * setters never reach the serialized form.
 */
package com.netease.nim.uikit.api;

import android.text.TextUtils;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.t.g_2;

import org.json.JSONObject;

public class CustomMsgAttachment implements MsgAttachment {
    public long sharpId;
    public long userId;
    public String sharpName;
    public String sharpImg;
    public String userName;
    public String userImg;

    /**
     * Returned verbatim by toJson and updated only by fromJson.
     */
    String rawJson;

    public CustomMsgAttachment(String rawJson) {
        fromJson(rawJson);
    }

    /**
     * The boolean argument is ignored; the same raw string is returned either way.
     */
    @Override
    public String toJson(boolean b) {
        return rawJson;
    }

    public void fromJson(String rawJson) {
        this.rawJson = rawJson;

        JSONObject jsonObject = g_2.a(rawJson);
        sharpId = g_2.b(jsonObject, "sharpId");
        userId = g_2.b(jsonObject, "userId");
        sharpName = g_2.e(jsonObject, "sharpName");
        sharpImg = g_2.e(jsonObject, "sharpImg");
        userImg = g_2.e(jsonObject, "userImg");
        userName = g_2.e(jsonObject, "userName");
    }

    public long getSharpId() {
        return sharpId;
    }

    public String getSharpImg() {
        return sharpImg;
    }

    public String getSharpName() {
        return sharpName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * True only when both ids are zero and every string field is null or empty; a single non-empty
     * name or a non-zero id makes it false.
     */
    public boolean hasNoContent() {
        return sharpId == 0 && userId == 0 && TextUtils.isEmpty(sharpName) && TextUtils.isEmpty(sharpImg)
                && TextUtils.isEmpty(userImg) && TextUtils.isEmpty(userName);
    }

    public void setSharpId(long sharpId) {
        this.sharpId = sharpId;
    }

    public void setSharpImg(String sharpImg) {
        this.sharpImg = sharpImg;
    }

    public void setSharpName(String sharpName) {
        this.sharpName = sharpName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
