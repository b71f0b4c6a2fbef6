/*
 * Confirmation screen opened by its route after a seek-help request. It reads the request id from
 * the "id" extra into seekId, or -1 when absent. Its complete button finishes any CustomerActivity
 * still on the activity stack, opens customer service through the router, and then closes itself.
 */
package com.braneria.takesingle.ui.service

import android.view.View
import android.widget.Button
import com.alibaba.android.arouter.facade.annotation.Route
import com.braneria.customer.ui.CustomerActivity
import com.braneria.modulebase.activity.ActivityStack
import com.braneria.modulebase.base.ui.activity.AbstractActivity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.takesingle.R

@Route(path = "/takeSingle/activity/SeekHelpSuccessActivity")
class SeekHelpSuccessActivity : AbstractActivity() {

    /**
     * Stays 0 until initViews runs. The shown code only assigns it.
     */
    var seekId: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.ts_activity_seek_help_success
    }

    override fun initViews() {
        seekId = intent.getLongExtra("id", -1L)
        findViewById<Button>(R.id.btnComplete)!!.setOnClickListener {
            // The lookup may find nothing, in which case only the navigation and this finish
            // happen.
            val activity = ActivityStack.getInstance().findActivity(CustomerActivity::class.java)
            activity?.finish()
            RouterNavigator.openCustomerService(this)
            finish()
        }

    }

    override fun initToolBar() {
    }

}
