/*
 * Immutable user record; generated equals and hashCode compare all eight fields.
 */
package com.braneria.modulebase.entity

data class SpecialItemEntity(
    val gender: Int,
    val imageUrl: String,
    val nickName: String,
    val userAge: Int,
    val userCity: String,
    val userId: Long,
    val userImg: String,
    val maritalStatus: Int
)
