package com.valdaren.network.http.token

/**
 * The login headers every request carries.
 */
class HttpHeader(var token: String?, var refreshToken: String?) {
    var userId: String? = null
}
