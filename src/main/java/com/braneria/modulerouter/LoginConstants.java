package com.braneria.modulerouter;

/**
 * 登录相关的跳转常量
 */
public interface LoginConstants {
    /**
     * 需要先登录的标记键
     */
    String needLogin = "need_login";

}
