/*
 * Screen listing the user's past questionnaire answers. It reads questionnaireId and an optional
 * history list from the intent extras. If the list is absent or empty, it asks MineDemandPresenter
 * to fetch it, and the result arrives through showDemandHistory. An EventBus message with code 76
 * triggers the same reload, and the screen unregisters from EventBus in onDestroy.
 */
package com.braneria.takesingle.ui.demand

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.takesingle.R
import com.braneria.takesingle.base.BaseActivity
import com.braneria.takesingle.entity.DemandHistoryEntity
import kotlinx.android.synthetic.main.ts_activity_mine_demand.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/takeSingle/activity/MineDemandActivity")
class MineDemandActivity : BaseActivity<MineDemandPresenter>(), MineDemandContract.View2, View.OnClickListener {

    private lateinit var questionListAdapter: DemandHistoryAdapter
    /**
     * Stays 0 when the intent carries no extras.
     */
    private var questionnaireId: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.ts_activity_mine_demand
    }

    override fun initToolBar() {

    }

    override fun initViews() {
        ivBack.setOnClickListener(this)
        cardService.setOnClickListener(this)
        val manager = LinearLayoutManager(this)
        questionListAdapter = DemandHistoryAdapter(ArrayList())
        rvQuestion.layoutManager = manager
        rvQuestion.adapter = questionListAdapter
        questionListAdapter.setOnItemChildClickListener { adapter, view, position ->
            val history = questionListAdapter.data[position]
            if (view.id == R.id.rl_question) {
                // 投放问卷
                RouterNavigator.openQuestionnaire(this, 2, history.kid, questionnaireId)
            }
        }
        // 注册
        EventBus.getDefault().register(this)
        // With no extras at all, nothing is loaded and the list stays empty.
        val bundle = intent.extras
        bundle?.let {
            questionnaireId = it.getLong("questionnaireId")
            val list = it.getParcelableArrayList<DemandHistoryEntity>("historyList")
            if (list.isNullOrEmpty()) {
                initData()
            } else {
                questionListAdapter.replaceData(list)
            }
        }
    }

    /**
     * Called from initViews and on each EventBus reload. The loading indicator and error handling
     * live in MineDemandPresenter.
     */
    fun initData() {
        questionnaireId.let { presenter!!.loadDemandHistory(it) }
    }

    override fun createPresenter(): MineDemandPresenter {
        return MineDemandPresenter(this)
    }

    /**
     * Replaces the adapter's list instead of appending to it, so a reload shows only fresh
     * results.
     */
    override fun showDemandHistory(demandHistoryList: MutableList<DemandHistoryEntity>) {
        questionListAdapter.replaceData(demandHistoryList)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> finish()

            R.id.cardService -> {
                RouterNavigator.openQuestionnaireByKid(this, questionnaireId)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checked first so that onDestroy only unregisters a subscriber that EventBus actually
        // holds.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusMineTSF(msg: EventMsgEntity<*>?) {
        if (msg == null) {
            return
        }
        // Any other code is ignored, as is a null message.
        if (msg.code == 76){
            initData()
        }
    }
}
