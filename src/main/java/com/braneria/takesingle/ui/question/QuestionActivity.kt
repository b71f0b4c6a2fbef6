/*
 * Runs a questionnaire screen that shows one question per page in a ViewPager2, in either fill
 * mode or choose mode. initViews reads the mode, kid and questionnaire id from the launching
 * intent and builds the page adapter. It then asks the presenter for an introduction in fill mode,
 * or straight for the question list in other modes. Presenter callbacks switch the screen between
 * three states: an introduction header stub, the pager with its tab indicator, and a result footer
 * stub. Clicks inside each page go through one child-click listener, and choosing an option moves
 * to the next page after 200 ms.
 */
package com.braneria.takesingle.ui.question

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.braneria.modulebase.entity.EventMsgEntity
import com.braneria.modulebase.entity.UserEntity
import com.braneria.modulebase.extensions.setGone
import com.braneria.modulebase.extensions.setVisible
import com.braneria.modulebase.util.ClickGuard
import com.braneria.modulebase.util.GrowingTracker
import com.braneria.modulebase.util.MagicIndicatorBinder
import com.braneria.takesingle.R
import com.braneria.takesingle.base.BaseActivity
import com.braneria.takesingle.entity.DemandInfoFromEntity
import com.braneria.takesingle.entity.IntroductionEntity
import com.braneria.takesingle.entity.QuestionGradeEntity
import com.braneria.takesingle.entity.QuestionHistoryEntity
import com.orhanobut.hawk.Hawk

import kotlinx.android.synthetic.main.ts_activity_question.*
import kotlinx.android.synthetic.main.ts_question_introduction_footer.*
import kotlinx.android.synthetic.main.ts_question_introduction_header.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * ARouter path used to open this screen by route instead of by class.
 */
@Route(path = "/takeSingle/activity/QuestionActivity")
class QuestionActivity : BaseActivity<QuestionPresenter>(), QuestionContract.DataPageView {

    /**
     * Keys read from the intent in initViews; any missing extra falls back to MODE_FILL or to 0.
     */
    companion object {
        const val EXTRA_MODE = "extra_mode"
        const val EXTRA_KID = "extra_kid"
        const val EXTRA_QUESTIONNAIRE_ID = "extra_questionnaire_id"

        /**
         * Only MODE_FILL loads an introduction and reacts to text input, ignore and confirm
         * clicks; any other mode value skips those.
         */
        const val MODE_FILL = 1
        const val MODE_CHOOSE = 2
    }

    private var questionnaireId: Long = 0
    var mode = MODE_FILL
    var kid: Long = 0

    /**
     * Assigned in setupPagerAdapter, which runs before initData, so presenter callbacks that touch
     * it can only come after initViews.
     */
    lateinit var questionPagerAdapter: HostClickListener

    /**
     * Stays null until showIntroduction inflates the header, so the ?.setGone calls do nothing
     * when no introduction was shown.
     */
    private var headerStub: ViewStub? = null
    private var history: QuestionHistoryEntity? = null

    override fun showDemandList(list: ArrayList<DemandInfoFromEntity>) {
        // An empty list returns early and leaves whatever is showing, such as the introduction
        // header, in place.
        if (list.isEmpty()) {
            return
        }
        headerStub?.setGone()
        vpQuestion.setVisible()
        magicIndicator.setVisible()
        // The indicator gets the same list as the pager, so the tab titles and the pages line up
        // index by index.
        setupIndicator(list)
        questionPagerAdapter.replaceData(list)
    }

    override fun showGrade(questionGradeEntity: QuestionGradeEntity) {
        showGradeResult(questionGradeEntity)
        // After the result is drawn, an EventMsgEntity is posted on the default EventBus so that
        // subscribers elsewhere can respond to the finished grading.
        EventBus.getDefault().post(EventMsgEntity<Any>(76))
    }

    override fun showIntroduction(introductionEntity: IntroductionEntity) {
        // The header layout is picked at runtime; setting the stub VISIBLE inflates it, and only
        // after that can tvIntroduction and tvStart be reached.
        val header = findViewById<ViewStub>(R.id.questionHeader)!!
        header.setLayoutResource(R.layout.ts_question_introduction_header)
        header.setInflatedId(R.id.questionHeader)
        header.visibility = View.VISIBLE
        headerStub = header
        tvIntroduction.text = introductionEntity.description

        tvStart.setOnClickListener {
            // Start requests the question list again, passing true as the extra argument, whereas
            // initData calls it without that argument.
            presenter.initQuestionList(questionnaireId, mode, kid, true)
        }
    }

