/*
 * Adds a video button to the chat input panel, which opens a Matisse picker limited to one MP4 and
 * sends the chosen file as a video message. onClick starts the picker with 2 passed through
 * makeRequestCode, and onActivityResult handles only requestCode 2. For each returned path it
 * builds a P2P video message to container.account. It then swaps the message's attachment for a
 * ChatVideoAttachment that also carries a saved thumbnail, and sends it through container.proxy.
 */
package com.braneria.customer.chat

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import com.caldezo.chat.attachment.ChatVideoAttachment
import com.caldezo.chat.input.BaseChatAction
import com.braneria.customer.R
import com.braneria.modulebase.base.GlideImageEngine
import com.braneria.modulebase.util.VideoUtils
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.io.File
import ydk.core.util.ImageUtils

class SelectVideoAction : BaseChatAction(R.drawable.ic_video_666d92, R.string.input_panel_video) {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent shows a long toast and sends nothing.
        if (data == null){
            ToastHelper.showToastLong(activity,"获取视频失败")
            return
        }
        if (requestCode == 2){
            val selectedList = Matisse.obtainPathResult(data)
            for (s in selectedList) {
                if (s == null) continue
                // The thumbnail bitmap supplies the width and height passed to createVideoMessage,
                // and is also saved to a file for the replacement attachment.
                val bitmap = ImageUtils.getVideoThumbnail(s)
                val videoDurationSeconds = VideoUtils.getVideoDurationSeconds(activity, Uri.parse(s))
                val message = MessageBuilder.createVideoMessage(container.account, SessionTypeEnum.P2P, File(s), videoDurationSeconds, bitmap.width, bitmap.height, "video")
                // Every field the SDK filled in is copied across, so the replacement attachment
                // describes the same file; thumImage is the only addition.
                val attachment = message.attachment as VideoAttachment
                val mAttachment = ChatVideoAttachment()
                mAttachment.thumImage = ImageUtils.saveTo(bitmap, "video")
                mAttachment.path = attachment.path
                mAttachment.displayName = attachment.displayName
                mAttachment.size = attachment.size
                mAttachment.width = attachment.width
                mAttachment.height = attachment.height
                mAttachment.extension = attachment.extension
                mAttachment.duration = attachment.duration
                message.attachment = mAttachment
                container.proxy.sendMessage(message)
            }
        }
    }

    override fun onClick() {
        // The picker allows a single MP4 in any orientation; the chosen path comes back through
        // onActivityResult.
        Matisse.from(activity)
                .choose(MimeType.of(MimeType.MP4))
                .theme(R.style.SlMatisse)
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(GlideImageEngine())
                .forResult(makeRequestCode(2))
    }
}
