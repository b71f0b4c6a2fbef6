package com.caldezo.chat.attachment;

import com.alibaba.fastjson.JSONObject;

public class ChatRequisitionCardAttachment extends CustomAttachment {


    private long requisitionId;
    /**
     * Carried as text both ways; no date parsing happens here.
     */
    private String createDate;

    public ChatRequisitionCardAttachment() {
        super(CustomAttachmentType.requisitionCard);
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getRequisitionId() {
        return requisitionId;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object=new JSONObject();
        object.put("requisitionId",getRequisitionId());
        object.put("createDate",getCreateDate());
        return object;
    }

    /**
     * A missing requisitionId throws NullPointerException when the null Long is unboxed; a missing
     * createDate just leaves null.
     */
    @Override
    protected void parseData(JSONObject object) {
        requisitionId=object.getLong("requisitionId");
        createDate=object.getString("createDate");
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setRequisitionId(long requisitionId) {
        this.requisitionId = requisitionId;
    }
}
