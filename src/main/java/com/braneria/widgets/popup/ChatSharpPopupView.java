/*
 * Centered popup that shows a user found in a chat search, with the search name in an
 * HTML-formatted title, the user's circular avatar and their name. The confirm click goes to
 * ChatConfirmListener, and the optional cancel button closes the popup.
 */
package com.braneria.widgets.popup;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.model.entity.sharp.ChatEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.lxj.xpopup.core.CenterPopupView;

public class ChatSharpPopupView extends CenterPopupView {

    private int layoutId;
    /**
     * Read in onCreate, so it must be non-null before the popup is shown.
     */
    private ChatEntity chatEntity;

    /**
     * Receives the clicked confirm view. Closing the popup after confirming is up to the
     * implementer.
     */
    public interface ChatConfirmListener {
        void onConfirm(View view);
    }

    private ChatConfirmListener listener;

    private Context context;

    public ChatSharpPopupView(@NonNull Context context, int layoutId, ChatEntity chatEntity) {
        super(context);
        this.chatEntity = chatEntity;
        this.layoutId = layoutId;
        this.context = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView title = findViewById(R.id.title);
        ImageView img = findViewById(R.id.user_img);
        TextView userName = findViewById(R.id.user_name);

        // The sharp name is put into the string resource's format, and the result is parsed as
        // HTML so the resource can style it.
        title.setText(Html.fromHtml(String.format(context.getString(R.string.chat_seach_text), chatEntity.getSharpName())));
        ImageLoader.getInstance().loadCircleImage(context, chatEntity.getUserImg(), img);
        userName.setText(chatEntity.getUserName());

        // Confirm only notifies the listener and does not call dismiss() itself. Title, user_img,
        // user_name and btn_ok must exist in the given layout.
        findViewById(R.id.btn_ok).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (listener != null) {
                listener.onConfirm(view);
            }
        });

        // The cancel button is optional. Layouts without btn_cancel offer only confirm.
        Button btnCancel=findViewById(R.id.btn_cancel);
        if (btnCancel!=null){
            btnCancel.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                // Cancel just closes the popup and does not notify the listener.
                dismiss();
            });
        }

    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    /**
     * Sets the listener for the confirm button.
     */
    public void setConfirmListener(ChatSharpPopupView.ChatConfirmListener listener) {
        this.listener = listener;
    }
}
