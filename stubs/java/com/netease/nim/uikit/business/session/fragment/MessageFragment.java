// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.business.session.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.IMMessageCallback;
import com.netease.nim.uikit.business.session.helper.SendImageHelper;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat with one session: the session's messages (arguments "account" and "type"), a text input
 * and a picture button (the system picker). Messages with a registered attachment class show in
 * their registered bubble holder, images in a picture bubble.
 */
public class MessageFragment extends TFragment {
    private static final int PAGE = 20;
    private static final int PICK_IMAGE = 1;

    private boolean accountOnlineIsMatch;
    private IMMessageCallback mIMMessageCallback;
    private String account;
    private SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    private RecyclerView list;
    private final MsgAdapter adapter = new MsgAdapter();
    private final Observer<List<IMMessage>> receiveObserver = messages -> {
        for (IMMessage message : messages) {
            if (inSession(message)) {
                add(message);
            }
        }
    };

    /** accountOnlineIsMatch: the signed-in user is a matchmaker (role 1). */
    public static MessageFragment getInstantFragment(boolean accountOnlineIsMatch) {
        MessageFragment fragment = new MessageFragment();
        fragment.accountOnlineIsMatch = accountOnlineIsMatch;
        return fragment;
    }

    /** Told the message whose sender avatar was clicked. */
    public void setmIMMessageCallback(IMMessageCallback callback) {
        this.mIMMessageCallback = callback;
    }

    /** Sends message through MsgService; it shows when the service delivers it. */
    public boolean sendMessage(IMMessage message) {
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        return true;
    }

    private final class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
        private final List<Class<? extends MsgViewHolderBase>> types = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            IMMessage message = getItem(position);
            Class<? extends MsgViewHolderBase> type = message.getAttachment() == null ? null
                    : NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass());
            if (type == null) {
                type = message.getAttachment() instanceof ImageAttachment ? MsgViewHolderPicture.class : MsgViewHolderText.class;
            }
            int index = types.indexOf(type);
            if (index < 0) {
                types.add(type);
                index = types.size() - 1;
            }
            return index;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            MsgViewHolderBase holder;
            try {
                holder = types.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return new BaseViewHolder(holder.createView(parent), holder);
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder row, int position) {
            MsgViewHolderBase holder = (MsgViewHolderBase) row.item;
            IMMessage message = getItem(position);
            holder.convert(message);
            holder.getAvatar().setOnClickListener(v -> {
                if (mIMMessageCallback != null) {
                    mIMMessageCallback.onItemChildClick(message);
                }
            });
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            account = args.getString("account");
            if (args.getSerializable("type") instanceof SessionTypeEnum) {
                sessionType = (SessionTypeEnum) args.getSerializable("type");
            }
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        list = new RecyclerView(inflater.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        layoutManager.setStackFromEnd(true);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout input = new LinearLayout(inflater.getContext());
        EditText editText = new EditText(inflater.getContext());
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (!TextUtils.isEmpty(text.trim()) && account != null) {
                sendMessage(MessageBuilder.createTextMessage(account, sessionType, text));
                editText.setText("");
            }
        });
        Button picture = new Button(inflater.getContext());
        picture.setText("图片");
        picture.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        input.addView(picture);
        input.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        input.addView(send);
        root.addView(input);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, true);
        if (account == null) {
            return;
        }
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, PAGE, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        adapter.setNewData(messages);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && account != null) {
            SendImageHelper.sendImageAfterSelfImagePicker(getActivity(), data, (file, isOrig) ->
                    sendMessage(MessageBuilder.createImageMessage(account, sessionType, file, file.getName())));
        }
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveObserver, false);
        super.onDestroyView();
    }

    private boolean inSession(IMMessage message) {
        return account != null && account.equals(message.getSessionId()) && message.getSessionType() == sessionType;
    }

    private void add(IMMessage message) {
        List<IMMessage> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isTheSame(message)) {
                data.set(i, message);
                adapter.notifyItemChanged(i);
                return;
            }
        }
        adapter.add(message);
        list.scrollToPosition(adapter.getItemCount() - 1);
    }
}
