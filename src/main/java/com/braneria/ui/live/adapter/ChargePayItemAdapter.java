/*
 * Renders a list of charge options, each row showing a coin amount and a price in yuan, both
 * formatted from cents. Exactly one row is highlighted, the one at selectedPosition, using the
 * selected background. Row 0 starts selected, and changing the selection redraws the whole list so
 * the old row drops its highlight.
 */
package com.braneria.ui.live.adapter;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.utils.PriceFormatter;

import java.util.List;

public class ChargePayItemAdapter extends BaseQuickAdapter<ChargeItemEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first option is highlighted before the user makes any choice.
     */
    private int selectedPosition = 0;

    public ChargePayItemAdapter(@Nullable List<ChargeItemEntity> data) {
        super(R.layout.layout_go_pay_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChargeItemEntity item) {
        LinearLayout contentView = helper.getView(R.id.ll_content);
        // Every other row gets the default background explicitly, because row views are reused and
        // may still carry the selected one.
        if (helper.getLayoutPosition() == selectedPosition) {
            contentView.setBackgroundResource(R.drawable.shape_bg_go_pay_item_selected);
        } else {
            contentView.setBackgroundResource(R.drawable.shape_bg_go_pay_item_default);
        }
        helper.setText(R.id.tv_sl_coin, "" + PriceFormatter.formatCents(item.getBraneriaPrice()))
                .setText(R.id.tv_money, "¥" + PriceFormatter.formatCents(item.getItemPrice()));
    }

    public void setSelectedPosition(int position) {
        // Skips the full redraw when the requested position is already selected.
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }
}
