/*
 * Groups one user's profile fields into an immutable data class, whose generated equals, hashCode,
 * copy and toString cover every field.
 */
package com.braneria.modulebase.entity

import androidx.annotation.Keep

/**
 * Keep stops the code shrinker from removing or renaming this class, so its field names stay as
 * declared at runtime.
 */
@Keep
data class GenderPageItem(
    val birthday: String,
    val companyLogo: String,
    val companyName: String,
    val gender: Int,
    val heigth: Int,//身高
    val id: Long,
    val isOfficial: Boolean,
    val maritalStatus: Int,
    val merchantId: Long,
    val merchantType: Int,
    val monthlyProfile: Int,
    val nickName: String,
    val onlineStatus: Int,
    val userAge: Int,
    val userCity: String,
    val userId: Long,
    val userImg: String,
    val userRole: Int,
    val userSignature: String,
    val isNew: Boolean
)
