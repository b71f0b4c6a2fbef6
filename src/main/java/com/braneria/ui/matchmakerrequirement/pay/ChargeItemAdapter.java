package com.braneria.ui.matchmakerrequirement.pay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.live.ChargeItemEntity;

import java.util.List;

public class ChargeItemAdapter extends BaseQuickAdapter<ChargeItemEntity, BaseViewHolder> {

	public ChargeItemAdapter(@Nullable List<ChargeItemEntity> data) {
		super(R.layout.layout_pay_item, data);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder holder, ChargeItemEntity item) {
		// The text is set only when both prices are nonzero. Otherwise it is cleared so a recycled
		// row does not keep its previous text.
		if (item.getBraneriaPrice() != 0 && item.getItemPrice() != 0) {
			holder.setText(R.id.text, (String.format(mContext.getString(R.string.order_text),
				String.valueOf(item.getBraneriaPrice()), String.valueOf(item.getItemPrice()))));
		} else {
			holder.setText(R.id.text, "");
		}

		// Selection is set on every bind so recycled rows never carry a stale highlight.
		holder.getView(R.id.v).setSelected(item.isSelect());

	}
}
