/*
 * Runs a one-question-per-page questionnaire in a pager whose swiping is turned off, so only the
 * answer and ignore controls move between pages. On start it asks the presenter for the questions,
 * which come back through showQuestions into the adapter. Each answer writes "1" or "0" into that
 * entry and moves to the next page. Acting on the last page sends the whole list to the presenter,
 * and onSubmitSuccess opens the main tab and closes this screen.
 */
package com.braneria.takesingle.ui.loginquestion

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.modulebase.widgets.transformer.StackTransformer
import com.braneria.takesingle.R
import com.braneria.takesingle.base.BaseActivity
import com.braneria.takesingle.entity.DemandInfoFromEntity
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.ts_activity_login_question.*

/**
 * 需求页面
 * 问答
 */
@Route(path = "/takeSingle/activity/GuideQuestionActivity")
class LoginQuestionActivity : BaseActivity<LoginQuestionPresenter>(), LoginQuestionContract.View2 {

    private lateinit var questionAdapter: GuideQuestionAdapter

    override fun getLayoutId(): Int = R.layout.ts_activity_login_question

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(R.id.toolbar)
            .navigationBarColor(R.color.colorPrimary)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true, 0.2f)
            .init()
    }

    override fun initToolBar() {
    }

    override fun onSubmitSuccess() {
        RouterNavigator.openMainTab(this)
        finish()
    }

    override fun initViews() {
        questionAdapter = GuideQuestionAdapter()
        vpQuestion.adapter = questionAdapter
        // With user input off, paging happens only through scrollToNext.
        vpQuestion.isUserInputEnabled = false
        vpQuestion.setPageTransformer(StackTransformer(0, 0.1f, 0.0f))
        questionAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btnNo -> {
                    answerNo(position)
                }
                R.id.btnYes -> {
                    answerYes(position)
                }
                R.id.tvIgnoren -> {
                    skipQuestion(position)
                }
            }
        }
        // The cached user gets finishFlag = 1 as soon as the screen opens, before any answers are
        // submitted or the questions have loaded.
        initData()
        val user = Hawk.get<UserEntity>("user_info")
        user.finishFlag = 1
        Hawk.put("user_info", user)
    }

    // Moves by page index, so page order matches the adapter's data order.
    private fun scrollToNext(position: Int) {
        vpQuestion.currentItem = (position + 1)
    }

    // Leaves the entry's answer untouched. On the last page it submits instead of scrolling; with
    // 5 questions, position 4 gives pos 5 == size, so the answers are sent.
    private fun skipQuestion(position: Int) {
        val pos = (position + 1)
        if (pos == questionAdapter.data.size) {
            submitAnswers()
            return
        }
        scrollToNext(position)
    }

    // Refreshing every page restyles the buttons. The size check uses the list at click time, so
    // answering the last entry submits after the scroll call.
    private fun answerNo(position: Int) {
        val pos = (position + 1)
        questionAdapter.data[position].answer = "0"
        questionAdapter.notifyDataSetChanged()
        scrollToNext(position)
        if (pos == questionAdapter.data.size) {
            submitAnswers()
        }
    }

    // Mirrors answerNo but stores "1".
    private fun answerYes(position: Int) {
        val pos = (position + 1)
        questionAdapter.data[position].answer = "1"
        questionAdapter.notifyDataSetChanged()
        scrollToNext(position)
        if (pos == questionAdapter.data.size) {
            submitAnswers()
        }
    }

    // Sends the adapter's full list, including skipped entries with whatever answer they already
    // held.
    private fun submitAnswers() {
        presenter.submitAnswers(questionAdapter.data)
    }

    fun initData() {
        presenter.loadQuestions()
    }

    // Replaces any earlier list, so a second load shows only the newer questions.
    override fun showQuestions(questions: ArrayList<DemandInfoFromEntity>) {
        questionAdapter.replaceData(questions)
    }

    override fun createPresenter(): LoginQuestionPresenter = LoginQuestionPresenter(this)

}
