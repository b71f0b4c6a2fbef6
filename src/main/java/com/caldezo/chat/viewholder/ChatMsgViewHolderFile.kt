/*
 * Renders a chat message that carries a file attachment, showing its display name and size, and
 * opens the file when the item is tapped. The base holder sets up the views through
 * getContentResId and inflateContentView, then calls bindContentView for each message. onItemClick
 * reads the same FileAttachment. A url starting with "http" is first downloaded behind a progress
 * dialog that can be cancelled, and the local path from the completed download is passed to
 * openFile. Any other non-empty value is opened directly as a path.
 */
package com.caldezo.chat.viewholder

import android.app.Activity
import android.text.TextUtils
import android.text.format.Formatter
import android.widget.TextView

import com.google.gson.Gson
import com.growingio.android.sdk.autoburry.VdsAgent
import com.caldezo.chat.R
import com.braneria.modulebase.util.OpenFileUtil
import com.braneria.modulebase.util.ProgressDialogUtil
import com.braneria.modulebase.util.log.LogUtil
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valdaren.network.io.service.DownloadService

import io.reactivex.android.schedulers.AndroidSchedulers

import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

class ChatMsgViewHolderFile(adapter: BaseRecyclerAdapter<IMMessage, BaseViewHolder>) : ChatMsgViewHolderBase(adapter) {

    private lateinit var tvTitle: TextView
    private lateinit var tvSize: TextView

    override fun getContentResId(): Int {
        return R.layout.chat_message_file
    }

    override fun inflateContentView() {
        tvTitle = findViewById(R.id.tvTitle)
        tvSize = findViewById(R.id.tvSize)
    }

    override fun onItemClick() {
        // The cast throws if a message whose attachment is not a FileAttachment is bound here, so
        // the adapter must route only file messages to this holder.
        val attachment = message.attachment as FileAttachment
        val path = attachment.url

        // TextUtils.isEmpty also covers null, so a missing url makes the tap do nothing.
        if (TextUtils.isEmpty(path)) {
            return
        }

        // The prefix check is case-sensitive and matches both http and https urls.
        if (path.startsWith("http")) {
            val service = DownloadService()

            // The context is cast to Activity without a check, so this branch needs an Activity
            // context.
            val progressDialog = ProgressDialogUtil.createProgressDialog(context as Activity, "加载中", true)
            progressDialog.show()
            VdsAgent.showDialog(progressDialog)
            // The download runs on the IO scheduler and results arrive on the main thread, so the
            // dialog and startActivity calls happen on the UI thread.
            val disposable = service.download(path)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                LogUtil.trace("------------->${Gson().toJson(it)}")
                                // Earlier emissions are only logged. The dialog closes and the
                                // file opens only when an emission reports completion.
                                if (it.isCompleted) {
                                    progressDialog.dismiss()
                                    // Opening is skipped if the context is not an Activity or the
                                    // Activity is finishing, since the user may have left during
                                    // the download.
                                    if ((context as? Activity)?.isFinishing == false) {
                                        openFile(it.filePath)
                                    }
                                }
                            },
                            {
                                // On error the dialog closes and only the message is logged.
                                progressDialog.dismiss()
                                LogUtil.trace("------------->${it.message}")
                            }
                    )
            // This is set after subscribe because it needs the returned Disposable. Cancelling the
            // dialog stops any further results.
            progressDialog.setOnCancelListener { disposable.dispose() }
        } else {
            openFile(path)
        }
    }

    /**
     * 打开文件
     */
    private fun openFile(path: String) {
        //打开文件
        val openIntent = OpenFileUtil.openFile(context, path)
        // No activity is started when the context is null.
        context?.startActivity(openIntent)
    }

    override fun bindContentView() {
        val attachment = message.attachment as FileAttachment
        tvTitle.text = attachment.displayName
        // The byte count becomes a readable string, for example 1536 bytes shows as about 1.5 kB.
        tvSize.text = Formatter.formatFileSize(context, attachment.size)
    }
}
