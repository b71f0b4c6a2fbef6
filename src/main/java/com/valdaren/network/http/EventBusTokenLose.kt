package com.valdaren.network.http

/**
 * Posted when the server refuses the token and it cannot be refreshed; the user has to log in again.
 */
class EventBusTokenLose
