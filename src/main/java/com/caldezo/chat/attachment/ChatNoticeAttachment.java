package com.caldezo.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class ChatNoticeAttachment extends CustomAttachment {


    private String msgContent;
    /**
     * Shadows the inherited msgType: this one travels inside the payload, while getType() and
     * toJson still use the NOTICE tag.
     */
    private String msgType;
    private int doFlag;


    public ChatNoticeAttachment() {
        super(CustomAttachmentType.notice);
    }

    public int getDoFlag() {
        return doFlag;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgType() {
        return msgType;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object=new JSONObject();
        object.put("msgContent",getMsgContent());
        object.put("msgType",getMsgType());
        object.put("doFlag",getDoFlag());
        return object;
    }

    @Override
    protected void parseData(JSONObject object) {
        msgContent=object.getString("msgContent");
        msgType=object.getString("msgType");
        // Unboxed from getInteger; a missing doFlag throws NullPointerException.
        doFlag=object.getInteger("doFlag");
    }

    public void setDoFlag(int doFlag) {
        this.doFlag = doFlag;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