    override fun showQuestionHistory(questionHistoryEntity: QuestionHistoryEntity) {
        // Keeps the earlier result and hides the question views, then inflates the footer to show
        // its stars and text.
        history = questionHistoryEntity
        headerStub?.setGone()
        vpQuestion.setGone()
        magicIndicator.setGone()

        val footer = findViewById<ViewStub>(R.id.questionFooter)!!
        footer.setLayoutResource(R.layout.ts_question_introduction_footer)
        footer.setInflatedId(R.id.questionFooter)
        footer.visibility = View.VISIBLE
        // rb and tvResult exist only after the footer stub has been made visible, so the inflation
        // above must come first.
        rb.setStar(questionHistoryEntity.level)
        tvResult.text = questionHistoryEntity.result
    }

    /**
     * Same footer display as the history path, but filled from a freshly returned grade instead of
     * a stored history.
     */
    private fun showGradeResult(grade: QuestionGradeEntity) {
        headerStub?.setGone()
        vpQuestion.setGone()
        magicIndicator.setGone()

        val footer = findViewById<ViewStub>(R.id.questionFooter)!!
        footer.setLayoutResource(R.layout.ts_question_introduction_footer)
        footer.setInflatedId(R.id.questionFooter)
        footer.visibility = View.VISIBLE
        rb.setStar(grade.grade)
        tvResult.text = grade.result
    }

    override fun initViews() {
        // The extras are read before setupPagerAdapter because the adapter is built with the
        // current mode.
        mode = intent.getIntExtra(EXTRA_MODE, MODE_FILL)
        kid = intent.getLongExtra(EXTRA_KID, 0L)
        questionnaireId = intent.getLongExtra(EXTRA_QUESTIONNAIRE_ID, 0L)
        ivBack.setOnClickListener { finish() }
        setupPagerAdapter()
        initData()
    }

    private fun initData() {
        if (mode == MODE_FILL) {
            presenter.loadIntroduction(questionnaireId)
        } else {
            presenter.initQuestionList(questionnaireId, mode, kid)
        }
    }

