package com.braneria.ui.news

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.model.entity.news.ChatMsgListEntity
import com.braneria.model.entity.news.MessageEntity
import com.braneria.model.entity.news.ZipMessageEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.ui.message.activity.MyFriendActivity
import com.braneria.ui.message.activity.NoticeActivity
import com.braneria.ui.message.activity.OfficialActivity
import com.braneria.ui.message.home.MessageHomeActivity
import kotlinx.android.synthetic.main.activity_news.*

/**
 * 消息 Activity: the notification entries (official, system notices, visitors, activities) as a
 * grid over the list of service chats, each with its unread count; an entry opens its list, a
 * service chat its customer chat. The bar leads to the friends and to the chats and blind dates.
 */
@Route(path = "/app/activity/NewsActivity")
class NewsActivity : BaseActivity<NewsContract.Presenter>(), NewsContract.View {

    private val gridAdapter = NewsGridAdapter()
    private val listAdapter = NewsListAdapter()

    override fun getLayoutId() = R.layout.activity_news

    override fun initToolBar() {
    }

    override fun createPresenter(): NewsContract.Presenter = NewsPresenter(this)

    override fun initView() {
        ivBack.setOnClickListener { finish() }
        rvNotification.layoutManager = GridLayoutManager(this, 4)
        rvNotification.adapter = gridAdapter
        rvChat.layoutManager = LinearLayoutManager(this)
        rvChat.adapter = listAdapter
        gridAdapter.setOnItemClickListener { _, _, position ->
            when (gridAdapter.data[position].notificationType) {
                1 -> startActivity(Intent(this, OfficialActivity::class.java))
                2 -> startActivity(Intent(this, NoticeActivity::class.java))
                3 -> RouterNavigator.openVisitorList(this)
            }
        }
        listAdapter.setOnItemClickListener { _, _, position ->
            val chat = listAdapter.data[position]
            RouterNavigator.openCustomerChat(this, chat.kid, chat.merchantId, chat.serviceNickName, chat.serviceImg)
        }
        tvFriends.setOnClickListener { startActivity(Intent(this, MyFriendActivity::class.java)) }
        tvChats.setOnClickListener { startActivity(Intent(this, MessageHomeActivity::class.java)) }
    }

    override fun loadData() {
        showLoading("")
        presenter.loadAllMessages()
    }

    /**
     * Back from another page the unread counts may have changed: both lists are loaded again.
     */
    override fun onRestart() {
        super.onRestart()
        presenter.loadNotifications()
        presenter.loadChatList()
    }

    override fun showAllMessages(messages: ZipMessageEntity) {
        hideLoading()
        gridAdapter.setNewData(messages.messageEntities ?: ArrayList())
        listAdapter.setNewData(messages.chatMsgListEntities ?: ArrayList())
    }

    override fun showNotifications(list: ArrayList<MessageEntity>) {
        gridAdapter.setNewData(list)
    }

    override fun showChatList(list: ArrayList<ChatMsgListEntity>) {
        listAdapter.setNewData(list)
    }
}
