package com.caldezo.chat.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Same payload keys as ChatTutorAttachment; only the type tag tells the two apart.
 */
public class ChatMemberAttachment extends CustomAttachment {


    private long userId;

    private String nickName;
    private int gender;
    private String userImg;

    public ChatMemberAttachment() {
        super(CustomAttachmentType.member);
    }

    public int getGender() {
        return gender;
    }

    public String getNickName() {
        return nickName;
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
        object.put("userId",getUserId());
        object.put("nickName",getNickName());
        object.put("gender",getGender());
        object.put("userImg",getUserImg());
        return object;
    }

    /**
     * Keys must match packData. userId and gender are unboxed from getLong and getInteger, so a
     * missing key throws NullPointerException rather than leaving 0.
     */
    @Override
    protected void parseData(JSONObject object) {
        userId=object.getLong("userId");
        nickName=object.getString("nickName");
        gender=object.getInteger("gender");
        userImg=object.getString("userImg");
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
