/*
 * Reads the stored user from Hawk under the "user_info" key and maps numeric role codes to display
 * names; the Context, Activity and Fragment variants all delegate to the same two lookups.
 */
package com.braneria.modulebase.extensions

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.braneria.modulebase.entity.UserEntity
import com.orhanobut.hawk.Hawk

/**
 * The type is non-null, so a UserEntity must already be stored under "user_info" before this is
 * read.
 */
val Context.userInfo: UserEntity
    get() = Hawk.get<UserEntity>("user_info")

val Activity.userInfo: UserEntity
    get() = Hawk.get<UserEntity>("user_info")

val Fragment.userInfo: UserEntity
    get() = Hawk.get<UserEntity>("user_info")

fun Context.getRoleStr(role:Int):String{
    return getRoleName(role)
}

fun Activity.getRoleStr(role:Int):String{
    return getRoleName(role)
}

fun Fragment.getRoleStr(role:Int):String{
    return getRoleName(role)
}

/**
 * 获取用户角色名称
 *
 * @return 用户的角色名称
 */
fun getRoleName(role: Int): String {
    // Only codes 0, 1 and 5 have their own names; any other code, for example 2, gets the default
    // label.
    return when (role) {
        0 -> "嘉宾"
        1 -> "红娘"
        5 -> "情感导师"
        else -> "神秘用户"
    }
}
