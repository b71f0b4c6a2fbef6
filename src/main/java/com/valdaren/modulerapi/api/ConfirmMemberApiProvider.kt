package com.valdaren.modulerapi.api

import com.braneria.api.BraneriaApiService
import com.valdaren.network.http.HttpClient

/**
 * Hands out the member service (guest pages, member search, merchant binding confirmation) and,
 * under the names the take-single and user callers ask for it by, the app's API service, on the
 * app's one HttpClient.
 */
class ConfirmMemberApiProvider private constructor() {

    fun createApi(): ConfirmMemberApi = ApiClient.getService()

    object ApiClient {
        fun getService(): ConfirmMemberApi = HttpClient.client.createService(ConfirmMemberApi::class.java)

        @JvmStatic
        fun marriageApi(): BraneriaApiService = HttpClient.client.createService(BraneriaApiService::class.java)

        @JvmStatic
        fun marriageSeekingApi(): BraneriaApiService = marriageApi()

        @JvmStatic
        fun userApi(): BraneriaApiService = marriageApi()

        /** The shop (facilitate_love) presenters' service: shop types and shop pages. */
        @JvmStatic
        fun provideCommonApi(): BraneriaApiService = marriageApi()
    }

    companion object {
        val instance = ConfirmMemberApiProvider()
    }
}
