package com.valdaren.modulerapi.api

import com.valdaren.network.http.HttpClient

/**
 * Hands out the member service (guest pages, member search) on the app's one HttpClient.
 */
class ConfirmMemberApiProvider {
    object ApiClient {
        fun getService(): ConfirmMemberApi = HttpClient.client.createService(ConfirmMemberApi::class.java)
    }
}
