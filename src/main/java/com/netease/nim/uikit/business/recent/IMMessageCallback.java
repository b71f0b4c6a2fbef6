/*
 * Callback that receives the IMMessage behind a clicked child view of a list item.
 */
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IMMessageCallback {
    void onItemChildClick(IMMessage message);
}
