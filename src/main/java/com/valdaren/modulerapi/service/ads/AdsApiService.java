/*
 * Declares the Retrofit GET for one platform advertisement's details, selected by the type query
 * value, returned as the answer envelope inside an Observable.
 */
package com.valdaren.modulerapi.service.ads;

import com.braneria.modulebase.entity.ADsDetailEntity;
import com.braneria.modulebase.entity.ResponseEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 平台广告：type 1 是首页弹窗广告，2 是启动页广告
 */
public interface AdsApiService {

    @GET("braneria-user/v1.4/pb/advertisements/action/detail")
    Observable<ResponseEntity<ADsDetailEntity>> getAdsDetail(@Query("type") int type);
}
