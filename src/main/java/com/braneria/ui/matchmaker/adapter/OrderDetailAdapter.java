/*
 * Shows an order detail screen as a list with several item types. The constructor links each item
 * type, 0 to 5, to its own layout. convert then calls the matching OrderDetailBinder method for
 * each row, passing the context, holder and item. Each OrderDetailItem reports its type through
 * MultiItemEntity.
 */
package com.braneria.ui.matchmaker.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.ui.matchmaker.OrderDetailItem;

import java.util.List;

public class OrderDetailAdapter extends BaseMultiItemQuickAdapter<OrderDetailItem, BaseViewHolder> {

    public OrderDetailAdapter(List<OrderDetailItem> data) {
        super(data);

        // Types are registered out of numeric order, but each number only needs to match the case
        // of the same number in convert.
        addItemType(0, R.layout.layout_order_detals_match_m_item);
        addItemType(4, R.layout.layout_order_detals_huiz_item);

        addItemType(1, R.layout.layout_order_detals_status);
        addItemType(2, R.layout.layout_order_detals_guest);
        addItemType(3, R.layout.layout_order_detals_requirement);
        addItemType(5, R.layout.layout_order_detals_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailItem item) {
        // The holder's view type is the type registered above; a type with no matching case leaves
        // the row unbound.
        switch (helper.getItemViewType()) {
            case 0:
                OrderDetailBinder.bindMatchmakerCard(mContext, helper, item);
                break;
            case 4:
                OrderDetailBinder.bindMerchantCard(mContext, helper, item);
                break;

            case 1:
                OrderDetailBinder.bindVipOrderCard(mContext, helper, item);
                break;
            case 2:
                OrderDetailBinder.bindUserCard(mContext, helper, item);
                break;
            case 3:
                OrderDetailBinder.bindBlindDateLike(mContext, helper, item);
                break;

            case 5:
                OrderDetailBinder.bindCooperationCard(mContext, helper, item);
                break;
        }
    }
}
