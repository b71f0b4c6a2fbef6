/*
 * Renders each purchase option as one row, filling a price text and a period line. convert reads
 * only price and period, so the activity's selection flag does not change any text here.
 */
package com.braneria.ui.player.playerpay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.player.PlayerPayEntity;

import java.util.List;

public class PlayerPayAdapter extends BaseQuickAdapter<PlayerPayEntity, BaseViewHolder> {


    public PlayerPayAdapter(@Nullable List<PlayerPayEntity> data) {
        super(R.layout.layout_player_pay_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlayerPayEntity item) {
        // getPrice must not be null, or toString throws. The period is inserted into the pay_tv
        // format string.
        helper.setText(R.id.presentPrice, item.getPrice().toString())
                .setText(R.id.originalPrice, String.format(mContext.getString(R.string.pay_tv), item.getPeriod()));
    }
}
