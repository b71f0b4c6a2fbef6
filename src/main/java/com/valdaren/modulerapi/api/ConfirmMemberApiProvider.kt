package com.valdaren.modulerapi.api

import com.braneria.api.BraneriaApiService
import com.valdaren.network.http.HttpClient

/**
 * The app's API service from the shared HttpClient, under the names its callers ask for it by.
 */
class ConfirmMemberApiProvider {

    object ApiClient {
        @JvmStatic
        fun getService(): BraneriaApiService = HttpClient.getClient().createService(BraneriaApiService::class.java)

        @JvmStatic
        fun marriageApi(): BraneriaApiService = getService()

        @JvmStatic
        fun marriageSeekingApi(): BraneriaApiService = getService()

        @JvmStatic
        fun userApi(): BraneriaApiService = getService()
    }
}
