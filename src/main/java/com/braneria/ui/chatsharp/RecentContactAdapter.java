package com.braneria.ui.chatsharp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Binds one RecentContact row: avatar, display name, time, unread badge and last message text.
 */
public class RecentContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    public RecentContactAdapter(@Nullable List<RecentContact> data) {
        super(R.layout.chat_sharp_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecentContact item) {
        HeadImageView userImg = (HeadImageView) helper.getView(R.id.user_img);
        userImg.loadBuddyAvatar(item.getContactId());

        TextView userName = (TextView) helper.getView(R.id.user_name);
        userName.setText(UserInfoHelper.getUserName(item.getContactId()));

        TextView userTime = (TextView) helper.getView(R.id.user_time);
        userTime.setText(TimeUtil.getTimeShowString(item.getTime(), true));

        // The badge text and visibility are set only when there are unread messages.
        if (item.getUnreadCount() != 0) {
            helper.getView(R.id.user_num).setVisibility(View.VISIBLE);
            TextView userNum = (TextView) helper.getView(R.id.user_num);
            userNum.setText(String.valueOf(item.getUnreadCount()));
        }

        // Avatar taps go to the item-child click listener, not the item click.
        helper.addOnClickListener(R.id.user_img);

        TextView userTag = (TextView) helper.getView(R.id.user_tag);
        // Renders emoji and tags in the last message content at a 0.45 scale.
        MoonUtil.identifyRecentVHFaceExpressionAndTags(mContext, userTag, item.getContent(), -1, 0.45f);
    }
}
