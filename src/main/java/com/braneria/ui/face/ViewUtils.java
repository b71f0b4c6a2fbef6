/*
 * Static helpers for moving two views between parents. One reports whether either view still has a
 * parent and records the answer in a shared static flag. The other detaches both views so they can
 * be added to another container.
 */
package com.braneria.ui.face;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

     /**
      * Shared by all callers and overwritten on every isEitherAttached call.
      */
     public static boolean bothDetached = false;

    /**
     * 判断两个View是否同时detached了。如果都detached了，记录状态并返回false，
     * 否则返回true。
     */
    public static boolean isEitherAttached(View one, View two) {

        if (one.getParent() == null && two.getParent() == null) {
            bothDetached = true;
        } else {
            bothDetached = false;
        }
        return !bothDetached;
    }


    /**
     * 将两个View分别从各自的父容器上remove掉。在Android系统中，如果想往某个View上去添加另外一个View
     * 的话，那么要保证这个要添加上去的View必须是从父容器上remove掉的。
     */
    public static void removeFromParents(View oneView, View twoView) {

        if (oneView != null && oneView.getParent() != null) {
            ((ViewGroup) oneView.getParent()).removeView(oneView);
        }

        if (twoView!= null && twoView.getParent() != null) {
            ((ViewGroup) twoView.getParent()).removeView(twoView);
        }
    }

}
