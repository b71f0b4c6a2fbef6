/*
 * Lists member labels on the same row layout as UserLabelAdapter. Backgrounds cycle through six
 * selectors by position, and the text is always white.
 */
package com.braneria.ui.user.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.modulebase.entity.MemberLabelEntity;

import java.util.List;

/**
 * 我的资料 标签(颜色六种轮回)
 */
public class UserLabelColorAdapter extends BaseQuickAdapter<MemberLabelEntity, BaseViewHolder> {
	public UserLabelColorAdapter(@Nullable List<MemberLabelEntity> data) {
		super(R.layout.rv_user_label_item, data);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, MemberLabelEntity item) {
		// Position modulo 6 picks the background: position 7 gives 1, so the cell gets
		// bg_label_2_selector. With no adapter position (-1), the remainder is -1, no branch
		// matches and the recycled background stays.
		int position = helper.getAdapterPosition() % 6;
		TextView tv_label = helper.getView(R.id.tv_label);
		FrameLayout fl_label = helper.getView(R.id.fl_label);
		if (position == 0) {
			fl_label.setBackgroundResource(R.drawable.bg_label_1_selector);
		} else if (position == 1) {
			fl_label.setBackgroundResource(R.drawable.bg_label_2_selector);
		} else if (position == 2) {
			fl_label.setBackgroundResource(R.drawable.bg_label_3_selector);
		} else if (position == 3) {
			fl_label.setBackgroundResource(R.drawable.bg_label_4_selector);
		} else if (position == 4) {
			fl_label.setBackgroundResource(R.drawable.bg_label_5_selector);
		} else if (position == 5) {
			fl_label.setBackgroundResource(R.drawable.bg_label_6_selector);
		}
		// The text is forced to white on every bind, whatever colour the layout defines.
		tv_label.setTextColor(mContext.getResources().getColor(R.color.white));
		tv_label.setText(item.getLabelName());
	}
}
