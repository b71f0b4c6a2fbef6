/*
 * Shows a chat conversation in a RecyclerView, fills it from a MessageService and hosts a
 * ChatInputPanel for composing messages. onCreate fills the shared mMessageParams map before
 * initRecyclerView, because building ChatMessageLoader starts the first local history load at
 * once. That load then asks the server for newer messages. Scrolling to the top pages older
 * messages in from the local store and then from the server. A MessageListenerManager observer
 * pulls newly arrived messages, and sent messages are appended to the list without waiting for the
 * server's reply.
 */
package com.caldezo.chat.ui

import android.Manifest
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.caldezo.chat.ChatContainer
import com.caldezo.chat.ChatProxy
import com.caldezo.chat.R
import com.caldezo.chat.adapter.ChatMsgAdapter
import com.caldezo.chat.common.ChatCache
import com.caldezo.chat.common.transformMessage
import com.caldezo.chat.common.debugLog
import com.caldezo.chat.input.BaseChatAction
import com.caldezo.chat.input.ChatInputPanel
import com.caldezo.chat.input.PickImageAction
import com.caldezo.chat.model.ChatMessageModel
import com.caldezo.chat.model.MessageService
import com.braneria.modulebase.react.activity.BaseRNPageActivity
import com.braneria.modulebase.util.MessageListenerManager
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import ydk.core.permissions.PermissionRequest
import ydk.ui.widget.loadmore.LoadingView
import ydk.ui.recyclerview.adapter.BaseRecyclerAdapter as BaseFetchLoadAdapter

/**
 * Open base screen: subclasses can override initView, setTitle, getActionList and mMessageService,
 * and the input panel calls back through the ChatProxy overrides.
 */
open class ChatBaseActivity : BaseRNPageActivity(), ChatProxy {
    /**
     * Every query goes through ?., so while this is null nothing loads or sends; the first local
     * load runs inside onCreate, so it must be set by then.
     */
    open var mMessageService: MessageService? = null

    //recyclerview
    private lateinit var mMsgRecyclerView: RecyclerView
    private lateinit var mMsgAdapter: ChatMsgAdapter<IMMessage>

    //inputPanel
    private lateinit var mChatMessageInputPanel: ChatInputPanel

    //data
    private var mMessages = ArrayList<IMMessage>()


    /**
     * Request parameters shared by every server query: kid, pageSize and versionKid. versionKid is
     * rewritten as a cursor before each query by the observer and the loader alike.
     */
    private val mMessageParams = HashMap<String, Any>()

    /**
     * Set to false only in the server success callback of the first load; until then distinct
     * still removes duplicates.
     */
    private var mIsFirstLoad = true

    /**
     * A page with fewer than 15 items means there is nothing older left to fetch.
     */
    private var mPageSize = 15

    private fun initReceiveMessageObserver() =
        MessageListenerManager.getInstance().addObserver(mObserver)

    /**
     * On each notification the newest local message's kid becomes versionKid, or 0 when the store
     * is empty. Non-empty results go to onIncomingMessage; empty results and failures are only
     * logged.
     */
    private val mObserver = object : MessageListenerManager.MessageListener {
        override fun onReceiveMessage() {
            //query the newest msg from DB
            val messageModel = mMessageService?.queryNewestMessageFromLocal(ChatCache.needOrderId)
            if (messageModel != null) {
                mMessageParams["versionKid"] = messageModel.kid
            } else {
                mMessageParams["versionKid"] = 0
            }
            mMessageService?.queryNewMessages(mMessageParams, {
                val entities = it?.entities
                if (!entities.isNullOrEmpty()) {
                    onIncomingMessage(entities)
                    debugLog(msg = "incoming success")
                } else {
                    debugLog(msg = "incoming success1")

                }
            }, {
                debugLog(msg = "incoming failed")


            })
        }
    }


