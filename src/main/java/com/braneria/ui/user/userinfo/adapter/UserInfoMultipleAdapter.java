/*
 * A single RecyclerView adapter that shows mixed user-profile rows by handing each entity to a
 * registered item provider. Which provider handles a row depends on the view type that getViewType
 * derives from the entity's type.
 */
package com.braneria.ui.user.userinfo.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.braneria.model.entity.user.UserInfoMultipleEntity;
import com.braneria.ui.user.userinfo.adapter2.UserAuthAdapter;
import com.braneria.ui.user.userinfo.adapter2.UserInfoFormAdapter;
import com.braneria.ui.user.userinfo.adapter2.UserLabelAdapter;

import java.util.List;

public class UserInfoMultipleAdapter extends MultipleItemRvAdapter<UserInfoMultipleEntity, BaseViewHolder> {

    public UserInfoMultipleAdapter(@Nullable List<UserInfoMultipleEntity> data) {
        super(data);
        // This runs after super(data) so that the base adapter can set up the providers registered
        // in registerItemProvider before any row is bound.
        finishInitialize();
    }

    @Override
    protected int getViewType(UserInfoMultipleEntity entity) {
        // Types 2, 3 and 4 map to the same view type. Any other value, including unknown ones,
        // falls back to 0.
        if (entity.getType() == 2) {
            return 2;
        } else if (entity.getType() == 3) {
            return 3;
        } else if (entity.getType() == 4) {
            return 4;
        } else {
            return 0;
        }
    }

    @Override
    public void registerItemProvider() {
        // All three providers are registered here. Each provider's own view type decides which of
        // the values from getViewType it serves.
        mProviderDelegate.registerProvider(new UserLabelAdapter());
        mProviderDelegate.registerProvider(new UserInfoFormAdapter());
        mProviderDelegate.registerProvider(new UserAuthAdapter());
    }
}
