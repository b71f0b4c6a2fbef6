package com.braneria.im.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braneria.constant.CustomMsgTypeEnum;
import com.braneria.model.entity.live.HelpApplyEventEntity;
import com.braneria.model.entity.live.TimerEntity;
import com.braneria.model.entity.main.PhoneEvaluationEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.log.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义消息分发：IM、聊天室和直播长连接（cmd 4000）收到的自定义消息是 JSON，toType 为 {@link CustomMsgTypeEnum}
 * 的类型，按类型转成实体后用 EventBus 发给对应页面。
 */
public class CustomMessageDispatcher {

    public static void doAction(String attachStr) {
        if (TextUtils.isEmpty(attachStr)) {
            return;
        }
        JsonObject json;
        try {
            json = JsonParser.parseString(attachStr).getAsJsonObject();
        } catch (RuntimeException e) {
            LogUtil.info("自定义消息不是 JSON：" + attachStr);
            return;
        }
        if (!json.has("toType")) {
            return;
        }
        int toType = json.get("toType").getAsInt();
        Gson gson = new Gson();
        if (toType == CustomMsgTypeEnum.PHONE_EVALUATION.getType()) {
            // 电联测评：主页面弹出接听评价
            EventBus.getDefault().post(new EventMsgEntity<>(52, gson.fromJson(json, PhoneEvaluationEntity.class)));
        } else if (toType == CustomMsgTypeEnum.HELP_APPLY.getType()) {
            // 申请助攻：直播间显示申请
            EventBus.getDefault().post(new EventMsgEntity<>(55, gson.fromJson(json, HelpApplyEventEntity.class)));
        } else if (toType == CustomMsgTypeEnum.TIMMER.getType()) {
            // 计时器更新
            EventBus.getDefault().post(new EventMsgEntity<>(43, gson.fromJson(json, TimerEntity.class)));
        } else {
            LogUtil.printObject("自定义消息未处理的类型：" + toType);
        }
    }
}
