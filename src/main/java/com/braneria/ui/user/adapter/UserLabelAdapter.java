/*
 * Lists member labels and shows each label's name in an rv_user_label_item cell. Unlike
 * UserLabelColorAdapter, it leaves the layout's own background and text colour untouched.
 */
package com.braneria.ui.user.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.modulebase.entity.MemberLabelEntity;

import java.util.List;

/**
 * 我的资料 标签
 */
public class UserLabelAdapter extends BaseQuickAdapter<MemberLabelEntity, BaseViewHolder> {
	public UserLabelAdapter(@Nullable List<MemberLabelEntity> data) {
		super(R.layout.rv_user_label_item, data);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, MemberLabelEntity item) {
		helper.setText(R.id.tv_label, item.getLabelName());
	}
}
