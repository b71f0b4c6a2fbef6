/*
 * Result screen. It fills in the avatar, nickname, age and gender icon from userInfo.
 * MarriageResultPresenter supplies the presenter.
 */
package com.braneria.takesingle.ui.new_publish

import com.braneria.modulebase.activity.ImageLoader
import com.braneria.modulebase.extensions.userInfo
import com.braneria.takesingle.R
import com.braneria.takesingle.base.BaseActivity
import kotlinx.android.synthetic.main.activity_marriage_result.*

class MarriageResultActivity : BaseActivity<MarriageSeekContract.Presenter>(), MarriageSeekContract.View2 {
    override fun getLayoutId(): Int = R.layout.activity_marriage_result

    override fun initViews() {
        init()

    }

    override fun initToolBar() {

    }

    override fun createPresenter(): MarriageSeekContract.Presenter = MarriageResultPresenter(this)

    private fun init() {
        userInfo.let {
            ImageLoader.getInstance().loadCircleImage(this, it.userImg, iv_icon)
            tv_name.setText(it.nickName.toString())
            // For example, a userAge of 25 displays "25岁".
            tv_age.setText("${it.userAge}岁")
            // A gender of 2 swaps in the woman icon. Any other value keeps whatever image the
            // layout sets.
            if (it.gender == 2) {
                iv_gender.setImageResource(R.drawable.ic_gender_woman)
            }
        }

    }
}
