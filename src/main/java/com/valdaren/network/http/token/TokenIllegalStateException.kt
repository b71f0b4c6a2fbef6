package com.valdaren.network.http.token

/**
 * Raised for a request whose token the server refuses and that cannot be refreshed.
 */
class TokenIllegalStateException(message: String?) : IllegalStateException(message)
