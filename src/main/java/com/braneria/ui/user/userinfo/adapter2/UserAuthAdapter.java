/*
 * Binds a user-info list row of view type 4. It reads the row's authentication entries and shows
 * them in a nested two-column grid, whose cells come from the same-named adapter in the sibling
 * adapter package. Each bind builds a fresh inner adapter and layout manager for the recycled row.
 */
package com.braneria.ui.user.userinfo.adapter2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.braneria.R;
import com.braneria.model.entity.user.FormAuthEntity;
import com.braneria.model.entity.user.UserInfoMultipleEntity;
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration2;

import java.util.List;

import ydk.core.util.DensityUtils;

/**
 * Function:     认证信息
 */
public class UserAuthAdapter extends BaseItemProvider<UserInfoMultipleEntity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, UserInfoMultipleEntity item, int position) {
        RecyclerView rvAuth = helper.getView(R.id.rv_auth);
        List<FormAuthEntity> authEntity = item.getAuthEntity();
        // A null or empty list clears the grid's adapter and returns here, before any layout
        // manager is set on the grid.
        if (authEntity == null || authEntity.size() == 0) {
            rvAuth.setAdapter(null);
            return;
        }
        com.braneria.ui.user.userinfo.adapter.UserAuthAdapter adapter =
                new com.braneria.ui.user.userinfo.adapter.UserAuthAdapter(authEntity);
        // 一行显示两个
        rvAuth.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Rows are recycled and convert runs on every bind, so the 8dp spacing decoration is added
        // only when the grid has none; otherwise each rebind would stack another gap on the same
        // grid.
        if (rvAuth.getItemDecorationCount() == 0) {
            rvAuth.addItemDecoration(new GridSpacingItemDecoration2(2, DensityUtils.dp2px(mContext, 8.0F), false));
        }
        rvAuth.setAdapter(adapter);
    }

    @Override
    public int layout() {
        return R.layout.rv_user_auth_item;
    }

    @Override
    public int viewType() {
        return 4;
    }
}
