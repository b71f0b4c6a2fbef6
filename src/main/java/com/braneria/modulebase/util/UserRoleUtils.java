package com.braneria.modulebase.util;

import com.braneria.modulebase.entity.UserEntity;
import com.orhanobut.hawk.Hawk;

/**
 * 用户角色相关判断
 */
public class UserRoleUtils {

    /**
     * Whether the signed-in user may invite this user to a blind date: the user is a guest (not a
     * matchmaker 1, tutor 5 or merchant 100), not of marital status 4 (the same users the marriage
     * tab keeps from publishing), and of the other gender.
     */
    public static boolean canInviteBlindDate(UserEntity user) {
        int role = user.getUserRole();
        if (role == 1 || role == 5 || role == 100) {
            return false;
        }
        Integer maritalStatus = user.getMaritalStatus();
        if (maritalStatus != null && maritalStatus == 4) {
            return false;
        }
        UserEntity current = Hawk.get("user_info");
        return current == null || current.getGender() != user.getGender();
    }
}
