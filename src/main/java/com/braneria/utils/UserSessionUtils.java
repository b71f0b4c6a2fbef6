package com.braneria.utils;

import com.braneria.modulebase.entity.UserEntity;
import com.orhanobut.hawk.Hawk;

/**
 * The signed-in user's session, as stored under "user_info".
 */
public class UserSessionUtils {

    /**
     * The signed-in user's id, or 0 when nobody is signed in.
     */
    public static long getUserId2() {
        UserEntity user = Hawk.get("user_info");
        return user == null ? 0 : user.getUserId();
    }
}
