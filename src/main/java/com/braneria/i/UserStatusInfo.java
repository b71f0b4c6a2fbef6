package com.braneria.i;

/**
 * A user row whose contact button state the list binders read and set: who the user is (id,
 * merchant, nickname, role) and which action the row's button last offered (a string resource id).
 */
public interface UserStatusInfo {

    long getStatusUserId();

    long getStatusMerchantId();

    String getStatusNickName();

    int getStatuUserRole();

    void setOnclickView(int onclickView);
}
