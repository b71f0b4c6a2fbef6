/*
 * Shows a service plan message as its title. On tap, it asks the server whether the plan is still
 * current before opening its detail page. onItemClick needs the message to be a ChatMessageModel,
 * because that type's kid is sent to checkPlanStatus along with the attachment's serverId. Each
 * outcome ends in either navigation or a long toast, and every toast is also passed to VdsAgent.
 */
package com.caldezo.chat.viewholder

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.growingio.android.sdk.autoburry.VdsAgent
import com.caldezo.chat.R
import com.caldezo.chat.attachment.ChatServicePlanAttachment
import com.caldezo.chat.model.ChatMessageModel
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.navigation.PageLauncher
import com.braneria.modulebase.util.RxSchedulers
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.valdaren.modulerapi.factory.ServiceApiFactory
import io.reactivex.functions.Consumer
import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter

class ChatMsgViewHolderServicePlan(adapter: BaseRecyclerAdapter<IMMessage, BaseViewHolder>) : ChatMsgViewHolderBase(adapter) {
    private lateinit var tvContent: TextView

    override fun getContentResId(): Int { return R.layout.chat_message_service_plan }

    override fun bindContentView() {
        val attachment = message.attachment as ChatServicePlanAttachment
        tvContent.text = attachment.title
    }

    override fun inflateContentView() {
        tvContent = findViewById(R.id.tvContent)
    }

    override fun onItemClick() {
        val attachment = message.attachment as ChatServicePlanAttachment
        val serviceId = attachment.serverId
        val chatMessageModel = message as ChatMessageModel
        val request = ServiceApiFactory.instance.createRequest()
        // Only open the plan when the server reports it as still current
        request.checkPlanStatus(serviceId, chatMessageModel.kid)
                .compose(RxSchedulers.ioToMain())
                .subscribe(Consumer<ResponseEntity<Boolean>> { entity ->
                    if (entity.intCode == 200) {
                        // A 200 code with data true opens the detail page. A 200 code with data
                        // false shows a fixed notice, any other code shows the server's msg, and a
                        // failed request shows a fixed network notice.
                        if (entity.data) {
                            goServiceDetailScreen(serviceId)
                        } else {
                            val toast = Toast.makeText(context, "当前方案已被更新", Toast.LENGTH_LONG)
                            toast.show()
                            VdsAgent.showToast(toast)
                        }
                    } else {
                        val toast = Toast.makeText(context, entity.msg, Toast.LENGTH_LONG)
                        toast.show()
                        VdsAgent.showToast(toast)
                    }
                }, Consumer<Throwable> {
                    val toast = Toast.makeText(context, "网络异常", Toast.LENGTH_LONG)
                    toast.show()
                    VdsAgent.showToast(toast)
                })
    }

    private fun goServiceDetailScreen(serviceId: Long) {
        val bundle = Bundle()
        // The bundle key is kid, but the value is the plan's serverId, not the message's kid that
        // was sent to checkPlanStatus.
        bundle.putLong("kid", serviceId)
        // The detail screen is chosen only by this name string, and the id travels in the bundle.
        PageLauncher.startPageWithBundle(context, "ServiceDetailScreen", bundle)
    }
}
