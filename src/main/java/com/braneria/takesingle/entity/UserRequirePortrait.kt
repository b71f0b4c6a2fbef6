/*
 * Immutable record with seventeen non-null fields; dates are held as strings, ids mix Int and
 * Long, and equality compares every field.
 */
package com.braneria.takesingle.entity

data class UserRequirePortrait(
    val age: Int,
    val city: String,
    val createDate: String,
    val createUserId: Int,
    val delFlag: Int,
    val description: String,
    val gender: Int,
    val height: Int,
    val kid: Long,
    val lastUpdateDate: String,
    val lastUpdateUserId: Int,
    val mediaUrl: String,
    val name: String,
    val romances: Int,
    val romancesCount: Int,
    val userId: Int,
    val weight: Int
)
