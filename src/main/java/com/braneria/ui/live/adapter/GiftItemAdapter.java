/*
 * Binds gift entities into a list whose rows show the gift name, its current price formatted from
 * cents followed by a fixed unit suffix, and the gift image. The image load uses the default gift
 * drawable as both its placeholder and its error image. The adapter keeps no selection state.
 */
package com.braneria.ui.live.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.live.GiftItemEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.utils.PriceFormatter;

import java.util.List;

public class GiftItemAdapter extends BaseQuickAdapter<GiftItemEntity, BaseViewHolder> {

    public GiftItemAdapter(@Nullable List<GiftItemEntity> data) {
        super(R.layout.layout_gift_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftItemEntity item) {
        helper.setText(R.id.tv_gift_name, item.getItemName())
                .setText(R.id.tv_gift_money, PriceFormatter.formatCents(item.getNowPrice()) + "拾恋贝");
        ImageLoader.getInstance().loadImageWithPlaceholder(mContext, item.getImgUrl(), helper.getView(R.id.iv_gift_icon),
                R.drawable.ic_gift_defult, R.drawable.ic_gift_defult);
    }
}
