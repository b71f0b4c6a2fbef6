/*
 * Binds a user-info list row of view type 2 by laying the row's member labels out as wrapping
 * chips in a nested flexbox list, coloured by UserLabelColorAdapter.
 */
package com.braneria.ui.user.userinfo.adapter2;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.braneria.R;
import com.braneria.model.entity.user.UserInfoMultipleEntity;
import com.braneria.modulebase.entity.MemberLabelEntity;
import com.braneria.ui.user.adapter.UserLabelColorAdapter;

import java.util.List;

/**
 * Function:     标签
 */
public class UserLabelAdapter extends BaseItemProvider<UserInfoMultipleEntity, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, UserInfoMultipleEntity item, int position) {
        RecyclerView rvLabel = helper.getView(R.id.rv_label);
        List<MemberLabelEntity> list = item.getLabelEntities();
        // Only null clears the adapter; an empty list still gets a flexbox manager and an adapter
        // with no items.
        if (list == null) {
            rvLabel.setAdapter(null);
            return;
        }
        // Returning false from canScrollVertically stops the nested list from scrolling
        // vertically, so vertical drags over the chips are left to the enclosing list.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Chips flow left to right and wrap onto a new line when one is full; STRETCH makes the
        // chips in one line share that line's height.
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        rvLabel.setLayoutManager(flexboxLayoutManager);
        UserLabelColorAdapter adapter = new UserLabelColorAdapter(list);
        rvLabel.setAdapter(adapter);
    }

    @Override
    public int layout() {
        return R.layout.rv_user_info_label_item;
    }

    @Override
    public int viewType() {
        return 2;
    }
}
