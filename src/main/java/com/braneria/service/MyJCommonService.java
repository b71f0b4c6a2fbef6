/*
 * Subclasses JPush's JCommonService unchanged, giving the push SDK a service class in this
 * package.
 */
package com.braneria.service;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
