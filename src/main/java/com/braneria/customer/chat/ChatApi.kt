/*
 * Declares the Retrofit endpoints that ChatMessageRepository calls. They form two parallel
 * families of paged message queries and message creation, one under cooperation-im-record-msgs and
 * one under love-customer-service-record, plus a questionnaire lookup. Each call returns an RxJava
 * Observable that wraps a ResponseEntity.
 */
package com.braneria.customer.chat

import com.caldezo.chat.model.ChatMessageModel
import com.caldezo.chat.model.ChatMessageWrap
import com.caldezo.chat.model.FindQuestionnaireDemand
import com.braneria.modulebase.entity.ResponseEntity
import io.reactivex.Observable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * The paging calls take their parameters only through the QueryMap, so the caller must supply the
 * keys the server expects. The repository adds merchantId to this map before calling the
 * cooperation endpoints.
 */
interface ChatApi {

    /**
     * 需求咨询-历史消息
     */
    @GET("braneria-user/v1.5/pt/cooperation-im-record-msgs/action/page-history-msg")
    fun getHistoryMsgPage(@QueryMap params: HashMap<String, Any>): Observable<ResponseEntity<ChatMessageWrap>>

    /**
     * 需求咨询-更多消息/新消息
     */
    @GET("braneria-user/v1.5/pt/cooperation-im-record-msgs/action/page-msg")
    fun getMsgPage(@QueryMap params: HashMap<String, Any>): Observable<ResponseEntity<ChatMessageWrap>>

    /**
     * 需求咨询-查找需求表查询信息
     */
    @GET("braneria-user/v1.5/pt/love-service-plan-record-msgs/action/page-msg-list")
    fun getQuestionnaireDemand(): Observable<ResponseEntity<FindQuestionnaireDemand>>

    /**
     * 需求咨询-创建记录
     */
    @POST("braneria-user/v1.5/pt/cooperation-im-record-msgs/action/send-msg")
    fun sendMsg(@Body model: ChatMessageModel): Observable<ResponseEntity<Long>>

    /**
     * 历史记录
     */
    @GET("braneria-user/v1.5/pt/love-customer-service-record/action/page-history")
    fun getHistoryRecordPage(@QueryMap params: HashMap<String, Any>): Observable<ResponseEntity<ChatMessageWrap>>


    /**
     * 查看最新聊天记录
     */
    @GET("braneria-user/v1.5/pt/love-customer-service-record/action/page-new")
    fun getNewRecordPage(@QueryMap params: HashMap<String, Any>): Observable<ResponseEntity<ChatMessageWrap>>

    /**
     * 创建消息记录
     */
    @POST("braneria-user/v1.5/pt/love-customer-service-record/action/create")
    fun createRecord(@Body model: ChatMessageModel): Observable<ResponseEntity<Long>>


}
