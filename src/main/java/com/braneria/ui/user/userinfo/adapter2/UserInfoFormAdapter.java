/*
 * Binds a user-info list row of view type 3 by showing the row's form entries in a nested vertical
 * list backed by UserProvideAdapter.
 */
package com.braneria.ui.user.userinfo.adapter2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.braneria.R;
import com.braneria.model.entity.user.FormEntity;
import com.braneria.model.entity.user.UserInfoMultipleEntity;
import com.braneria.ui.user.userinfo.adapter.UserProvideAdapter;

import java.util.List;

public class UserInfoFormAdapter extends BaseItemProvider<UserInfoMultipleEntity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, UserInfoMultipleEntity item, int position) {
        item.getGender();
        RecyclerView rvUser = helper.getView(R.id.rv_user);

        // Unlike the label and auth rows, this list is passed on without a null or empty check,
        // and each bind creates a new adapter and layout manager.
        List<FormEntity> list = item.getUserEntity();
        UserProvideAdapter adapter = new UserProvideAdapter(list);
        rvUser.setLayoutManager(new LinearLayoutManager(mContext));
        rvUser.setAdapter(adapter);

    }

    @Override
    public int layout() {
        return R.layout.rv_user_from_item;
    }

    @Override
    public int viewType() {
        return 3;
    }
}
