/*
 * Process-wide mutable holder for the current session's user, order and image values. The message
 * builders read userName, userId and needOrderId from it, and reset clears all nine fields.
 */
package com.caldezo.chat.common

object ChatCache {

    var userId: String = ""
    var userName: String = ""
    var needOrderId = 0L
    var kid = 0L
    var orderStatus: String = ""
    var fromUserImg: String = ""
    var toUserImg: String = ""
    var merchantId: String = ""
    var mType: String = ""

    fun reset() {
        userId = ""
        userName = ""
        kid = 0L
        needOrderId = 0L
        merchantId = ""
        fromUserImg = ""
        toUserImg = ""
        orderStatus = ""
        mType = ""
    }
}
