package com.caldezo.chat.viewholder

import com.braneria.modulebase.entity.ResponseEntity

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Entries in params are sent as URL query parameters; the response carries a Boolean result.
 */
interface ApiService {
    @GET("braneria-user/v1.5/pt/love-customer-service-record/action/dispose")
    fun updateNoticeState(@QueryMap params: Map<String, Any>): Observable<ResponseEntity<Boolean>>

    /**
     * Likes (star true) or passes on (star false) the user card of a chat message.
     */
    @GET("braneria-user/v1.5/pt/love-customer-service-record/action/star-user-card")
    fun updateUserCardState(@QueryMap params: Map<String, Any>): Observable<ResponseEntity<Boolean>>
}
