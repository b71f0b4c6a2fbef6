/*
 * Chat input action: a click shows a short toast, and an activity result with non-null data and
 * request code 4 is turned into a picked image file and sent as a person-to-person image message.
 * onClick itself starts no activity.
 */
package com.braneria.customer.chat;

import android.content.Intent;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.caldezo.chat.input.BaseChatAction;
import com.braneria.customer.R;
import com.netease.nim.uikit.business.session.helper.SendImageHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * @Description: 拍摄
 */

public class TakePhotoAction extends BaseChatAction {

    /**
     * Passes the panel icon and label resources to the base action.
     */
    public TakePhotoAction() {
        super(R.drawable.ic_video_666d92, R.string.input_panel_take);
    }

    private void sendImageAfterSelfImagePicker(Intent data) {
        SendImageHelper.sendImageAfterSelfImagePicker(getActivity(), data, new SendImageHelper.Callback() {
            @Override
            public void sendImage(File file, boolean isOrig) {
                // Sends the image to the chat's account as a P2P session and uses the file name as
                // the image's name.
                IMMessage message = MessageBuilder.createImageMessage(getAccount(), SessionTypeEnum.P2P, file, file.getName());
                sendMessage(message);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This check runs before the request code is read, so a null result shows the error toast
        // for any request.
        if (data == null) {
            ToastHelper.showToastLong(getActivity(), R.string.picker_image_error);
            return;
        }
        if (requestCode == 4) {
            sendImageAfterSelfImagePicker(data);
        }

    }

    @Override
    public void onClick() {
        Toast toast = Toast.makeText(getActivity(), "这个是不是要跳小明的录制\uD83D\uDE2F", Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }
}
