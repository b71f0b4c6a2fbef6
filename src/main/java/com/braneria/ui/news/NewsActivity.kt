package com.braneria.ui.news

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.model.entity.news.ChatMsgListEntity
import com.braneria.model.entity.news.MessageEntity
import com.braneria.model.entity.news.ZipMessageEntity
import kotlinx.android.synthetic.main.activity_news.*

/**
 * 消息 Activity: the notification entries (official, system notices, visitors, activities) as a
 * grid over the list of service chats, each with its unread count.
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

    override fun showAllMessages(it: ZipMessageEntity) {
        hideLoading()
        gridAdapter.setNewData(it.messageEntities ?: ArrayList())
        listAdapter.setNewData(it.chatMsgListEntities ?: ArrayList())
    }

    override fun showNotifications(list: ArrayList<MessageEntity>) {
        gridAdapter.setNewData(list)
    }

    override fun showChatList(list: ArrayList<ChatMsgListEntity>) {
        listAdapter.setNewData(list)
    }
}
