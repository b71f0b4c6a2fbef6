package com.valdaren.modulerapi.provider

import com.braneria.api.BraneriaApiService
import com.valdaren.network.http.HttpClient

/**
 * The user and cache services the shop presenters (facilitate_love BasePresenter) ask for: the app's
 * BraneriaApiService on the shared HttpClient.
 */
object ApiFactory {
    fun provideUserApi(): BraneriaApiService = HttpClient.client.createService(BraneriaApiService::class.java)

    fun provideCacheApi(): BraneriaApiService = HttpClient.client.createService(BraneriaApiService::class.java)
}