    private fun setupPagerAdapter() {
        questionPagerAdapter = HostClickListener(mode)
        vpQuestion.adapter = questionPagerAdapter
        // Swiping is off, so pages change only through the buttons and the choice listener.
        vpQuestion.isUserInputEnabled = false
        // Keeps up to 15 pages on each side of the current one alive, so page views keep their
        // state while the user moves back and forth.
        vpQuestion.offscreenPageLimit = 15
        // ViewPager2 hosts its pages in an internal RecyclerView
        val innerRecyclerView = vpQuestion.getChildAt(0) as RecyclerView
        // The inner RecyclerView fills the pager in both directions.
        innerRecyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        questionPagerAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btnNext -> {
                    val q = questionPagerAdapter.getItem(position)
                    // Next is blocked only for a required option question that has no checked
                    // option; every other case advances.
                    if (isAnswerMissing(q)) {
                        showToast("您还没有选择答案")
                        return@setOnItemChildClickListener
                    }
                    moveToNextQuestion(position)
                }
                R.id.btnPrevious -> {
                    showPreviousQuestion(position)
                }
                R.id.tvInput -> {
                    if (mode != MODE_FILL) return@setOnItemChildClickListener
                    showDescriptionDialog(position)
                }
                R.id.btnConfirm -> {
                    if (mode != MODE_FILL) {
                        return@setOnItemChildClickListener
                    }
                    val q = questionPagerAdapter.getItem(position)
                    if (isAnswerMissing(q)) {
                        showToast("您还没有选择答案")
                        return@setOnItemChildClickListener
                    }
                    // The confirm click runs through ClickGuard with a 2000 ms window before
                    // answers are submitted.
                    if (ClickGuard.isTooFast(view, 2000L)) {
                        return@setOnItemChildClickListener
                    }
                    submitAnswers()
                }
                // Ignore clears every checked option and the typed description, redraws, and
                // advances, even for a required question.
                R.id.tvIgnore -> {
                    if (mode != MODE_FILL) return@setOnItemChildClickListener
                    questionPagerAdapter.getItem(position)?.let {
                        it.questionnaireQuestionOptionList?.forEach { option ->
                            option.isChecked = false
                        }
                        it.description = null
                    }
                    questionPagerAdapter.notifyDataSetChanged()
                    moveToNextQuestion(position)
                }
            }
        }
        questionPagerAdapter.setChoiceListener(object : HostClickListener.OnChoiceSelectedListener {
            override fun onChoiceSelected() {
                // Advance to the next page shortly after an option is picked
                innerRecyclerView.postDelayed({
                    // Reads currentItem when the delayed action runs instead of using a captured
                    // position, so it advances from whichever page is showing at that moment.
                    moveToNextQuestion(vpQuestion.currentItem)
                }, 200L)
            }
        })
    }

    /**
     * For types 1, 2, 4 and 5, the kid values of the checked options are joined with commas into
     * answer. For example, checked kids 3 and 7 give "3,7", and no checked option gives an empty
     * string. Questions without an option list keep their existing answer. All questions, of every
     * type, are then sent to the presenter.
     */
    private fun submitAnswers() =
        with(questionPagerAdapter) {
            val answers = ArrayList<DemandInfoFromEntity>()
            data.filter {
                val type = it.type
                type == 1 || type == 2 || type == 4 || type == 5
            }
                .forEach {
                    it.questionnaireQuestionOptionList?.let { options ->
                        val answer = options.filter { o -> o.isChecked }.mapNotNull { o -> o.kid?.toLong() }
                        if (answer.isNotEmpty()) {
                            it.answer = answer.joinToString(",")
                        } else {
                            it.answer = ""
                        }
                    }
                }
            answers.addAll(data)
            presenter.submitDemands(questionnaireId, answers)
        }

    /**
     * Returns true only for a non-null question that is not type 3, has required == 1, has an
     * option list and has no checked option. A null question counts as answered.
     */
    private fun isAnswerMissing(question: DemandInfoFromEntity?): Boolean =
        when {
            question == null -> false
            question.type == 3 -> false
            question.required != 1 -> false
            question.questionnaireQuestionOptionList == null -> false
            hasCheckedOption(question.questionnaireQuestionOptionList) -> false
            else -> true
        }

    private fun hasCheckedOption(options: List<DemandInfoFromEntity>?): Boolean {
        return options?.any {
            it.isChecked
        } ?: false
    }

    private fun moveToNextQuestion(currentPosition: Int) {
        val nextIndex = currentPosition + 1
        // ViewPager2 clamps the index to the last page, so pressing next on the final page leaves
        // the pager where it is.
        vpQuestion.setCurrentItem(nextIndex, false)
        val question = questionPagerAdapter.getItem(currentPosition)
        if (question != null) {
            // Pages first, then logs a tracking event with the user id when the question left
            // behind has no checked option, or an empty answer if it has no options.
            val type = question.type
            val options = question.questionnaireQuestionOptionList
            val isChoice = (type == 1 || type == 2 || type == 4 || type == 5) && options != null
            // Option questions are checked for a checked option, and the rest for an empty answer.
            // For example, a type 3 question with an empty answer is logged.
            if (if (isChoice) !hasCheckedOption(options) else TextUtils.isEmpty(question.answer)) {
                val map = JSONObject()
                // The user id comes from the "user_info" entry stored in Hawk.
                val userInfo: UserEntity = Hawk.get("user_info")
                map.put("User ID", userInfo.userId)
                GrowingTracker.trackEventWithData("No option selected to click next question", map)
            }
        }
    }

    private fun showPreviousQuestion(currentPosition: Int) {
        // At position 0 the index is -1, which ViewPager2 clamps to 0, so the first page stays.
        val previousIndex = currentPosition - 1
        vpQuestion.setCurrentItem(previousIndex, false)
    }

    /**
     * Opens a bottom dialog filled with the current description; submitted text is written back to
     * the same item, and the list is redrawn.
     */
    private fun showDescriptionDialog(position: Int) {
        val model = questionPagerAdapter.getItem(position)
        with(QuestionInputDialog(this, R.style.tsBottomDialogStyle)) {
            setInputText(model?.description)
            setInputListener(object : QuestionInputDialog.InputListener {
                override fun onInput(message: String?) {
                    questionPagerAdapter.data[position].description = message
                    // 这会的position是点击的那个item的位置
                    questionPagerAdapter.notifyDataSetChanged()
                }

                // Closing the dialog leaves the stored description unchanged.
                override fun dismiss() {
                }
            })
            show()
        }
    }

    override fun createPresenter(): QuestionPresenter {
        return QuestionPresenter(this)
    }

    private fun setupIndicator(questions: List<DemandInfoFromEntity>) {
        // Binding the indicator to the pager keeps the selected tab in step with page changes, and
        // onPageSelected(0) highlights the first tab at the start.
        val navigator = CommonNavigator(this)
        navigator.adapter = DemandTitleAdapter(this@QuestionActivity, questions)
        magicIndicator.navigator = navigator
        MagicIndicatorBinder.bindViewPager(magicIndicator, vpQuestion)
        magicIndicator.onPageSelected(0)
    }

    override fun initImmersionBar() {
        // Status bar with light font over the toolbar, and a primary-colored navigation bar with
        // dark icons.
        ImmersionBar
            .with(this)
            .titleBar(R.id.toolbar)
            .navigationBarColor(R.color.colorPrimary)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true, 0.2f)

            .init()
    }

    override fun getLayoutId() = R.layout.ts_activity_question

    override fun initToolBar() {

    }
}
