/*
 * Lets the user pick or photograph one image and sends it as an image message. A click asks for
 * camera and storage permission, opens the Matisse picker once both are granted, and collapses the
 * input panel. The picker's result comes back through onActivityResult, and each returned path
 * becomes a P2P image message passed to sendMessage.
 */
package com.caldezo.chat.input

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.widget.Toast
import com.caldezo.chat.R
import com.braneria.modulebase.base.GlideImageEngine
import com.braneria.modulebase.util.log.LogUtil
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import ydk.core.permissions.PermissionRequest

/**
 * 选择图片消息
 */
class PickImageAction(iconResId: Int = R.drawable.ic_photo_666d92, titleId: Int = R.string.chat_input_panel_photo)
    : BaseChatAction(iconResId, titleId) {

    /**
     * Only request code 1 with RESULT_OK is handled here; other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 1 || resultCode != Activity.RESULT_OK) return
        onPickImageActivityResult(requestCode, data)
    }

    override fun onClick() {
        val requestCode = makeRequestCode(1)
        showSelector(titleId, requestCode)
        // The panel collapses right away, without waiting for the permission answer or the picker.
        container.proxy.shouldCollapseInputPanel()
    }

    private fun onPickImageActivityResult(requestCode: Int, data: Intent?) {
        // A null Intent shows an error toast and sends nothing.
        if (data == null) {
            Toast.makeText(container.activity, "获取图片出错", Toast.LENGTH_SHORT).show()
            return
        }
        if (requestCode == 1) {
            // Each path the picker returns is wrapped in a File and sent as its own message.
            for (i in Matisse.obtainPathResult(data)) {
                onPicked(File(i.toString()))
            }
        }
    }

    private fun onPicked(file: File) {
        // The file name doubles as the display name, and the session type is fixed to P2P.
        val message = MessageBuilder.createImageMessage("0",
                SessionTypeEnum.P2P, file, file.name)
        sendMessage(message)
    }

    private fun selectPhoto(code: Int) {
        // Images only, no count badges, a camera entry whose photos are shared through the given
        // FileProvider authority, and at most one pick.
        Matisse.from(activity)
                .choose(MimeType.ofImage())
                .theme(R.style.SlMatisse)
                .countable(false)   //  以下 图片选择设置
                .capture(true)
                .showSingleMediaType(true)
                .captureStrategy(CaptureStrategy(true, "com.valdaren.braneria.fileProvider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .imageEngine(GlideImageEngine())
                .forResult(code)
    }

    @SuppressLint("CheckResult")
    private fun showSelector(requestTitle: Int,
                             requestCode: Int) {
        // requestEach emits one event per permission, so reaching 2 means both were granted. The
        // counter is local to each call, so every click starts from zero.
        var grantedCount = 0
        PermissionRequest(activity)
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({
                    // Both granted open the picker once. A denial that can still be asked again and a
                    // permanent denial get different toasts.
                    when {
                        it.granted -> {
                            if (++grantedCount == 2) selectPhoto(requestCode)
                        }
                        it.shouldShowRationale -> {
                            Toast.makeText(activity, "权限未开启，影响正常使用", Toast.LENGTH_SHORT).show()
                        }
                        else -> Toast.makeText(activity, "用户拒绝，并且选择不再提示", Toast.LENGTH_SHORT).show()
                    }
                }) {
                    // Errors from the permission stream are only logged, and the user sees
                    // nothing.
                    LogUtil.info(it.message ?: it.toString())
                }
    }
}
