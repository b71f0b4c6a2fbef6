/*
 * Lists plain text rows: each string in the data becomes the text of the tv_label view in one
 * layout_user_info_item row, and a row holds no other state.
 */
package com.braneria.ui.user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;

import java.util.List;

public class UserInfoItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	public UserInfoItemAdapter(@Nullable List<String> data) {
		super(R.layout.layout_user_info_item, data);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, String item) {
		helper.setText(R.id.tv_label, item);
	}
}
