/*
 * Binds the sectioned user-info list. Header rows use layout_user_info_item_head and show the
 * section title. Data rows use one of four layouts, chosen by their show type.
 */
package com.braneria.ui.user.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.user.DataEntity;

import java.util.List;

public class UserInfoSectionAdapter extends BaseSectionMultiItemQuickAdapter<UserInfoSection, BaseViewHolder> {
	public UserInfoSectionAdapter(List<UserInfoSection> data) {
		super(R.layout.layout_user_info_item_head, data);
		// No layout is registered here for a show type outside 1 to 4.
		addItemType(1, R.layout.layout_user_info_item1);
		addItemType(2, R.layout.layout_user_info_item2);
		addItemType(3, R.layout.layout_user_info_item3);
		addItemType(4, R.layout.layout_user_info_item4);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, UserInfoSection item) {
		DataEntity entity = item.t;
		helper.getItemViewType();
		// All four data layouts must contain a tv_title view, since every data row sets it here.
		helper.setText(R.id.tv_title, entity.getTitle());
	}

	@Override
	protected void convertHead(BaseViewHolder helper, UserInfoSection item) {
		helper.setText(R.id.tv_title, item.header);
	}
}
