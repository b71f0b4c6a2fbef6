/*
 * Turns the JSON string stored as a custom message's attachment into one of ten attachment types,
 * and builds such strings. packData stamps a type name into a JSON object under "msgType". parse
 * reads that name back, creates the matching attachment subclass and passes it the whole object
 * through fromJson. A type name with no case produces no attachment.
 */
package com.caldezo.chat.chatMsgParser;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.caldezo.chat.attachment.ChatBoughtPlanAttachment;
import com.caldezo.chat.attachment.ChatHelpWriteAttachment;
import com.caldezo.chat.attachment.ChatMarriageAttachment;
import com.caldezo.chat.attachment.ChatMemberAttachment;
import com.caldezo.chat.attachment.ChatNoticeAttachment;
import com.caldezo.chat.attachment.ChatRequisitionCardAttachment;
import com.caldezo.chat.attachment.ChatServicePlanAttachment;
import com.caldezo.chat.attachment.ChatTutorAttachment;
import com.caldezo.chat.attachment.ChatUserCardAttachment;
import com.caldezo.chat.attachment.ChatUserLoveCardAttachment;
import com.caldezo.chat.attachment.CustomAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "msgType";
    private static final String KEY_DATA = "data";

    /**
     * Changes the caller's JSONObject in place, adding or overwriting its "msgType" key before
     * serialising. For example, type "NOTICE" with {"title":"x"} returns a string holding both
     * "title" and "msgType":"NOTICE". A null object gives an empty string instead of JSON.
     */
    public static String packData(String type, JSONObject data) {
        if (data != null) {
            data.put(KEY_TYPE, type);
            return data.toJSONString();
        } else {
            return "";
        }
    }

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        // Any failure returns null rather than throwing: bad JSON, a null object, or a missing
        // "msgType" (a switch on a null string throws). If fromJson throws, the error is logged and
        // null is returned instead of a partly filled attachment.
        try {
            JSONObject object = JSON.parseObject(json);
            String type = object.getString(KEY_TYPE);
            // These names must match the strings passed to packData as the type. Any other value,
            // including a differently cased one such as "notice", falls to default and leaves
            // attachment null.
            switch (type) {
                case "MEMBER":
                    attachment = new ChatMemberAttachment();
                    break;
                case "TUTOR":
                    attachment = new ChatTutorAttachment();
                    break;
                case "NOTICE":
                    attachment = new ChatNoticeAttachment();
                    break;
                case "SERVICEPLAN":
                    attachment = new ChatServicePlanAttachment();
                    break;
                case "MARRIAGE_GUEST":
                    attachment = new ChatMarriageAttachment();
                    break;
                case "HELP-WRITE":
                    attachment = new ChatHelpWriteAttachment();
                    break;
                case "BOUGHT-PLAN":
                    attachment = new ChatBoughtPlanAttachment();
                    break;
                case "USER_CARD":
                    attachment = new ChatUserCardAttachment();
                    break;
                case "REQUISITION_CARD":
                    attachment = new ChatRequisitionCardAttachment();
                    break;
                case "REQUISITION_USER_CARD":
                    attachment = new ChatUserLoveCardAttachment();
                    break;
                default:
                    break;
            }
            // Skips fromJson when no case matched, so unknown types return null rather than an
            // empty attachment.
            if (attachment != null) {
                attachment.fromJson(object);
            }
        } catch (Exception e) {
            Log.e("CustomAttachParser", "failed to parse custom attachment", e);
            attachment = null;
        }
        return attachment;
    }
}
