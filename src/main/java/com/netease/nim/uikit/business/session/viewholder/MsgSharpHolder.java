/*
 * Chat message bubble for a CustomMsgAttachment that fills an avatar view and a name view from the
 * attachment's sharp image and sharp name. A click opens the user-info page for the attachment's
 * sharpId. It reuses MsgViewHolderText's lifecycle and supplies its own layout and white left and
 * right bubble backgrounds. Messages whose attachment is missing or of another type leave the
 * views untouched and open nothing on click.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.RouterNavigator;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.CustomMsgAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgSharpHolder extends MsgViewHolderText {

    public static final String EXTRA_USER_ID = "extra_user_id";
    public static final String EXTRA_PRE_LOGIN = "extra_pre_login";
    private ImageView ivAvatar;
    private TextView tvName;

    public MsgSharpHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_sharp;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.bg_chat_bubble_white_left;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.bg_chat_bubble_white_right;
    }

    @Override
    protected void inflateContentView() {
        // Must run before bindContentView, which writes into these two views.
        ivAvatar = findViewById(R.id.ivAvatar);
        tvName = findViewById(R.id.tvName);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() != null && message.getAttachment() instanceof CustomMsgAttachment) {
            CustomMsgAttachment attachment = (CustomMsgAttachment) message.getAttachment();
            tvName.setText(attachment.sharpName);
            ImageLoader.getInstance().loadCircleImage(context, attachment.sharpImg, ivAvatar);
        }
    }

    @Override
    protected void onItemClick() {
        // The base click handling runs first; navigation follows only for custom attachments.
        super.onItemClick();
        if (message.getAttachment() != null && message.getAttachment() instanceof CustomMsgAttachment) {
            CustomMsgAttachment attachment = (CustomMsgAttachment) message.getAttachment();
            RouterNavigator.openUserInfoById(context, attachment.sharpId);
        }
    }
}
