package com.valdaren.modulerapi.factory

import com.braneria.modulebase.entity.ResponseEntity
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The service-plan requests of the chat.
 */
interface ServiceApi {
    /**
     * Whether the plan a chat message points at is still the current one (false once it has been
     * updated since the message was sent).
     */
    @GET("braneria-user/v1.5/pt/love-service-plans/action/check-status")
    fun checkPlanStatus(@Query("serviceId") serviceId: Long, @Query("kid") kid: Long): Observable<ResponseEntity<Boolean>>
}
