package com.valdaren.network.http.retrofit

/**
 * Receives each line the HTTP client logs.
 */
interface LogInterface {
    fun logCallBack(str: String)
}
