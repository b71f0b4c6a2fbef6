package com.valdaren.network.http

import com.braneria.AppConfig
import com.google.gson.JsonParser
import com.valdaren.network.http.retrofit.RetrofitClient

/**
 * The app's one HTTP client. Its base URL is httpBaseUrl of the app config (AppConfig.CONFIG_JSON);
 * the system property "httpBaseUrl", when set before the first call, takes its place (tests and
 * the start point it at the stand-in backend on localhost).
 */
object HttpClient {
    @get:JvmName("client")
    val client: RetrofitClient by lazy { RetrofitClient(baseUrl()) }

    fun getClient(): RetrofitClient = client

    private fun baseUrl(): String {
        val url = System.getProperty("httpBaseUrl")
            ?: JsonParser.parseString(AppConfig.CONFIG_JSON).asJsonObject.get("httpBaseUrl").asString
        return if (url.endsWith("/")) url else "$url/"
    }
}
