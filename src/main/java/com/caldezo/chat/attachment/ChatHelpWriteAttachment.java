package com.caldezo.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class ChatHelpWriteAttachment extends CustomAttachment {

    private String msgContent;
    //需求单Kid
    private long userRequisitionKid;

    public ChatHelpWriteAttachment() {
        super(CustomAttachmentType.helpWrite);
    }

    public String getMsgContent() {
        return msgContent;
    }

    public long getUserRequisitionKid() {
        return userRequisitionKid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object=new JSONObject();
        object.put("userRequisitionKid",getUserRequisitionKid());
        object.put("msgContent",getMsgContent());
        return object;
    }

    /**
     * Keys must match those written in packData. A missing userRequisitionKid makes getLong return
     * null, and unboxing that into the long field throws NullPointerException.
     */
    @Override
    protected void parseData(JSONObject object) {
        msgContent=object.getString("msgContent");
        userRequisitionKid=object.getLong("userRequisitionKid");
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setUserRequisitionKid(long userRequisitionKid) {
        this.userRequisitionKid = userRequisitionKid;
    }
}
