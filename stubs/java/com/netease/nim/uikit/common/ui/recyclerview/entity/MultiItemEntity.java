// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.common.ui.recyclerview.entity;

/** A list item that says which row type shows it. */
public interface MultiItemEntity {
    int getItemType();
}
