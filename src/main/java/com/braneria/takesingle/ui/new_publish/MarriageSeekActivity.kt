/*
 * Runs a seven-step form as fragments inside fl_fragment, showing one at a time. All steps read
 * and write the shared stateHolder. showStep updates the progress bar and label, then adds or
 * shows the chosen fragment and hides the previous one.
 */
package com.braneria.takesingle.ui.new_publish

import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.entity.UserEntity
import com.braneria.takesingle.R
import com.braneria.takesingle.base.BaseActivity
import com.orhanobut.hawk.Hawk
import kotlinx.android.synthetic.main.activity_marriage_seek.*

class MarriageSeekActivity : BaseActivity<MarriageSeekContract.Presenter>(), MarriageSeekContract.View2 {

    // A single instance for the whole flow. The steps reach it through mMarriageSeekEntity.
    val stateHolder = MarriageSeekEntity()
    // Stays null until the first showStep call.
    private var currentStep : BaseMarriageSeekFragmentStep? = null
    val step: ArrayList<BaseMarriageSeekFragmentStep> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_marriage_seek
    }

    // addSteps must run before showFirstStep, or step[0] would throw on an empty list.
    override fun initViews() {
        init()
        addSteps()
        showFirstStep()
    }

    override fun initToolBar() {

    }

    override fun createPresenter(): MarriageSeekContract.Presenter = MarriageSeekPresenter(this)

    private fun init() {
        Hawk.get<UserEntity>("user_info").let {
            ImageLoader.getInstance().loadCircleImage(this, it.userImg, iv_icon)
        }

        iv_back.setOnClickListener {
            onBackPressed()
        }
    }

    private fun addSteps() {
        step.add(MarriageSeekFragmentStep1())
        step.add(MarriageSeekFragmentStep2())
        step.add(MarriageSeekFragmentStep3())
        step.add(MarriageSeekFragmentStep4())
        step.add(MarriageSeekFragmentStep5())
        step.add(MarriageSeekFragmentStep6())
        step.add(MarriageSeekFragmentStep7())
    }

    private fun showFirstStep() {
        showStep(0)
    }

    // The position is a 0-based index into step, so valid values are 0 through 6.
    fun showStep(position: Int) {
        // The display is 1-based, so position 0 shows as "1".
        pb_step.progress = position + 1
        tv_step.text = (position + 1).toString()

        val fragment = step[position]
        val ft = supportFragmentManager.beginTransaction()
        // A fragment is added the first time it is shown. Later calls only show it again, which
        // keeps its view and state.
        if (!fragment.isAdded) {
            ft.add(R.id.fl_fragment, fragment)
        } else {
            ft.show(fragment)
        }
        currentStep?.let { ft.hide(it) }
        ft.commitAllowingStateLoss()
        currentStep = fragment
    }


}
