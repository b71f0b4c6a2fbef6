/*
 * Shows FormEntity rows in two layouts chosen by type. Type 1 puts the content in a separate
 * description view below the title. Any other type puts the content inline and hides the
 * description view.
 */
package com.braneria.ui.user.userinfo.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.user.FormEntity;

import java.util.List;

public class UserFormAdapter extends BaseQuickAdapter<FormEntity, BaseViewHolder> {
    public UserFormAdapter(@Nullable List<FormEntity> data) {
        super(R.layout.rv_user_from_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, FormEntity item) {
        TextView tvDesc = helper.getView(R.id.tv_desc);
        // Both branches set tv_content and the description's visibility. This is needed because
        // views are recycled: a type-1 row must blank the inline text and a later non-1 row must
        // hide the description again.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_content, "");
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getContent());
        } else {
            helper.setText(R.id.tv_title, item.getTitle()).setText(R.id.tv_content, item.getContent());
            tvDesc.setVisibility(View.GONE);
        }
    }
}
