package com.braneria.takesingle.ui.lovemathc;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.DateUtils2;
import com.braneria.takesingle.R;
import com.braneria.takesingle.entity.LoveMatchBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Date;
import java.util.List;

/**
 * Binds each match row and overlays NIM recent-session data for that user.
 */
public class LoveMatchAdapter extends BaseQuickAdapter<LoveMatchBean, BaseViewHolder> {

    public LoveMatchAdapter(@Nullable List<LoveMatchBean> data) {
        super(R.layout.love_match_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LoveMatchBean item) {
        ImageLoader.getInstance().loadCircleImage(mContext, item.getUserImg(),
                helper.getView(R.id.user_img));
        helper.setText(R.id.user_name, item.getNickName());

        // Looks up the P2P session by the user id as a string. The result is null when no
        // conversation exists, and the time, tag and badge are then not set.
        RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(String
                .valueOf(item.getUserId()), SessionTypeEnum.P2P);

        // Expired rows show is_close and hide the time; active rows do the opposite.
        helper.getView(R.id.is_close).setVisibility(item.isExpiredFlag() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.user_time).setVisibility(item.isExpiredFlag() ? View.GONE : View.VISIBLE);

        if (recentContact != null) {
            // The relative day text is followed directly by the clock time, e.g. prefix +
            // "14:05:09".
            helper.setText(R.id.user_time, DateUtils2.formatRelativeDay(new Date(recentContact.getTime()))
                    + DateUtils2.formatDate(new Date(recentContact.getTime()), "HH:mm:ss"));
            helper.setText(R.id.user_tag, recentContact.getContent());
            // An unread count of 0 hides the badge; otherwise the badge shows the count.
            if (recentContact.getUnreadCount() == 0) {
                helper.getView(R.id.user_num).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.user_num).setVisibility(View.VISIBLE);
                helper.setText(R.id.user_num, String.valueOf(recentContact.getUnreadCount()));
            }
        }

    }
}
