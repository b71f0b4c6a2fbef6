/*
 * Binds charge items to a list of price tiles and highlights at most one of them.
 * setSelectedPosition records the chosen position and redraws every row. convert then compares
 * each row's layout position with it, picks the selected or default background and text colours,
 * and writes both prices formatted from cents.
 */
package com.braneria.replay.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.utils.PriceFormatter;

import java.util.List;

public class ReplayGoPayAdapter extends BaseQuickAdapter<ChargeItemEntity, BaseViewHolder> {

    /**
     * -1 matches no row, so nothing is highlighted until a position is chosen.
     */
    private int selectedPosition = -1;

    public ReplayGoPayAdapter(@Nullable List<ChargeItemEntity> data) {
        super(R.layout.layout_replay_go_pay_item, data);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(@NonNull BaseViewHolder helper, ChargeItemEntity item) {

        LinearLayout llContent = helper.getView(R.id.ll_content);
        TextView tvSlCoin = helper.getView(R.id.tv_sl_coin);
        TextView tvCoinTip = helper.getView(R.id.tv_coin_tip);
        TextView tvMoney = helper.getView(R.id.tv_money);

        // Both branches set the background and both text colours, so a recycled view never keeps
        // the previous row's highlight.
        if (helper.getLayoutPosition() == selectedPosition) {
            llContent.setBackgroundResource(R.drawable.shape_bg_replay_go_pay_item_selected);
            tvSlCoin.setTextColor(Color.parseColor("#FF7B11"));
            tvCoinTip.setTextColor(Color.parseColor("#FF7B11"));
        } else {
            llContent.setBackgroundResource(R.drawable.shape_bg_replay_go_pay_item_default);
            tvSlCoin.setTextColor(Color.parseColor("#FFFFFF"));
            tvCoinTip.setTextColor(Color.parseColor("#FFFFFF"));
        }

        tvSlCoin.setText(PriceFormatter.formatCents(item.getBraneriaPrice()));
        // Only the item price gets the yuan sign; the braneria price above is shown as a bare
        // number.
        tvMoney.setText("¥" + PriceFormatter.formatCents(item.getItemPrice()));

    }

    public void setSelectedPosition(int selectedPosition) {
        // Skipping an unchanged position avoids a needless redraw of the whole list.
        if (selectedPosition == this.selectedPosition) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // A full refresh is needed because the old highlighted row must also rebind to its default
        // look.
        notifyDataSetChanged();
    }
}
