/*
 * Bundles an AuthInfoEntity, a UserEntity and an int isLogin value in one mutable holder with a
 * readable toString.
 */
package com.braneria.model.entity.user;

import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.entity.UserEntity;

public class LoginEntity {

  private AuthInfoEntity authInfo;
  private int            isLogin;
  private UserEntity        user;

  public AuthInfoEntity getAuthInfo() {
    return authInfo;
  }

  public int getIsLogin() {
    return isLogin;
  }

  public UserEntity getUser() {
    return user;
  }

  public void setAuthInfo(AuthInfoEntity authInfo) {
    this.authInfo = authInfo;
  }

  public void setIsLogin(int isLogin) {
    this.isLogin = isLogin;
  }

  public void setUser(UserEntity user) {
    this.user = user;
  }

  @Override public String toString() {
    // Appends isLogin, user, authInfo in that order, and null references print as "null": with
    // only isLogin set to 1 the result is LoginEntity{isLogin=1, user=null, authInfo=null}.
    final StringBuffer sb = new StringBuffer("LoginEntity{");
    sb.append("isLogin=").append(isLogin);
    sb.append(", user=").append(user);
    sb.append(", authInfo=").append(authInfo);
    sb.append('}');
    return sb.toString();
  }

}
