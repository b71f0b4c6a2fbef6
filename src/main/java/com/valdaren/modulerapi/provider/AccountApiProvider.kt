package com.valdaren.modulerapi.provider

import com.braneria.api.BraneriaApiService
import com.valdaren.network.http.HttpClient

/**
 * The account service the shop presenters (facilitate_love BasePresenter) ask for: the app's
 * BraneriaApiService on the shared HttpClient.
 */
object AccountApiProvider {
    fun provideAccountApi(): BraneriaApiService = HttpClient.client.createService(BraneriaApiService::class.java)
}
