/*
 * Shows a list of FormAuthEntity items, each as a text row with an icon. The icon is loaded from
 * the entity's drawable resource id.
 */
package com.braneria.ui.user.userinfo.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.user.FormAuthEntity;

import java.util.List;

public class UserAuthAdapter extends BaseQuickAdapter<FormAuthEntity, BaseViewHolder> {

    public UserAuthAdapter(@Nullable List<FormAuthEntity> data) {
        super(R.layout.rv_user_auth_gv_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FormAuthEntity item) {
        // The image view is updated on every bind, so a recycled row never keeps the previous
        // item's icon.
        helper.setText(R.id.tv_content, item.getContent());
        ((ImageView) helper.getView(R.id.iv_res)).setImageResource(item.getResId());
    }
}
