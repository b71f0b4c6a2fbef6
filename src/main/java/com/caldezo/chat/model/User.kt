/*
 * Holds a chat user's profile as a mutable data class whose fields are all nullable and default to
 * null, so an instance can be built from partial data.
 */
package com.caldezo.chat.model

data class User(
        var constellation: String? = null,
        var livingPlace: String? = null,
        var roles: List<Role>? = null,
        var userBgImg: String? = null,
        var userBirthday: String? = null,
        var userGenders: Int? = null,
        var userId: Long? = null,
        var userImg: String? = null,
        var userName: String? = null,
        var userNickName: String? = null,
        var userSignature: String? = null,
        var vestFlag: Int? = null
)
