package com.valdaren.modulerapi.api.client

import com.caldezo.chat.viewholder.ApiService
import com.valdaren.network.http.HttpClient

/**
 * The chat card requests (notices, user cards) on the shared HttpClient.
 */
object ApiClient {
    @JvmStatic
    fun getChatService(): ApiService = HttpClient.client.createService(ApiService::class.java)
}
