package com.valdaren.modulerapi.net

import com.valdaren.network.http.HttpClient

/**
 * The order service the chat screens check an order relation on, from the shared HttpClient.
 */
object ApiClient {
    val orderApi: OrderApi
        get() = HttpClient.client.createService(OrderApi::class.java)
}
