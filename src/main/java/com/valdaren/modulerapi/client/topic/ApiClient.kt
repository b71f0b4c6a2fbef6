package com.valdaren.modulerapi.client.topic

import com.braneria.api.BraneriaApiService
import com.valdaren.network.http.HttpClient

/**
 * The service topic (special) pages are fetched from: the app's BraneriaApiService on the shared
 * HttpClient.
 */
object ApiClient {
    fun topicService(): BraneriaApiService = HttpClient.client.createService(BraneriaApiService::class.java)
}
