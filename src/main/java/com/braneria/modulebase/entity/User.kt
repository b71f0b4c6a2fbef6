/*
 * Holds one user's profile fields; TopicEntity keeps a list of these in its nullable users field.
 */
package com.braneria.modulebase.entity

data class User(
    val coverFlag: Int,
    val gender: Int,
    val imageUrl: String,
    val maritalStatus: Int,
    val nickName: String,
    val userAge: Int,
    val userCity: String,
    val userId: Long,
    val userImg: String,
    val height: Int,
    val monthlyProfile: Int
)
