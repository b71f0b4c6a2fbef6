package com.braneria.ui.matchmakerrequirement;

import com.braneria.api.BraneriaApiService;
import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.matchmaker.MatchMakerParam;
import com.braneria.modulebase.entity.ResponseEntity;
import com.valdaren.network.http.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The custom-matchmaker steps' calls, each on the app's endpoint that its parameters and answer
 * show.
 */
class ApiService {
    private ApiService() {
    }

    private static BraneriaApiService api() {
        return HttpClient.INSTANCE.getClient().createService(BraneriaApiService.class);
    }

    /** The charge items of a channel (channelType). */
    static Observable<ResponseEntity<List<ChargeItemEntity>>> getChargeInfoList(Map<String, Object> params) {
        return api().getChargeInfoList(params);
    }

    /** The user's custom blind-date order. */
    static Observable<ResponseEntity<Boolean>> getCustomBlindDateOrder() {
        return api().getCustomBlindDateOrder(new HashMap<>());
    }

    /** The requirement (matchmaker and the wanted person) as a blind-date chance order. */
    static Observable<ResponseEntity<CreatePayOrderEntity>> createBlindDateChanceOrder(MatchMakerParam params) {
        return api().createBlindDateChanceOrder(params);
    }

    /** A pay order for a charge item (payChannel, productId). */
    static Observable<ResponseEntity<CreatePayOrderEntity>> createRechargeBraneriaOrder(Map<String, Object> params) {
        return api().createRechargeBraneriaOrder(params);
    }

    /** The phone the matchmaker is to call for an order (orderNo, userPhone). */
    static Observable<ResponseEntity<Boolean>> setOrderPhone(Map<String, Object> params) {
        return api().setOrderPhone(params);
    }
}
