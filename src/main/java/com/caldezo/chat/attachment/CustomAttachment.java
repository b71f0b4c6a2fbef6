package com.caldezo.chat.attachment;

import com.alibaba.fastjson.JSONObject;
import com.caldezo.chat.chatMsgParser.CustomAttachParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    protected String msgType;


    /**
     * Package-private, so only subclasses in this package can set the type tag.
     */
    CustomAttachment(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Null data is ignored, leaving every field at its default.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * The boolean argument is unused; output is the type tag plus packData's object, combined by
     * CustomAttachParser.
     */
    @Override
    public String toJson(boolean b) {
        return CustomAttachParser.packData(msgType, packData());
    }

    protected abstract JSONObject packData();

    protected abstract void parseData(JSONObject data);

    public String getType() {
        return msgType;
    }
}
