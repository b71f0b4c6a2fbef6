/*
 * Mutable holder of employee and merchant ids plus display fields.
 */
package com.braneria.modulebase.entity.shop

class ShopServiceInfoEntity {
    var employeeId = 0L
    var merchantId = 0L
    var nickname = ""
    var avatarUrl = ""
    var merchantName = ""
}
