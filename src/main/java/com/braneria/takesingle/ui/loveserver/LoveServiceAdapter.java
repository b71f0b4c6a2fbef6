package com.braneria.takesingle.ui.loveserver;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.DateUtils2;
import com.braneria.takesingle.R;
import com.braneria.takesingle.entity.LoveServiceBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Date;
import java.util.List;

/**
 * One row per love-service user. Rows are recycled, so every bind sets each view's visibility
 * explicitly instead of keeping the earlier state.
 */
public class LoveServiceAdapter extends BaseQuickAdapter<LoveServiceBean,BaseViewHolder> {
    public LoveServiceAdapter(@Nullable List<LoveServiceBean> data) {
        super(R.layout.love_service_item,data);
    }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, LoveServiceBean item) {
            ImageLoader.getInstance().loadCircleImage(mContext, item.getUserImg(),helper.getView(R.id.love_service_item_head));
            helper.setText(R.id.love_service_item_name, item.getNickName());
            if (!item.isExpiredFlag())
               helper.addOnClickListener(R.id.message_all_text);
           // Keyed by the user id as a P2P account, the same id the activity opens chat with.
           RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(String.valueOf(item.getUserId()), SessionTypeEnum.P2P);
           View closeView = helper.getView(R.id.is_close);
           // Expired rows show the close marker and hide the preview and the unread badge. Active
           // rows do the reverse.
           int closeVisibility = item.isExpiredFlag() ? View.VISIBLE : View.GONE;
           closeView.setVisibility(closeVisibility);
           // Each visibility change is reported to VdsAgent along with the view change.
           VdsAgent.onSetViewVisibility(closeView, closeVisibility);
           View allTextView = helper.getView(R.id.message_all_text);
           int allTextVisibility = item.isExpiredFlag() ? View.GONE : View.VISIBLE;
           allTextView.setVisibility(allTextVisibility);
           VdsAgent.onSetViewVisibility(allTextView, allTextVisibility);
           View numView = helper.getView(R.id.message_num);
           int numVisibility = item.isExpiredFlag() ? View.GONE : View.VISIBLE;
           numView.setVisibility(numVisibility);
           VdsAgent.onSetViewVisibility(numView, numVisibility);
           if (recentContact != null) {
               helper.setText(R.id.message_time, DateUtils2.formatRelativeDay(new Date(recentContact.getTime())) +
                       DateUtils2.formatDate(new Date(recentContact.getTime()), "HH:mm:ss"));
               helper.setText(R.id.message_all, recentContact.getContent());
               // Runs after the expiry rule and overrides it for the badge. Zero unread hides the
               // badge, and any unread count shows it, even on an expired row.
               if (recentContact.getUnreadCount() == 0) {
                   View unreadView = helper.getView(R.id.message_num);
                   unreadView.setVisibility(View.GONE);
                   VdsAgent.onSetViewVisibility(unreadView, View.GONE);
               } else {
                   View unreadView = helper.getView(R.id.message_num);
                   unreadView.setVisibility(View.VISIBLE);
                   VdsAgent.onSetViewVisibility(unreadView, View.VISIBLE);
                   helper.setText(R.id.message_num, String.valueOf(recentContact.getUnreadCount()));
               }
           }
        }


}
