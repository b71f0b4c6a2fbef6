package com.valdaren.modulerapi.api.factory

import com.braneria.api.BraneriaApiService
import com.valdaren.network.http.HttpClient

/**
 * The service the home feed is fetched from: the app's BraneriaApiService on the shared HttpClient.
 */
object ApiFactory {
    fun homeFeedApi(): BraneriaApiService = HttpClient.client.createService(BraneriaApiService::class.java)
}
