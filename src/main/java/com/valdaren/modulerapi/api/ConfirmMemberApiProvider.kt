package com.valdaren.modulerapi.api

import com.valdaren.network.http.HttpClient

/**
 * Hands out the member service (guest pages, member search, merchant binding confirmation) on the
 * app's one HttpClient.
 */
class ConfirmMemberApiProvider private constructor() {

    fun createApi(): ConfirmMemberApi = ApiClient.getService()

    object ApiClient {
        fun getService(): ConfirmMemberApi = HttpClient.client.createService(ConfirmMemberApi::class.java)
    }

    companion object {
        val instance = ConfirmMemberApiProvider()
    }
}
