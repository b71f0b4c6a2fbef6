/*
 * Receives JPush SDK callbacks and passes each one to React Native JavaScript as a device event,
 * turning SDK objects into WritableMaps and sending them through the static reactContext of
 * JPushModule. Tag, alias, check-tag and mobile-number results also go to JPushCallbackHelper
 * before the event is emitted, and the superclass is called last. If the user is logged in, custom
 * messages are parsed as JSON and handled by messageType. Customer-service order messages are
 * stored in the database, advertising messages are added to the front of a list kept in Hawk under
 * "push_ads_msg", and other types post EventBus events or show a popup. When an advertising
 * notification is opened, the matching stored entry is marked read and saved, and its link is
 * opened inside the app or as a web page.
 */
package com.braneria.receiver.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.braneria.MainApplication;
import com.braneria.model.entity.news.JPushCustomerMessage;
import com.braneria.modulebase.entity.ADsPushEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.MessageListenerManager;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.UnreadCountManager;
import com.braneria.modulebase.util.LogUtils;
import com.braneria.utils.UrlSchemeHandler;
import com.braneria.utils.UserSessionUtils;
import com.orhanobut.hawk.Hawk;
import com.valdaren.database.DAOManager;
import com.valdaren.database.entity.CustomerMessageEntity;
import com.valdaren.database.entity.CustomerServiceEntity;
import com.valdaren.database.server.CustomerMessageServer;
import com.valdaren.database.server.CustomerServiceServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JPushModuleReceiver extends JPushMessageReceiver {

    /**
     * Builds the JS payload for a custom message: messageID, content, and an "extras" sub-map only
     * when putExtras can parse the extra JSON.
     */
    private WritableMap buildCustomMessageMap(CustomMessage customMessage) {
        WritableMap map = Arguments.createMap();

        map.putString("messageID", customMessage.messageId);
        map.putString("content", customMessage.message);
        putExtras(customMessage.extra,map);

        return map;
    }

    /**
     * Copies each top-level key of the extras JSON into an "extras" sub-map; getString turns
     * numbers and booleans into text. Null, empty or "{}" input adds no "extras" key. A parse
     * error is logged and swallowed, and extraMap is attached only after the loop finishes, so a
     * failed parse adds nothing partial.
     */
    private void putExtras(String extras, WritableMap map) {
        if (!TextUtils.isEmpty(extras) && !extras.equals("{}")) {
            try {
                WritableMap extraMap = Arguments.createMap();
                JSONObject extraJson = new JSONObject(extras);
                for (Iterator iter = extraJson.keys(); iter.hasNext(); ) {
                    String key = (String) iter.next();
                    String value = extraJson.getString(key);
                    extraMap.putString(key, value);
                }
                map.putMap("extras", extraMap);
            } catch (Throwable e) {
                LogUtils.wtf("convertExtras error:" + e.getMessage());
            }
        }
    }

    /**
     * The action selects the extra fields: 1 adds the tags array, 2 adds the check result and
     * checked tag, 3 adds the alias. Code and sequence are always present, so any other action
     * gives only those two. A null tag set gives an empty array.
     */
    private WritableMap buildTagAliasMap(int action, JPushMessage jPushMessage) {
        WritableMap map = Arguments.createMap();

        Set<String> tags = jPushMessage.getTags();
        WritableArray writableArray = Arguments.createArray();
        if (tags != null) {
            for (String tag : tags){
                writableArray.pushString(tag);
            }
        }

        map.putInt("code", jPushMessage.getErrorCode());
        map.putInt("sequence", jPushMessage.getSequence());
        switch (action) {
            case 1:
                map.putArray("tags", writableArray);
                break;

            case 2:
                map.putBoolean("tagEnable", jPushMessage.getTagCheckStateResult());
                map.putString("tag", jPushMessage.getCheckTag());
                break;

            case 3:
                map.putString("alias", jPushMessage.getAlias());
                break;
        }
        return map;
    }

    /**
     * The event string is what tells arrived, dismissed and opened callbacks apart once they reach
     * JS under the shared NotificationEvent name.
     */
    private WritableMap buildNotificationMap(String event, NotificationMessage notificationMessage) {
        WritableMap map = Arguments.createMap();

        map.putString("notificationEventType", event);
        map.putString("messageID", notificationMessage.msgId);
        map.putString("title", notificationMessage.notificationTitle);
        map.putString("content", notificationMessage.notificationContent);
        putExtras(notificationMessage.notificationExtras, map);

        return map;
    }

    /**
     * 处理客服消息，用于订单通知
     */
    private void handleCustomerMessage(JSONObject customerJson) {
        // A missing messageType, messageDate or resourceType throws JSONException, which is caught
        // below, so no storage, refresh or listener call happens.
        try {
            String messageType = (String) customerJson.get("messageType");
            String messageDate = (String) customerJson.get("messageDate");
            String resourceType = (String) customerJson.get("resourceType");

            LogUtils.trace("客服消息--->" + customerJson.toString());
            // Only resourceType needOrderMessage goes further. Any other value returns before the
            // unread refresh and the listener notifications.
            if (!TextUtils.equals(resourceType,"needOrderMessage")){
                return;
            }

            // Only consultation and requisition are parsed and stored. Other types with
            // needOrderMessage skip storage and the progress update but still refresh the unread
            // count and notify listeners below.
            if (TextUtils.equals(messageType,"consultation")||TextUtils.equals(messageType,"requisition")){
                String resourceJson = customerJson.getString("resource");
                Gson gson = new Gson();

                JPushCustomerMessage customerMessage = gson.fromJson(resourceJson, JPushCustomerMessage.class);
                int serviceType = customerMessage.getServiceType();
                // serviceType 1 saves a customer-service entity with the kid and the message date,
                // then posts sticky event 77. Type 2 saves a customer-message entity whose kid is
                // the session id, with no time set, then posts sticky event 73. Any other value
                // saves nothing but still reaches the progress update.
                if (serviceType==1){
                    //处理在线咨询
                    CustomerServiceServer customerServiceServer = DAOManager.getInstance().getCustomerServiceServer();
                    CustomerServiceEntity customerEntity = new CustomerServiceEntity();
                    customerEntity.setContent(customerMessage.getContent());
                    customerEntity.setKid(customerMessage.getKid());
                    customerEntity.setTime(messageDate);
                    customerServiceServer.insertOrReplaceMessage(customerEntity);
                    // Sticky posting keeps the event for subscribers that register later, for
                    // example a screen opened after the push arrives.
                    EventBus.getDefault().postSticky(new EventMsgEntity<>(77));
                }else if (serviceType==2){
                    //处理在线需求
                    CustomerMessageServer customerMessageServer = DAOManager.getInstance().getCustomerMessageServer();
                    CustomerMessageEntity customerMessageEntity = new CustomerMessageEntity();
                    customerMessageEntity.setContent(customerMessage.getContent());
                    customerMessageEntity.setKid(customerMessage.getSessionId());
                    customerMessageServer.insertOrReplaceMessage(customerMessageEntity);
                    EventBus.getDefault().postSticky(new EventMsgEntity<>(73));

                }

                MainApplication.getInstance().getEventEmitter().sendUpdateProgress();
            }
            UnreadCountManager.getInstance().refreshUnreadCount();
            for (MessageListenerManager.MessageListener listener : MessageListenerManager.getInstance().getListeners(false)) {
                listener.onReceiveMessage();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Depends on JPushModule.reactContext having been set before any SDK callback arrives, because
     * it is dereferenced without a check.
     */
    public void sendEvent(String eventName, WritableMap params) {
        JPushModule.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Order is helper callback, then the TagAliasEvent built with action 3 (alias), then the
     * superclass.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.trace("JPush----->onAliasOperatorResult:" + jPushMessage.toString());
        JPushCallbackHelper.getInstance().onAliasOperatorResult(context,jPushMessage);
        sendEvent("TagAliasEvent", buildTagAliasMap(3, jPushMessage));
        super.onAliasOperatorResult(context, jPushMessage);
    }

    /**
     * Action 2 makes the payload carry tagEnable and tag, the result of a check-tag query.
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.trace("JPush----->onCheckTagOperatorResult:" + jPushMessage.toString());
        JPushCallbackHelper.getInstance().onCheckTagOperatorResult(context,jPushMessage);
        sendEvent("TagAliasEvent", buildTagAliasMap(2, jPushMessage));
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogUtils.trace("JPush----->onCommandResult:" + cmdMessage.toString());
        WritableMap map = Arguments.createMap();
        map.putInt("command",cmdMessage.cmd);
        // commandExtra is sent as the string form of the SDK's extra object, not as a nested map.
        map.putString("commandExtra",cmdMessage.extra.toString());
        map.putString("commandMessage", cmdMessage.msg);
        map.putInt("commandResult",cmdMessage.errorCode);
        sendEvent("CommandEvent", map);
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        LogUtils.trace("JPush----->onConnected state:" + connected);
        WritableMap map = Arguments.createMap();
        map.putBoolean("connectEnable",connected);
        sendEvent("ConnectEvent", map);
        super.onConnected(context, connected);
    }

    /**
     * The JS event is sent for every custom message before the login check, so JS receives it even
     * when logged out; only the native handling below needs a login.
     */
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        sendEvent("CustomMessageEvent", buildCustomMessageMap(customMessage));
        LogUtils.trace("JPush----->onMessage--->" + customMessage.toString());

        //未登录时不再处理自定义消息
        if (!LoginNavigator.isLoggedIn()){
            return;
        }

        try {
            JSONObject messageJSON = new JSONObject(customMessage.message);
            // A message body that is not JSON throws here and is caught at the end; JSON without
            // messageType is ignored on the native side.
            if (!messageJSON.has("messageType")){
                return;
            }
            //处理客服消息
            handleCustomerMessage(messageJSON);
            // handleCustomerMessage runs for every typed message and filters by resourceType
            // itself. The type checks below are separate ifs on one value, so at most one of them
            // matches.
            String mType = (String) messageJSON.get("messageType");
            if (TextUtils.equals("tag_advert", mType)) {
                // Hawk may have nothing stored for this key yet, so null becomes an empty list.
                // The new entry goes in at index 0, keeping the list newest first, and the whole
                // list is written back.
                List<ADsPushEntity> adsPushEntities = Hawk.get("push_ads_msg");
                if (adsPushEntities == null) {
                    adsPushEntities = new ArrayList<>();
                }

                // resource holds a JSON string inside the message, so it is parsed a second time;
                // the link is read from its "tags" field. Any missing field throws before the list
                // is saved.
                JSONObject resource = new JSONObject(messageJSON.getString("resource"));
                String title = resource.getString("title");
                String link = resource.getString("tags");
                String content = resource.getString("content");
                String time = messageJSON.getString("messageDate");
                ADsPushEntity adsPushEntity = new ADsPushEntity(messageJSON.getString("messageId"),title,content,link,time,true);
                adsPushEntities.add(0,adsPushEntity);
                Hawk.put("push_ads_msg",adsPushEntities);
                UnreadCountManager.getInstance().refreshUnreadCount();
                for (MessageListenerManager.MessageListener listener : MessageListenerManager.getInstance().getListeners(false)) {
                    listener.onReceiveMessage();
                }
            }



            if (TextUtils.equals("add_friend", mType)) {
                // All sticky events are cleared before event 17 is posted, so earlier sticky ones
                // such as 77 or 73 are dropped as well.
                EventBus.getDefault().removeAllStickyEvents();
                EventBus.getDefault().postSticky(new EventMsgEntity<>(17));
            }


            if (TextUtils.equals("role_change", mType)) {

                // Parses the original message text again instead of reusing messageJSON, then
                // passes resource's content to the popup together with 10000.
                JSONObject orderObject = new JSONObject(new JSONObject(customMessage.message).get("resource").toString());
                UserSessionUtils.showLevelUpPopup(10000, orderObject.get("content").toString());
            }


            if (TextUtils.equals("blind_date_order", mType)) {
                EventBus.getDefault().removeAllStickyEvents();
                EventBus.getDefault().postSticky(new EventMsgEntity<>(26));
            }
            // 绑定用户
            if (TextUtils.equals("bind_user", mType)) {
                // A plain post, not sticky, so only subscribers registered at this moment receive
                // event 94.
                EventBus.getDefault().post(new EventMsgEntity<>(94));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload carries only the error code and sequence, with no action-specific fields, unlike
     * TagAliasEvent.
     */
    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.trace("JPush----->onMobileNumberOperatorResult:" + jPushMessage.toString());
        JPushCallbackHelper.getInstance().onMobileNumberOperatorResult(context,jPushMessage);
        WritableMap map = Arguments.createMap();
        map.putInt("code",jPushMessage.getErrorCode());
        map.putInt("sequence", jPushMessage.getSequence());
        sendEvent("MobileNumberEvent", map);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        LogUtils.trace("JPush----->onNotifyMessageArrived:" + notificationMessage.toString());
        sendEvent("NotificationEvent", buildNotificationMap("notificationArrived", notificationMessage));
        super.onNotifyMessageArrived(context, notificationMessage);

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        LogUtils.trace("JPush----->onNotifyMessageDismiss:" + notificationMessage.toString());
        sendEvent("NotificationEvent", buildNotificationMap("notificationDismissed", notificationMessage));
        super.onNotifyMessageDismiss(context, notificationMessage);
    }

    /**
     * Opened notifications are the only ones with native handling after the JS event. The extras
     * must hold a "message" string containing JSON with messageType tag_advert and a messageId;
     * any other shape returns quietly.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        LogUtils.trace("JPush----->onNotifyMessageOpened:" + notificationMessage.toString());
        sendEvent("NotificationEvent", buildNotificationMap("notificationOpened", notificationMessage));
        super.onNotifyMessageOpened(context, notificationMessage);

        List<ADsPushEntity> adsPushEntities;
        ADsPushEntity adsPushEntity;
        try{

            String notificationExtras = notificationMessage.notificationExtras;
            if (TextUtils.isEmpty(notificationExtras)) {
                return;
            }
            JSONObject notificationJson = new JSONObject(notificationExtras);
            if (!notificationJson.has("message")){
               return;
            }

            JSONObject messageJSON = new JSONObject(notificationJson.getString("message"));
            if (!messageJSON.has("messageType")){
                return;
            }

            String mType = (String) messageJSON.get("messageType");
            if (!TextUtils.equals("tag_advert", mType)) {
                return;
            }

            //点击消息以后，从本地缓存找到对应消息并置为已读
            String mid = messageJSON.getString("messageId");
            adsPushEntities = Hawk.get("push_ads_msg");
            if (adsPushEntities == null) {
                adsPushEntities = new ArrayList<>();
            }
            adsPushEntity = null;
            // Every entry with this mid is marked read, not just the first, and the last match is
            // the one whose link is opened. Objects.equals also allows null ids.
            for (ADsPushEntity entity: adsPushEntities) {
                if (Objects.equals(entity.getMid(), mid)){
                    adsPushEntity = entity;
                    entity.setUnread(false);
                }
            }

            // With no stored match, nothing is saved, opened or tracked.
            if (adsPushEntity==null){
                return;
            }
        }catch (JSONException e){
            e.printStackTrace();
            return;
        }

        // Runs only after a match. The list is saved first, so the read state is kept even if
        // navigation fails later, since any exception here is swallowed.
        try {
            Hawk.put("push_ads_msg",adsPushEntities);
            if (adsPushEntity.getLink().startsWith("braneria://")){
                UrlSchemeHandler.handleSchemeUrl(context, adsPushEntity.getLink());
            }else {
                RouterNavigator.openWebUrlWithTitle(context, adsPushEntity.getLink(),adsPushEntity.getTitle());
            }
            // Refreshed after the save so the unread count reflects the entry just marked read.
            UnreadCountManager.getInstance().refreshUnreadCount();
            for (MessageListenerManager.MessageListener listener : MessageListenerManager.getInstance().getListeners(false)) {
                listener.onReceiveMessage();
            }
            // Records the click with the opened link as the "$push_Click" property.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("$push_Click", adsPushEntity.getLink());
            GrowingTracker.trackEventWithData("pushClick",jsonObject);
        }catch (Exception e){

        }
    }

    @Override
    public void onRegister(Context context, String s) {
        // Only logs the registration id before passing it to the superclass; nothing is sent to
        // JS.
        LogUtils.trace("JPush----->onRegister:" + s);
        super.onRegister(context, s);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtils.trace("JPush----->onTagOperatorResult:" + jPushMessage.toString());
        JPushCallbackHelper.getInstance().onTagOperatorResult(context,jPushMessage);
        // Action 1 makes the payload carry the resulting tags array.
        sendEvent("TagAliasEvent", buildTagAliasMap(1, jPushMessage));
        super.onTagOperatorResult(context, jPushMessage);
    }

}
