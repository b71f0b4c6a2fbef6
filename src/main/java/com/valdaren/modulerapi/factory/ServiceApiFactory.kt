package com.valdaren.modulerapi.factory

import com.valdaren.network.http.HttpClient

/**
 * Makes the service-plan requests on the shared HttpClient.
 */
class ServiceApiFactory private constructor() {

    fun createRequest(): ServiceApi = HttpClient.client.createService(ServiceApi::class.java)

    companion object {
        val instance: ServiceApiFactory by lazy { ServiceApiFactory() }
    }
}
