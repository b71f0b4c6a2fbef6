/*
 * Immutable user record; data-class equality compares all six fields.
 */
package com.braneria.modulebase.entity

data class MemberEntity(
    val nickName: String,
    val userId: Long,
    val userImg: String,
    val userAge: Int,
    val heigth: Int,
    val gender: Int
)
