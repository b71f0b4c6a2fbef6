/*
 * Holds the action strings used to route to a tab or to the family live screen.
 */
package com.braneria.modulerouter;

/**
 * 跳转所需常量
 */
public interface ActionConstants {

    /**
     * 根据Action跳转到Tab所用的Action
     */
    interface TabActions{
        String tabAction="action_to_tab";
        String familyLiveAction = "ACTION_TO_FAMILY_LIVE";
    }
}
