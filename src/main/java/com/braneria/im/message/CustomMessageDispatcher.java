/*
 * Turns custom-message JSON text into EventBus events. Both entry points share the same parse
 * step, read the integer toType and post an EventMsgEntity whose number code tells subscribers
 * which case it is. The data is an entity built by Gson, a string or null. doAction knows only two
 * types and drops the rest silently, while dispatch covers the room cases and logs any type it
 * does not know. No state is kept between calls.
 */
package com.braneria.im.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braneria.constant.CustomMsgTypeEnum;
import com.braneria.model.entity.live.HelpApplyEventEntity;
import com.braneria.model.entity.live.LiveShowActivityEntity;
import com.braneria.model.entity.live.PillowTalkBeginEntity;
import com.braneria.model.entity.live.RoomGiftEntity;
import com.braneria.model.entity.live.TimerEntity;
import com.braneria.model.entity.main.PhoneEvaluationEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义消息分发：IM、聊天室和直播长连接（cmd 4000）收到的自定义消息是 JSON，toType 为 {@link CustomMsgTypeEnum}
 * 的类型，按类型转成实体后用 EventBus 发给对应页面。主页面收到的（IM 与长连接）走 {@link #doAction}：上麦邀请、电联测评；
 * 直播间收到的（聊天室与长连接）走 {@link #dispatch}：下麦、关闭、礼物、提醒、助攻、悄悄话、牵手结果、计时。
 */
public class CustomMessageDispatcher {

    /** 主页面的消息：上麦邀请、电联测评 */
    public static void doAction(String attachStr) {
        JsonObject json = parse(attachStr);
        if (json == null) {
            return;
        }
        // parse only makes sure toType exists; a value that is not a number makes getAsInt throw
        // here, and nothing catches it.
        int toType = json.get("toType").getAsInt();
        // The whole JSON object, toType included, is mapped onto the entity; Gson skips fields the
        // entity does not have.
        Gson gson = new Gson();
        // A type that matches neither branch posts nothing and writes no log.
        if (toType == CustomMsgTypeEnum.ON.getType()) {
            // 上麦邀请：主页面排队弹出邀请
            post(51, gson.fromJson(json, LiveShowActivityEntity.class));
        } else if (toType == CustomMsgTypeEnum.PHONE_EVALUATION.getType()) {
            // 电联测评：主页面弹出接听评价
            post(52, gson.fromJson(json, PhoneEvaluationEntity.class));
        }
    }

    /** 直播间的消息 */
    public static void dispatch(String attachStr) {
        JsonObject json = parse(attachStr);
        if (json == null) {
            return;
        }
        int toType = json.get("toType").getAsInt();
        Gson gson = new Gson();
        if (toType == CustomMsgTypeEnum.ROLE_DOWN_ROOM.getType()) {
            // 主持人让自己下麦
            post(4, null);
        } else if (toType == CustomMsgTypeEnum.CLOSE_ROOM.getType()) {
            // 主持人关闭了视频相亲屋
            post(5, null);
        } else if (toType == CustomMsgTypeEnum.SEND_GIFT.getType()) {
            post(7, gson.fromJson(json, RoomGiftEntity.class));
        } else if (toType == CustomMsgTypeEnum.SUPER_TUBE_REMIND.getType()) {
            // 超管提醒：横幅
            post(10, json.has("msg") ? json.get("msg").getAsString() : "");
        } else if (toType == CustomMsgTypeEnum.SUPER_CLOSE.getType()) {
            post(15, null);
        } else if (toType == CustomMsgTypeEnum.SUCCESS_ON_ROOM.getType()
                || toType == CustomMsgTypeEnum.FAIL_ON_ROOM.getType()) {
            // 有人上麦或下麦：重新读取房间信息
            post(60, null);
        } else if (toType == CustomMsgTypeEnum.HELP_APPLY.getType()) {
            // 申请助攻：直播间显示申请
            post(55, gson.fromJson(json, HelpApplyEventEntity.class));
        } else if (toType == CustomMsgTypeEnum.HELP_SUBMIT.getType()) {
            // 亲友团助攻开始
            post(56, null);
        } else if (toType == CustomMsgTypeEnum.HELP_CLOSE.getType()) {
            post(57, null);
        } else if (toType == CustomMsgTypeEnum.PILLOW_TALK_BEGIN.getType()) {
            post(58, gson.fromJson(json, PillowTalkBeginEntity.class));
        } else if (toType == CustomMsgTypeEnum.PILLOW_TALK_END.getType()) {
            post(59, null);
        } else if (toType == CustomMsgTypeEnum.HOLD_HANDS_SUCCESS.getType()) {
            // Uses the same entity class as the mic invitation in doAction, so subscribers can
            // only tell the two apart by code 35.
            post(35, gson.fromJson(json, LiveShowActivityEntity.class));
        } else if (toType == CustomMsgTypeEnum.HOLD_HANDS_FAIL.getType()) {
            post(41, null);
        } else if (toType == CustomMsgTypeEnum.TIMMER.getType()) {
            // 计时器更新
            post(43, gson.fromJson(json, TimerEntity.class));
        } else {
            // Unknown types are only logged; no event is posted for them.
            LogUtil.printObject("自定义消息未处理的类型：" + toType);
        }
    }

    /**
     * Returns null for null or empty text, for text that is not a JSON object, and for an object
     * without toType. For example, "[1]" parses but is not an object, so getAsJsonObject throws
     * and the catch returns null.
     */
    private static JsonObject parse(String attachStr) {
        if (TextUtils.isEmpty(attachStr)) {
            return null;
        }
        JsonObject json;
        try {
            json = JsonParser.parseString(attachStr).getAsJsonObject();
        } catch (RuntimeException e) {
            LogUtil.info("自定义消息不是 JSON：" + attachStr);
            return null;
        }
        return json.has("toType") ? json : null;
    }

    /**
     * Code-only signals pass null as data.
     */
    private static void post(int code, Object data) {
        EventBus.getDefault().post(new EventMsgEntity<>(code, data));
    }
}
