/*
 * Binds each searched-user row with a circular avatar, the nickname and a gender marker, and marks
 * the avatar as a clickable child.
 */
package com.braneria.ui.chatsharp.chatseact;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.search.SearchUserEntity;
import com.braneria.modulebase.activity.ImageLoader;

import java.util.List;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserEntity, BaseViewHolder> {

    public SearchUserAdapter(@Nullable List<SearchUserEntity> data) {
        super(R.layout.chat_seach_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchUserEntity item) {
        ImageLoader.getInstance().loadCircleImage(mContext, item.getUserImg(), ((ImageView) helper.getView(R.id.user_img)));

        // An empty nickname clears the name view's text.
        if (!TextUtils.isEmpty(item.getNickName())) {
            helper.setText(R.id.user_name, item.getNickName());
        } else {
            helper.setText(R.id.user_name, "");
        }
        // The sex view is selected only when gender is 1; any other value, including 0, leaves it
        // unselected.
        helper.getView(R.id.user_sex).setSelected(item.getGender() == 1);
        // Registering user_img lets the activity's item-child listener open the user's profile
        // when the avatar is tapped.
        helper.addOnClickListener(R.id.user_img);
    }
}
