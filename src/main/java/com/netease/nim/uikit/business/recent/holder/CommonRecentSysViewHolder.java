/*
 * Recent-contact row for system entries, where the sender account holds a drawable resource id for
 * the portrait. The nickname and content text come straight from the contact.
 */
package com.netease.nim.uikit.business.recent.holder;

import android.text.TextUtils;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class CommonRecentSysViewHolder extends RecentViewHolder {
	CommonRecentSysViewHolder(BaseQuickAdapter adapter) {
		super(adapter);
	}

	@Override
	protected String getOnlineStateContent(RecentContact recent) {
		return super.getOnlineStateContent(recent);
	}

	@Override
	protected void loadPortrait(RecentContact recent) {
		super.loadPortrait(recent);
		if (!TextUtils.isEmpty(recent.getFromAccount())) {
			// The account must be a decimal integer string; anything else makes Integer.parseInt
			// throw NumberFormatException.
			imgHead.setImageResource(Integer.parseInt(recent.getFromAccount()));
		}
	}

	@Override
	protected String getContent(RecentContact recent) {
		tvNickname.setText(recent.getFromNick());
		return recent.getContent();
	}

}
