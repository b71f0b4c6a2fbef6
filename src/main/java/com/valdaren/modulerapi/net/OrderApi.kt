package com.valdaren.modulerapi.net

import com.braneria.modulebase.entity.ResponseEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface OrderApi {
    /**
     * Whether the signed-in user and userId are joined by an order; chat with a contact is only
     * allowed while they are.
     */
    @GET("platform-wallet/v1.5/pt/blind-date-orders/action/check-order-relation")
    fun checkOrderRelation(@Query("userId") userId: Long): Observable<ResponseEntity<Boolean>>
}
