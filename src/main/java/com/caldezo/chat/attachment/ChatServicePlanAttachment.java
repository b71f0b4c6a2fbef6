package com.caldezo.chat.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * Payload keys are serverId, title and date; parseData must read the same names packData writes.
 */
public class ChatServicePlanAttachment extends CustomAttachment {

    private long serverId;
    private String title;
    private String date;


    public ChatServicePlanAttachment() {
        super(CustomAttachmentType.servicePlan);
    }

    public String getDate() {
        return date;
    }

    public long getServerId() {
        return serverId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object=new JSONObject();
        object.put("serverId",getServerId());
        object.put("title",getTitle());
        object.put("date",getDate());
        return object;
    }

    /**
     * Unboxing a null Long throws NullPointerException if serverId is absent; title and date
     * simply become null.
     */
    @Override
    protected void parseData(JSONObject object) {
        serverId=object.getLong("serverId");
        title=object.getString("title");
        date=object.getString("date");
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
