/*
 * Lists gifts for the user to pick one. Each row shows the name, a price formatted from cents with
 * a unit suffix, and the gift image. The row at selectedPosition gets a checked background.
 * Tapping a row stores its adapter position and redraws the whole list, so only that row shows as
 * checked. getSelectedItem returns the entity at that position, or null while nothing is chosen.
 */
package com.braneria.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.model.entity.live.GiftItemEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.utils.PriceFormatter;

import java.util.List;

public class GiftSelectAdapter extends BaseQuickAdapter<GiftItemEntity, BaseViewHolder> {

    /**
     * -1 means no gift is selected, so no row is checked at first.
     */
    private int selectedPosition = -1;

    public GiftSelectAdapter(@Nullable List<GiftItemEntity> data) {
        super(R.layout.layout_gift_item, data);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final GiftItemEntity item) {
        helper.setText(R.id.tv_gift_name, item.getItemName())
                .setText(R.id.tv_gift_money, PriceFormatter.formatCents(item.getNowPrice()) + "拾恋贝");
        LinearLayoutCompat contentView = helper.getView(R.id.ll_content);
        final int position = helper.getAdapterPosition();
        if (selectedPosition == position) {
            contentView.setBackgroundResource(R.drawable.bg_send_gift_check);
        } else {
            // Resource 0 removes the background, clearing the check from a reused row that is no
            // longer selected.
            contentView.setBackgroundResource(0);
        }
        ImageLoader.getInstance().loadImageWithPlaceholder(mContext, item.getImgUrl(), helper.getView(R.id.iv_gift_icon),
                R.drawable.ic_gift_defult, R.drawable.ic_gift_defult);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Reads the position from the holder again at click time, then redraws every row
                // so the previous check is cleared.
                setSelectedPosition(helper.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
    }

    public void setSelectedPosition(int position) {
        // Only stores the value. Callers outside the click handler must trigger a redraw
        // themselves before the highlight moves.
        selectedPosition = position;
    }


    public GiftItemEntity getSelectedItem() {
        // -1 is the no-selection marker and is returned as null.
        if (selectedPosition == -1) {
            return null;
        }
        return getItem(selectedPosition);
    }
}
