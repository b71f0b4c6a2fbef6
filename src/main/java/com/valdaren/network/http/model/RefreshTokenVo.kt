package com.valdaren.network.http.model

/**
 * The login the server answers to a token refresh.
 */
class RefreshTokenVo(
    val userId: Long,
    val isFrozen: Boolean,
    val token: String?,
    val tenantId: String?,
    val type: Int,
    val expireAt: Long,
    val refreshToken: String?,
    val refreshExpireAt: Long,
    val isRefreshTokenFlag: Boolean
)
