/*
 * Adapts IMMessage items to a multi-type RecyclerView, with one view type per holder class from
 * ChatMsgViewHolderFactory. It also decides which messages show a timestamp: uuids in timedItems
 * are shown, and lastShowTimeItem is the anchor that later messages are measured against.
 * updateShowTimeItem sets these flags, deleteItem can hand a removed item's timestamp to its
 * neighbour, and needShowTime reads them.
 */
package com.caldezo.chat.adapter

import androidx.recyclerview.widget.RecyclerView
import com.caldezo.chat.R
import com.caldezo.chat.viewholder.ChatMsgViewHolderBase
import com.caldezo.chat.viewholder.ChatMsgViewHolderFactory
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import ydk.ui.list.item.ItemViewHolder as BaseViewHolder
import ydk.ui.recyclerview.adapter.MultiTypeRecyclerAdapter

/**
 * 列表展示适配器
 */

class ChatMsgAdapter<T : IMMessage>(recyclerView: RecyclerView, data: List<T>) : MultiTypeRecyclerAdapter<T, BaseViewHolder>(recyclerView, data) {
    private val holder2ViewType: MutableMap<Class<out ChatMsgViewHolderBase>, Int> = HashMap()

    // for last message show
    private var lastShowTimeItem: IMMessage? = null

    private val timedItems: MutableSet<String> = HashSet()
    private val progresses: MutableMap<String, Float> = HashMap()

    fun putProgress(message: IMMessage, progress: Float) {
        progresses[message.uuid] = progress
    }

    /**
     * remove item, optionally relocating the time display
     */
    fun deleteItem(message: T?,isRelocateTime:Boolean) {
        if (message == null) {
            return
        }
        // Linear search with isTheSame; if nothing matches, index ends at dataSize and nothing is
        // removed.
        var index = 0
        for (item in data) {
            if (item.isTheSame(message)) {
                break
            }
            index++
        }
        if (index < dataSize) {
            remove(index)
            // 重新安排时间显示
            if(isRelocateTime) relocateShowTimeItemAfterDelete(message, index)
        }
    }


    /**
     * 删除项在显示时间item位置，将时间显示转移到下一项
     */
    private fun relocateShowTimeItemAfterDelete(messageItem: T, index: Int) {
        if (needShowTime(messageItem)) {
            setShowTime(messageItem, false)
            if (dataSize <= 0) {
                lastShowTimeItem = null
                return
            }
            // After removal, the item that followed now sits at index; when the deleted item was
            // last, index equals dataSize and the previous item is used instead.
            val nextItem = if (index == dataSize) getItem(index - 1) else getItem(index)
            if (hideTimeAlways(nextItem)) {
                setShowTime(nextItem, false)
                // If the deleted item was the anchor, the anchor is rebuilt by scanning backwards
                // for the newest item still showing time, or it stays null.
                if (lastShowTimeItem != null && lastShowTimeItem!!.isTheSame(messageItem)) {
                    lastShowTimeItem = null
                    for (i in dataSize - 1 downTo 0) {
                        val item = getItem(i)
                        if (needShowTime(item)) {
                            lastShowTimeItem = item
                            break
                        }
                    }
                }
            } else {
                setShowTime(nextItem, true)
                // The neighbour becomes the anchor when there was none or when the deleted item
                // held that role.
                if (lastShowTimeItem == null || lastShowTimeItem!!.isTheSame(messageItem)) {
                    lastShowTimeItem = nextItem
                }
            }
        }
    }

    /**
     * set timestamp show item
     */
    private fun setShowTime(item: IMMessage, show: Boolean) {
        if (show) {
            timedItems.add(item.uuid)
        } else {
            timedItems.remove(item.uuid)
        }
    }

    /**
     * update timestamp show item
     */
    fun updateShowTimeItem(items: List<T>, fromStart: Boolean, update: Boolean) {
        // fromStart ignores the current anchor, so the first eligible item always shows time;
        // otherwise spacing continues from lastShowTimeItem, which is only saved back when update
        // is true.
        var anchor = if (fromStart) null else lastShowTimeItem
        for (message in items) {
            if (setShowTimeFlag(message, anchor)) {
                anchor = message
            }
        }
        if (update) {
            lastShowTimeItem = anchor
        }
    }

    /**
     * check and set show time flag
     *
     * @param item
     * @return true 当前消息有时间显示
     */
    private fun setShowTimeFlag(item: IMMessage, anchor: IMMessage?): Boolean {
        // Returns true when the item shows time, so the caller moves the anchor onto it.
        var ret = true
        // 以下消息类型不显示时间
        if (hideTimeAlways(item)) {
            setShowTime(item, false)
            ret = false
        } else if (anchor == null) {
            setShowTime(item, true)
        } else {
            val time2 = item.getTime()
            val time1 = anchor.getTime()
            val delta = time2 - time1
            // Equal timestamps show time and also move lastShowTimeItem directly, even when update
            // is false.
            if (delta == 0L) {
                setShowTime(item, true)
                lastShowTimeItem = item
            } else if (delta < 5 * 60 * 1000) {
                setShowTime(item, false)
                ret = false
            } else {
                setShowTime(item, true)
            }
        }
        return ret
    }

    fun getProgress(message: IMMessage): Float {
        return progresses[message.uuid] ?: 0f
    }

    fun needShowTime(message: T): Boolean {
        return timedItems.contains(message.uuid)
    }

    /**
     * 不需要显示时间且一直隐藏的消息
     */
    private fun hideTimeAlways(item: IMMessage): Boolean {
        // Only notification messages always hide; a null msgType does not.
        var ret = false
        val msgType = item.msgType
        if (msgType == null) {
            return false
        } else {
            when (msgType) {
                MsgTypeEnum.notification -> ret = true
                else -> {}
            }
        }
        return ret
    }

    override fun getItemKey(message: T): String {
        return message.uuid
    }

    override fun getViewType(message: T): Int {
        // The !! throws if the factory returns a holder class that init did not register.
        return holder2ViewType[ChatMsgViewHolderFactory.getViewHolderByType(message)]!!
    }

    init {
        var index = 0
        for (clazz in ChatMsgViewHolderFactory.getAllViewHolders()) {
            // View types are numbered from 1 in the factory's order, and all of them use the same
            // item layout.
            addItemType(++index, R.layout.chat_message_item, clazz)
            holder2ViewType[clazz] = index
        }
    }

}
