/*
 * Data record pairing a kid value with a merchant's id, name and user role.
 */
package com.braneria.modulebase.entity

data class ConfirmMemberEntity(
    /**
     * merchantId : 23
     * merchantName : Company 233
     * userRole : 1
     */
    val kid: Long,
    val merchantId: Long,
    val merchantName: String,
    val userRole: Int
)
