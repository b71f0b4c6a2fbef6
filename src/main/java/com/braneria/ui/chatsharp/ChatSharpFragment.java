/*
 * Lists the user's recent IM contacts so a room card can be shared with one of them. onCreateView
 * reads the arguments set by newInstance, and onViewCreated then builds the list and loads the
 * contacts, dropping the one whose id equals the room id. Tapping a contact builds a ChatEntity
 * and shows a confirmation popup. Its confirm button calls sendSharpMessage, which sends the card
 * as a custom P2P message, closes open chat screens and, after a delay, opens a chat with the
 * tapped contact.
 */
package com.braneria.ui.chatsharp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.braneria.R;
import com.braneria.model.entity.sharp.ChatEntity;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.widgets.popup.ChatSharpPopupView;
import com.netease.nim.uikit.api.CustomMsgAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChatSharpFragment extends TFragment {
    private RecentContactAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * 房间ID
     */
    private long sharpId;
    /**
     * 房间名称
     */
    private String sharpName;
    /**
     * 房间封面
     */
    private String sharpImg;
    /**
     * true时消息发往sharpId对应的会话，否则发往所选联系人
     */
    private boolean sharpType;

    /**
     * These bundle keys must match the ones read in onCreateView. sharp_type falls back to false
     * there when it is absent.
     */
    public static ChatSharpFragment newInstance(long sharpId, String sharpName, String sharpImg, boolean sharpType) {
        ChatSharpFragment fragment = new ChatSharpFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("sharp_id", sharpId);
        bundle.putString("sharp_name", sharpName);
        bundle.putString("sharp_img", sharpImg);
        bundle.putBoolean("sharp_type", sharpType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is taken as non-null, which holds when the fragment is built through
        // newInstance.
        sharpId = getArguments().getLong("sharp_id");
        sharpName = getArguments().getString("sharp_name");
        sharpImg = getArguments().getString("sharp_img");
        sharpType = getArguments().getBoolean("sharp_type", false);
        return inflater.inflate(R.layout.chat_sharp_recent_contacts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
    }

    public void initRecyclerView() {
        // 初始化recyclerView
        recyclerView = findView(R.id.recycler_view);
        // 设置layoutManager
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // 添加Adapter
        adapter = new RecentContactAdapter(new ArrayList<RecentContact>());
        recyclerView.setAdapter(adapter);

        // 点击Item事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecentContact entity = (RecentContact) adapter.getData().get(position);
                // A tap does nothing unless a room id is set and the room name is non-empty.
                if (entity != null && sharpId != 0 && !TextUtils.isEmpty(sharpName)) {
                    String userImg = NimUIKit.getUserInfoProvider().getUserInfo(entity.getContactId()).getAvatar();// 被发送人的Avatar
                    String userChatName = UserInfoHelper.getUserName(entity.getContactId());
                    // Long.decode needs a numeric contact id and throws NumberFormatException for
                    // anything else. The last argument is always false here; sharpType only picks
                    // the recipient in sendSharpMessage.
                    ChatEntity chatEntity = new ChatEntity(sharpId, Long.decode(entity.getContactId()), sharpName, userImg, userChatName, sharpImg, false);
                    showSharpPopup(R.layout.layout_chat_sharp_pop, chatEntity);
                }
            }
        });

        loadRecentContacts();
    }

    /**
     * 发送窗口消息
     */
    public void sendSharpMessage(final ChatSharpPopupView popupView, final ChatEntity entity) {
        hideKeyboard(getView());
        // Gson turns the whole entity into JSON, and the attachment carries it, so the card fields
        // travel as that JSON string.
        CustomMsgAttachment attachment = new CustomMsgAttachment(new Gson().toJson(entity));
        // Example: with sharpType true and sharpId 42, the message goes to session "42"; with
        // false, it goes to the tapped contact's user id. Both cases use a P2P session.
        IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(sharpType ? sharpId : entity.getUserId()), SessionTypeEnum.P2P, "卡片分享", attachment);
        message.setAttachment(attachment);
        //发送自定义消息
        NIMClient.getService(MsgService.class).sendMessage(message, true);
        //关闭弹窗
        popupView.dismiss();
        // Closes every open ChatActivity before the timer below starts a new one.
        ActivityStack.getInstance().finishActivitiesOfClass(ChatActivity.class);
        // Runs on a Timer thread after 500 ms, not on the main thread. It opens the chat with the
        // tapped contact even when the card went to the room, then finishes the host activity.
        // The host activity is captured before scheduling, since the fragment may detach by then.
        final Activity hostActivity = getActivity();
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // 跳转到ChatActivity
                ChatActivity.startChat(ActivityStack.getInstance().currentActivity(), String.valueOf(entity.getUserId()), entity.getUserName(), 0);
                if (hostActivity != null) {
                    hostActivity.finish();
                }
            }
        }, 500);
    }

    /**
     * 过滤当前会话进来的用户
     */
    public List<RecentContact> filterCurrentContact(List<RecentContact> data) {
        // Loops over a copy. For each index whose contact id equals sharpId as a decimal string,
        // it removes that index from data, so the caller's list is changed in place and then
        // returned.
        List<RecentContact> tipData = new ArrayList<>(data);
        for (int i = 0; i < tipData.size(); i++) {
            if (tipData.get(i).getContactId().equals(String.valueOf(sharpId))) {
                data.remove(i);
            }
        }
        return data;
    }

    public void loadRecentContacts() {
        // The query answers asynchronously, so the adapter must already exist, as initRecyclerView
        // ensures. On success, the filtered contacts are appended to it. Failure and exception
        // leave the list as it was.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                adapter.addData(filterCurrentContact(recents));
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * 显示分享弹窗
     */
    public void showSharpPopup(int layout, ChatEntity entity) {
        ChatSharpPopupView sharpPopupView = new ChatSharpPopupView(getActivity(), layout, entity);
        // Confirm calls sendSharpMessage, which also dismisses this popup. Back press closes the
        // popup, but touches outside it do not.
        sharpPopupView.setConfirmListener(v -> sendSharpMessage(sharpPopupView, entity));
        new com.lxj.xpopup.XPopup.Builder(getActivity()).dismissOnBackPressed(Boolean.TRUE).dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(sharpPopupView).show();
    }
}
