/*
 * Shows FormEntity items as plain title and content rows. Unlike the form adapter, it has no
 * per-type layout switching.
 */
package com.braneria.ui.user.userinfo.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.user.FormEntity;

import java.util.List;

public class UserProvideAdapter extends BaseQuickAdapter<FormEntity, BaseViewHolder> {

    public UserProvideAdapter(@Nullable List<FormEntity> data) {
        super(R.layout.rv_user_provide_item,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FormEntity item) {
        RelativeLayout rlContent = helper.getView(R.id.rl_content);
        helper.getAdapterPosition();
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Both texts are set on every bind, so recycled rows always show the current item.
        tvContent.setText(item.getContent());
        tvTitle.setText(item.getTitle());
    }
}
