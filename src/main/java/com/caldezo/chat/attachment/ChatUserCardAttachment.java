package com.caldezo.chat.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * No range check on status; any int passes through both ways unchanged.
 */
public class ChatUserCardAttachment extends CustomAttachment {


    private String nickName;
    private long userId;
    private String userImg;
    private int status;

    public ChatUserCardAttachment() {
        super(CustomAttachmentType.userCard);
    }

    public String getNickName() {
        return nickName;
    }

    public int getStatus() {
        return status;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object=new JSONObject();
        object.put("nickName",getNickName());
        object.put("userId",getUserId());
        object.put("userImg",getUserImg());
        object.put("status",getStatus());
        return object;
    }

    /**
     * Keys must match packData. userId and status are unboxed from getLong and getInteger, so
     * either key missing throws NullPointerException.
     */
    @Override
    protected void parseData(JSONObject object) {
        nickName=object.getString("nickName");
        userId=object.getLong("userId");
        userImg=object.getString("userImg");
        status=object.getInteger("status");
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