    private fun initRecyclerView() {
        mMsgRecyclerView = findViewById(R.id.messageListView)!!
        mMsgRecyclerView.layoutManager = LinearLayoutManager(this)
        mMsgRecyclerView.requestDisallowInterceptTouchEvent(true)
        mMsgRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Both dragging and settling count, so any scroll start collapses the input panel.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    shouldCollapseInputPanel()
                }
            }
        })
        mMsgRecyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        // Constructing the loader starts the local load from its init block; it is wired only as
        // the fetch-more listener.
        val loader = ChatMessageLoader(null)
        mMsgAdapter = ChatMsgAdapter(mMsgRecyclerView, mMessages).apply {
            fetchMoreView = LoadingView()
            loadMoreView = LoadingView()
            onFetchMoreListener = loader
        }
        mMsgRecyclerView.adapter = mMsgAdapter
    }

    /**
     * Pages older history into the list, reading from the local store until isLocalDataEmpty turns
     * true and from the server after that.
     */
    inner class ChatMessageLoader(var anchor: ChatMessageModel?) :
        BaseFetchLoadAdapter.OnFetchMoreListener,
        BaseFetchLoadAdapter.OnLoadMoreListener {

        private var isLocalDataEmpty = true
        private lateinit var direction: QueryDirectionEnum


        init {
            debugLog(msg = "orderid:" + ChatCache.needOrderId)
            loadMessage()
        }

        /**
         * Has an effect only on the first load with a non-empty list: for each model it removes
         * the first message in mMessages that isTheSame, then returns mMessages. With [a,b,c] and
         * models [b',d], where b' matches b, mMessages becomes [a,c]. Otherwise it returns an
         * empty list and changes nothing.
         */
        private fun distinct(models: List<ChatMessageModel>): ArrayList<IMMessage> {
            if (mIsFirstLoad && mMessages.size > 0) {
                for (model in models) {
                    val iterator = mMessages.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (next.isTheSame(model)) {
                            iterator.remove()
                            break
                        }
                    }
                }
                return mMessages
            }
            return ArrayList()
        }

        /**
         * An empty local page resets versionKid to 0 and marks the server as the source. Otherwise
         * the page is reversed and added, and the kid of its last item becomes versionKid for the
         * server query below.
         */
        private fun handleInitDatas(model: List<ChatMessageModel>?) {
            if (model == null || model.isEmpty()) {
                mMessageParams["versionKid"] = 0
                isLocalDataEmpty = true
            } else {
                isLocalDataEmpty = false
                isNoMoreMessges = model.size < mPageSize
                val reversed = model.reversed()
                mMessages.addAll(reversed)
                mMsgAdapter.updateShowTimeItem(reversed, true, true)
                mMessageParams["versionKid"] = reversed.last().kid
            }
            debugLog(msg = "load_msg_from_server")

            mMessageService?.queryNewMessages(mMessageParams, { wrap ->
                if (wrap != null) {
                    debugLog(msg = "load_msg_from_server success")
                    val count = wrap.count ?: 0
                    // If the server reports more than a page (count 40 > 15, say) while local data
                    // was shown, the list and local store are wiped and later paging goes to the
                    // server.
                    if (count > mPageSize && !isLocalDataEmpty) {
                        mMessages.clear()
                        mMessageService?.removeAllLocalMessages()
                        isLocalDataEmpty = true
                    }

                    val entities = wrap.entities
                    if (!entities.isNullOrEmpty()) {
                        onMessageLoaded(entities, false, true)
                    } else if (isLocalDataEmpty) {
                        onMessageLoaded(entities, true, true)
                    }
                    doScrollToBottom()
                }
                mIsFirstLoad = false
            }, {
                debugLog(msg = "load_msg_from_server failed")
            })

        }


        /**
         * Loads the first page from the local store with no anchor. The last argument is false
         * here, whereas fetch-more passes true along with an anchor.
         */
        private fun loadMessage() {
            debugLog(msg = "load_msg")
            mMessages.clear()
            direction = QueryDirectionEnum.QUERY_OLD
            mMessageService?.queryHistoryMessageFromLocal(
                ChatCache.needOrderId,
                null,
                1,
                mPageSize,
                false, {
                    handleInitDatas(it)
                }, {
                }
            )
        }


        private var isNoMoreMessges = false

        /**
         * Server pages are reversed before use. joinMsg merges the current list with the page,
         * placing it before the list for fetch-more and after it otherwise, but it only feeds
         * updateShowTimeItem. The page itself goes to the adapter: 15 items complete the fetch,
         * and 7 end it.
         */
        private fun onMessageLoaded(
            messages: List<ChatMessageModel>?,
            isFetchMore: Boolean,
            isFromServer: Boolean // fou you xu yao zhuan hua
        ) {
            var mMsgList: List<ChatMessageModel> = messages ?: ArrayList()

            debugLog(msg = "onMessageLoaded${messages?.size}---$isFetchMore  $isFromServer")

            isNoMoreMessges = mMsgList.size < mPageSize


            if (!mMsgList.isEmpty()) {
                if (isFromServer) {
                    mMsgList = mMsgList.reversed()
                }
                distinct(mMsgList)
                val joinMsg = ArrayList<IMMessage>().apply {
                    addAll(mMessages)
                    if (isFetchMore) {
                        this.addAll(0, mMsgList)
                    } else {
                        addAll(mMsgList)
                    }
                }

                mMsgAdapter.updateShowTimeItem(joinMsg, true, mIsFirstLoad)
            }
            if (isFetchMore) {
                if (isNoMoreMessges) {
                    mMsgAdapter.fetchMoreEnd(mMsgList, true)
                } else {
                    mMsgAdapter.fetchMoreComplete(mMsgList)
                }
            } else {
                if (isNoMoreMessges) {
                    mMsgAdapter.loadMoreEnd(mMsgList, true)
                } else {
                    mMsgAdapter.loadMoreComplete(mMsgList)
                }
            }
            debugLog(msg = "isFetchMore:$isFetchMore  isNoMoreMessges:$isNoMoreMessges ")
        }


        /**
         * Requires mMessages to be non-empty, since first() throws otherwise; the oldest message
         * is the paging anchor.
         */
        override fun onFetchMoreRequested() {
            val first = mMessages.first()
            debugLog(msg = "onFetchMoreRequested  isLocalDataEmpty $isLocalDataEmpty ")
            if (isLocalDataEmpty) {
                // The server cursor here is the oldest message's uuid, whereas other queries use
                // kid.
                mMessageParams["versionKid"] = first.uuid
                debugLog(msg = "onFetchMoreRequested  fromServer ")

                mMessageService?.queryHistoryMessages(
                    mMessageParams,
                    {
                        debugLog(msg = "onFetchMoreRequested  fromServer1 ")
                        onMessageLoaded(it.entities ?: emptyList(), true, true)
                    },
                    {
                        debugLog(msg = "onFetchMoreRequested  fromServer2 ")
                        // Ends the fetch so the spinner stops; completing would refetch at once.
                        mMsgAdapter.fetchMoreEnd(emptyList(), false)
                    }
                )
            } else {
                debugLog(msg = "onFetchMoreRequested   fromLocal")

                // The cast throws if the oldest item is not a ChatMessageModel.
                mMessageService?.queryHistoryMessageFromLocal(
                    ChatCache.needOrderId,
                    first as ChatMessageModel,
                    1,
                    mPageSize,
                    true, {
                        onMessageLoaded(it, true, false)
                        // An empty local page first ends fetch-more through onMessageLoaded. It
                        // then flips to the server and calls this method again, which now takes
                        // the server branch.
                        if (it.isNullOrEmpty()) {
                            isLocalDataEmpty = true
                            onFetchMoreRequested()
                        }
                    }, {
                    }
                )
            }
        }

        /**
         * Only logs; newer messages arrive through the observer instead.
         */
        override fun onLoadMoreRequested() {
            debugLog(msg = "onLoadMoreRequested")
        }
    }

    protected lateinit var mViewStub: ViewStub

    private lateinit var mChatTvTitle: TextView

    /**
     * Hook called in onCreate after mViewStub is set and before the list and input panel exist.
     */
    protected open fun initView() {}

    protected open fun setTitle(title: String) {
        mChatTvTitle = findViewById(R.id.chat_tv_title)!!
        mChatTvTitle.text = title
    }

    /**
     * True once the last completely visible row is at or past the adapter's bottom data position.
     */
    private fun isLastMessageVisible(): Boolean {
        val layoutManager = mMsgRecyclerView.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        return lastVisibleItemPosition >= mMsgAdapter.getBottomDataPosition()
    }

    /**
     * Time labels are computed on the reversed batch before it is appended. The full refresh then
     * redraws every row.
     */
    private fun onIncomingMessage(messages: List<IMMessage>) {
        val reversed = messages.reversed()
        mMsgAdapter.updateShowTimeItem(reversed, false, true)
        mMessages.addAll(reversed)
        mMsgAdapter.notifyDataSetChanged()
        doScrollToBottom()
    }

    /**
     * The scroll runs 200 ms later, not inside the current callback, and targets the adapter's
     * bottom data position rather than the list size.
     */
    override fun doScrollToBottom() {
        Handler().postDelayed({
            mMsgRecyclerView.scrollToPosition(mMsgAdapter.getBottomDataPosition())
        }, 200)
    }

    /**
     * Wraps the single message in a list so it gets time-label handling like a batch, then appends
     * it.
     */
    protected fun onMsgSend(msg: IMMessage) {
        val toList = ArrayList<IMMessage>(1)
        toList.add(msg)
        mMsgAdapter.updateShowTimeItem(toList, false, true)
        mMsgAdapter.appendData(msg)
        doScrollToBottom()
    }

    /**
     * The message is shown at once and true is returned whatever the send outcome, because both
     * callbacks are empty.
     */
    override fun sendMessage(msg: IMMessage): Boolean {
        val chatMessage = transformMessage(msg)
        debugLog(msg = Gson().toJson(chatMessage))
        mMessageService?.sendMessage(chatMessage, {
        }, {
        })
        onMsgSend(msg)
        return true
    }

    /**
     * The default offers only image picking; subclasses extend or replace the list.
     */
    protected open fun getActionList(): List<BaseChatAction> {
        val actions = ArrayList<BaseChatAction>()
        actions.add(PickImageAction())

        return actions
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mChatMessageInputPanel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Finishes only when collapse(true) returns false, so an open panel is closed first.
     */
    override fun onBackPressedSupport() {
        if (!mChatMessageInputPanel.collapse(true)) {
            finish()
        }
    }

    /**
     * Order matters: the params must be filled before initRecyclerView, whose loader queries
     * immediately. The input panel is created after the recycler view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_chat_base)
        mViewStub = findViewById(R.id.base_chat_vs)!!
        initView()
        findViewById<ImageView>(R.id.chat_iv_back)!!.setOnClickListener {
            finish()
        }
        // Conversations whose mType is "2" send no kid.
        if (!TextUtils.equals(ChatCache.mType, "2")) {
            mMessageParams["kid"] = ChatCache.kid
        }
        mMessageParams["pageSize"] = mPageSize
        initRecyclerView()
        // Microphone permission is requested on every creation; the result is ignored.
        PermissionRequest(this).request(Manifest.permission.RECORD_AUDIO).subscribe { }
        val chatContainer = ChatContainer(this, "", this)
        mChatMessageInputPanel = ChatInputPanel(
            chatContainer, findViewById(R.id.chat_message_bottom_layout)!!,
            getActionList()
        )
        initReceiveMessageObserver()
    }


    override fun onDestroy() {
        super.onDestroy()
        mChatMessageInputPanel.onDestroy()
        // Unregisters the observer so notifications stop reaching this destroyed screen.
        MessageListenerManager.getInstance().removeObserver(mObserver)

    }

    override fun onInputPanelExpand() {
        doScrollToBottom()
    }

    override fun onPause() {
        super.onPause()
        mChatMessageInputPanel.onPause()
    }


    override fun onResume() {
        super.onResume()
        // Volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC)

    }

    /**
     * Collapses without the flag used by back handling; the result is ignored.
     */
    override fun shouldCollapseInputPanel() {
        mChatMessageInputPanel.collapse(false)
    }
}
