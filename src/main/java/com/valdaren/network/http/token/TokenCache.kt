package com.valdaren.network.http.token

/**
 * The login the HTTP client sends, kept in memory; MainPresenter fills it from the stored
 * AUTH_TOKEN and the client replaces it after a token refresh.
 */
object TokenCache {
    private var httpHeader = HttpHeader(null, null)

    @Synchronized
    fun getHttpHeader(): HttpHeader = httpHeader

    @Synchronized
    fun refreshToken(httpHeader: HttpHeader) {
        this.httpHeader = httpHeader
    }

    @Synchronized
    fun clearToken() {
        httpHeader = HttpHeader(null, null)
    }
}
