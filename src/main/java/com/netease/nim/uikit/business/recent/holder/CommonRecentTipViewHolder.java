/*
 * Recent-contact row for tip entries. It keeps the base portrait, puts a fixed blacklist-send tip
 * string in the date field, and shows the sender nickname and content.
 */
package com.netease.nim.uikit.business.recent.holder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class CommonRecentTipViewHolder extends RecentViewHolder {
	CommonRecentTipViewHolder(BaseQuickAdapter adapter) {
		super(adapter);
	}

	@Override
	protected String getOnlineStateContent(RecentContact recent) {
		return super.getOnlineStateContent(recent);
	}

	@Override
	protected void loadPortrait(RecentContact recent) {
		super.loadPortrait(recent);
		// Set here rather than from the contact's time, so every tip row shows the same text.
		tvDatetime.setText(R.string.black_list_send_tip);
	}

	@Override
	protected String getContent(RecentContact recent) {
		tvNickname.setText(recent.getFromNick());
		return recent.getContent();
	}

}
