/*
 * Gives JavaScript counts of stored customer messages, read through the shared DAOManager servers
 * and resolved as strings. Each call queries synchronously and resolves at once, and the module
 * keeps no state of its own.
 */
package com.braneria.react.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.valdaren.database.DAOManager;
import com.valdaren.database.entity.CustomerMessageEntity;
import com.valdaren.database.server.CustomerMessageServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客服消息
 */
public class CustomerMessageModule extends ReactContextBaseJavaModule {
    public CustomerMessageModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript must use this name, not the class name, to reach these methods.
        return "ProgressNotificationModule";
    }

    @ReactMethod
    public void checkHasMessageByKid(String overtime, Promise promise) {
        // The result adds the sizes of the customer-service list and the customer-message list, so
        // 2 and 3 stored rows resolve as the string "5".
        List<?> listSer = DAOManager.getInstance().getCustomerServiceServer().queryMessageList();
        List<?> listMsg = DAOManager.getInstance().getCustomerMessageServer().queryMessageList();
        int size = listSer.size() + listMsg.size();
        promise.resolve(size + "");
    }

    @ReactMethod
    public void checkHasMessageByType(String type, Promise promise) {
        if (TextUtils.isEmpty(type)) {
            promise.reject("E_INVALID_TYPE", "type is null or empty");
            return;
        }
        CustomerMessageServer messageServer = DAOManager.getInstance().getCustomerMessageServer();
        // Each count is queried separately for type 1, 2 and 3, and List.toString joins them, so
        // counts 4, 0 and 1 resolve as the string "[4, 0, 1]".
        int system = messageServer.checkHasMessageByTypeSize(1);
        int buy = messageServer.checkHasMessageByTypeSize(2);
        int comment = messageServer.checkHasMessageByTypeSize(3);
        List<String> result = new ArrayList<>();
        result.add(String.valueOf(system));
        result.add(String.valueOf(buy));
        result.add(String.valueOf(comment));
        promise.resolve(result.toString());
    }

    /**
     * Counts distinct kids among the given entities that have at least one type-1 message. The map
     * works as a set, so matching entities with kids 7, 7 and 9 give 2.
     */
    private int getStatusByKidSize(List<CustomerMessageEntity> result, CustomerMessageServer messageServer) {
        Map<Long, Long> map = new HashMap<>();
        for (int i = 0; i < result.size(); i++) {
            CustomerMessageEntity messageEntity = result.get(i);
            List<CustomerMessageEntity> list = messageServer.checkHasMessageByTypeAndKid(1, messageEntity.kid);
            if (list != null && list.size() > 0) {
                map.put(messageEntity.kid, messageEntity.kid);
            }
        }
        return map.size();
    }
}
