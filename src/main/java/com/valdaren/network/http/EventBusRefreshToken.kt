package com.valdaren.network.http

import com.valdaren.network.http.model.RefreshTokenVo

/**
 * Posted after the client refreshed an expired token, carrying the new login.
 */
class EventBusRefreshToken(val refreshTokenVo: RefreshTokenVo)
