package com.caldezo.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class ChatMarriageAttachment extends CustomAttachment {

    private long userId;
    private String userImg;
    private String userName;

    public ChatMarriageAttachment() {
        super(CustomAttachmentType.marriageGuest);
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
     * No msgType key is written here, yet parseData reads one.
     */
    @Override
    protected JSONObject packData() {
        JSONObject object=new JSONObject();
        object.put("userId",getUserId());
        object.put("userName",getUserName());
        object.put("userImg",getUserImg());
        return object;
    }

    /**
     * A missing userId throws NullPointerException when the null Long is unboxed; missing strings
     * just become null.
     */
    @Override
    protected void parseData(JSONObject object) {
        userId=object.getLong("userId");
        userName=object.getString("userName");
        userImg=object.getString("userImg");
        // Replaces the type tag set by the constructor with the payload's own msgType; if the
        // payload lacks that key, getType() then returns null.
        msgType=object.getString("msgType");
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
