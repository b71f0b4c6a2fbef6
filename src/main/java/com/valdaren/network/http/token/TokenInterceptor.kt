package com.valdaren.network.http.token

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valdaren.network.http.EventBusRefreshToken
import com.valdaren.network.http.model.RefreshTokenVo
import com.valdaren.network.http.transform.ErrorConsumer
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * Adds the login headers from TokenCache to every request. An answer with code TOKEN_EXPIRED is
 * refreshed once with the refresh token and the request sent again (EventBusRefreshToken is
 * posted; requests that expired together share one refresh); an answer with code TOKEN_ILLEGAL,
 * or a failed refresh, raises TokenIllegalStateException after ErrorConsumer posts EventBusTokenLose.
 */
class TokenInterceptor(private val baseUrl: HttpUrl) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val sent = TokenCache.getHttpHeader()
        val response = chain.proceed(withHeaders(request, sent))
        when (codeOf(response)) {
            TOKEN_EXPIRED -> {
                // Requests that expire together refresh once: a later one is sent again with the login
                // the first one got (the old refresh token is spent by then).
                val refreshed = synchronized(TokenInterceptor::class.java) {
                    val current = TokenCache.getHttpHeader()
                    if (current.token != sent.token) current else refresh(chain)
                } ?: throw tokenLose(response)
                response.close()
                return chain.proceed(withHeaders(request, refreshed))
            }
            TOKEN_ILLEGAL -> throw tokenLose(response)
        }
        return response
    }

    private fun withHeaders(request: Request, header: HttpHeader = TokenCache.getHttpHeader()): Request {
        val builder = request.newBuilder()
        header.token?.let { builder.header("token", it) }
        header.userId?.let { builder.header("userId", it) }
        return builder.build()
    }

    /**
     * The refreshed login, or null when there is no refresh token or the server refuses it.
     */
    private fun refresh(chain: Interceptor.Chain): HttpHeader? {
        val refreshToken = TokenCache.getHttpHeader().refreshToken ?: return null
        val body = JsonObject()
        body.addProperty("refreshToken", refreshToken)
        val request = Request.Builder()
            .url(baseUrl.resolve(REFRESH_PATH)!!)
            .post(RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body.toString()))
            .build()
        chain.proceed(request).use { response ->
            val envelope = envelopeOf(response) ?: return null
            if (envelope.get("code")?.asInt != 200) return null
            val vo = gson.fromJson(envelope.get("data"), RefreshTokenVo::class.java) ?: return null
            val header = HttpHeader(vo.token, vo.refreshToken)
            header.userId = vo.userId.toString()
            TokenCache.refreshToken(header)
            EventBus.getDefault().post(EventBusRefreshToken(vo))
            return header
        }
    }

    private fun tokenLose(response: Response): TokenIllegalStateException {
        val msg = envelopeOf(response)?.get("msg")?.asString
        response.close()
        val exception = TokenIllegalStateException(msg)
        ErrorConsumer().accept(exception)
        return exception
    }

    private fun codeOf(response: Response): Int? {
        val code = envelopeOf(response)?.get("code") ?: return null
        return if (code.isJsonPrimitive && code.asJsonPrimitive.isNumber) code.asInt else null
    }

    private fun envelopeOf(response: Response): JsonObject? {
        val type = response.body()?.contentType() ?: return null
        if (type.subtype() != "json") return null
        val element = JsonParser.parseString(response.peekBody(Long.MAX_VALUE).string())
        return if (element.isJsonObject) element.asJsonObject else null
    }

    companion object {
        const val TOKEN_EXPIRED = 1101
        const val TOKEN_ILLEGAL = 1102
        const val REFRESH_PATH = "braneria-user/v1.4/pb/user-accounts/action/refresh-token"
        private val gson = Gson()
    }
}
