package com.caldezo.chat.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * The type tag alone carries this message; the payload object is always empty.
 */
public class ChatBoughtPlanAttachment extends CustomAttachment {

    public ChatBoughtPlanAttachment() {
        super(CustomAttachmentType.boughtPlan);
    }

    @Override
    protected JSONObject packData() {
        return new JSONObject();
    }

    /**
     * There is nothing to read, so any payload fields are ignored.
     */
    @Override
    protected void parseData(JSONObject object) {

    }

}
