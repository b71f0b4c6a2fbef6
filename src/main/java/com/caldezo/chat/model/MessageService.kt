package com.caldezo.chat.model

import java.util.HashMap

/**
 * Remote queries, sends and the questionnaire lookup report only through onSuccess or onError,
 * never a return value. A successful send hands back a Long.
 * Local reads are scoped by needOrderId. The newest local message may be null, and the history
 * callback's list may be null or empty, so callers must handle both.
 */
interface MessageService {

    /**
     * 像服务器端拉历史消息（跟服务器约定的接口）
     * @param params
     * @param onSuccess
     * @param onError
     */
    fun queryHistoryMessages(params: HashMap<String, Any>,
                             onSuccess: (ChatMessageWrap) -> Unit,
                             onError: (Throwable) -> Unit)

    /**
     * 向服务器拉最近的新消息（跟服务器约定的接口）
     * @param params
     * @param onSuccess
     * @param onError
     */
    fun queryNewMessages(params: HashMap<String, Any>,
                         onSuccess: (ChatMessageWrap) -> Unit,
                         onError: (Throwable) -> Unit)

    /**
     * 向服务器发消息
     * @param message
     * @param onSuccess
     * @param onError
     */
    fun sendMessage(message: ChatMessageModel,
                    onSuccess: (Long) -> Unit,
                    onError: (Throwable) -> Unit)

    /**
     * 将接收到的消息插入或替换消息数据库
     */
    fun insertOrReplaceMessage(model: ChatMessageModel)

    /**
     * 这一批消息存到数据库
     */
    fun insertOrReplaceMessages(model: List<ChatMessageModel>)

    /**
     * 查询本地消息数据库中的,最新的一条消息
     */
    fun queryNewestMessageFromLocal(needOrderId: Long): ChatMessageModel?

    /**
     * 清空所有聊天记录
     */
    fun removeAllLocalMessages()

    /**
     * 查询问卷需求
     */
    fun queryQuestionnaireDemand(onSuccess: (FindQuestionnaireDemand) -> Unit,
                                 onError: (Throwable) -> Unit)

    /**
     * 查询历史消息
     * @param needOrderId
     * @param anchorMessage  查询开始位置（用来做增量）
     * @param direction with an anchor, 1 returns the messages older than it and any other value
     * newer ones; ignored when anchorMessage is null
     * @param limit 每次加载的数据量
     * @param isReverse 是否反向
     */
    fun queryHistoryMessageFromLocal(needOrderId: Long,
                                     anchorMessage: ChatMessageModel?,
                                     direction: Int,
                                     limit: Int,
                                     isReverse: Boolean,
                                     onSuccess: (List<ChatMessageModel>?) -> Unit,
                                     onError: (Throwable) -> Unit)
}
