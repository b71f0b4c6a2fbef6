package com.caldezo.chat.attachment;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;

public class ChatUserLoveCardAttachment extends CustomAttachment {


    private String nickName;
    private long userId;
    private String userImg;
    private int gender;
    private String age;
    private String location;

    public ChatUserLoveCardAttachment() {
        super(CustomAttachmentType.userLoveCard);
    }

    public String getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getLocation() {
        return location;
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
        // Field names and wire keys differ: age is sent as userAge and location as userCity, and
        // parseData reads those same keys.
        object.put("userAge",getAge());
        object.put("userCity",getLocation());
        return object;
    }

    @Override
    protected void parseData(JSONObject object) {
        // A userId that getLong cannot read is logged and skipped, leaving userId at its prior
        // value, 0 on a fresh instance. The log prints that old value, not the bad input.
        try {
            userId=object.getLong("userId");
        }catch (Exception e){
            Log.e("消息列表 userId=",userId+"");
        }
        nickName=object.getString("nickName");
        // Unlike userId, a missing gender is not caught: unboxing null throws
        // NullPointerException.
        gender=object.getInteger("gender");
        userImg=object.getString("userImg");
        age=object.getString("userAge");
        location=object.getString("userCity");
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLocation(String location) {
        this.location = location;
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
