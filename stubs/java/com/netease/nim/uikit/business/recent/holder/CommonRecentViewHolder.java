// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.business.recent.holder;

import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** The ordinary row: the host's digest for attachment and tip messages, else the contact's text. */
public class CommonRecentViewHolder extends RecentViewHolder {
    private final RecentContactsCallback callback;

    public CommonRecentViewHolder(BaseQuickAdapter adapter, RecentContactsCallback callback) {
        super(adapter);
        this.callback = callback;
    }

    @Override
    protected String getContent(RecentContact recent) {
        String digest = null;
        if (callback != null && recent.getMsgType() == MsgTypeEnum.tip) {
            digest = callback.getDigestOfTipMsg(recent);
        } else if (callback != null && recent.getAttachment() != null) {
            digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
        }
        return digest != null ? digest : recent.getContent();
    }
}
