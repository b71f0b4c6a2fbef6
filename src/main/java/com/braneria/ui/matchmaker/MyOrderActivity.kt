/*
 * Shows the order screen. On setup it places a MyOrderFragment created with argument 1 into the
 * container and sets the header text, and the back icon closes it. It is reached through ARouter
 * in the need_login group.
 */
package com.braneria.ui.matchmaker

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.braneria.R
import com.braneria.modulebase.base.ui.activity.AbstractActivity

/**
 * 我的订单
 */
@Route(group = "need_login", path = "/app/activity/MyOrderActivity")
class MyOrderActivity : AbstractActivity() {

    /**
     * ButterKnife binds this view, and initViews dereferences it with !!, so it must be bound
     * before initViews runs.
     */
    @BindView(R.id.title)
    @JvmField
    var title: TextView? = null

    override fun getLayoutId() = R.layout.activity_my_order

    override fun initToolBar() {

    }

    override fun initViews() {
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, MyOrderFragment.newInstance(1)).commit()
        title!!.text = "视频相亲"
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            ARouter.getInstance().build("/app/activity/MyOrderActivity", "need_login").navigation(context)
        }
    }
}
