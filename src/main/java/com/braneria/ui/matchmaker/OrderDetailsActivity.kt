/*
 * Shows one matchmaking order as a vertical list and turns taps on list-row children into
 * presenter requests: status changes, payment, room creation, evaluation and phone calls. The
 * order id comes from the launching intent's "orderId" extra, which is read again on every
 * refresh. The presenter answers through the view callbacks. showOrderDetail fills the adapter,
 * showSubmitResult either reloads the list or closes the screen, showPayOrder hands off to
 * payment, and the token callbacks relaunch MainActivity with an invite action. The popup and room
 * dialog are kept in fields so their handlers can reach the instance currently shown.
 */
package com.braneria.ui.matchmaker

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.braneria.R
import com.braneria.base.BaseActivity
import com.braneria.contract.matchorder.MatchOrderContract2
import com.braneria.model.entity.live.AliRtcTokenEntity
import com.braneria.model.entity.live.CreatePayOrderEntity
import com.braneria.model.entity.live.LiveCharCloseParm
import com.braneria.model.entity.matchmaker.MatchMakerParam
import com.braneria.model.entity.matchmaker.OrderDetailNewEntity
import com.braneria.modulebase.activity.ActivityStack
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.util.RouterNavigator
import com.braneria.presenter.matchmaker.OrderDetailsPresenter
import com.braneria.ui.live.activity.LiveCharCloseActivity
import com.braneria.ui.main.activity.MainActivity
import com.braneria.ui.main.fragment.dialog.CreateRoomDialogFragment
import com.braneria.ui.matchmaker.adapter.OrderDetailAdapter
import com.braneria.ui.user.userinfo.CallPhoneDialog
import com.braneria.utils.PayManager
import com.braneria.utils.UserErrorPopupUtils
import com.braneria.utils.UserSessionUtils
import com.braneria.widgets.popup.ConfirmRulePopupView
import com.braneria.widgets.popup.DetelOrderPopupView
import com.braneria.widgets.popup.RuleListener
import com.netease.nim.uikit.common.ToastHelper
import kotlinx.android.synthetic.main.activity_order_details.*

class OrderDetailsActivity : BaseActivity<OrderDetailsPresenter>(), MatchOrderContract2.MatchOrderView {
    // Created in initView and null before it; later methods use !! on it, so they depend on
    // initView having run first.
    var adapter: OrderDetailAdapter? = null

    // The last entity passed to showOrderDetail; showMessage does nothing while it is still null.
    private var orderDetailEntity: OrderDetailNewEntity? = null

    // Kept so showCreateRoomDialog can skip opening a second dialog while the previous one is
    // still visible.
    private var createRoomFragment: CreateRoomDialogFragment? = null

    // Replaced on every showCancelOrderPopup call; the confirm handler dismisses whichever
    // instance is current at that moment.
    private var cancelPopup: DetelOrderPopupView? = null

    // True when the accumulated duration (h:mm:ss or mm:ss) has reached 40 minutes.
    private fun isDurationExceeded(blindDuration: String): Boolean {
        // Empty input counts as not exceeded.
        if (TextUtils.isEmpty(blindDuration)) return false

        val lengthWithoutColons = blindDuration.replace(":", "").length
        // Colons are counted by the length difference, e.g. "1:05:00" has length 7 and length 5
        // without colons, giving 2.
        val colonCount = blindDuration.length - lengthWithoutColons

        // h:mm:ss form: any nonzero hour counts as exceeded ("1:05:00" is true), otherwise minutes
        // decide ("0:40:10" is true, "0:39:59" is false). A non-numeric part makes toInt throw
        // NumberFormatException.
        if (colonCount == 2) {
            val firstIndex = blindDuration.indexOf(":")
            val hours = blindDuration.substring(0, firstIndex)
            if (hours.toInt() > 0) return true

            val secondIndex = blindDuration.lastIndexOf(":")
            val minutes = blindDuration.substring(firstIndex + 1, secondIndex)
            if (minutes.toInt() >= 40) return true
        }

        // mm:ss form: "45:00" is true and "39:59" is false; strings with no colon or more than two
        // fall through to false.
        if (colonCount == 1) {
            val colonIndex = blindDuration.indexOf(":")
            val minutes = blindDuration.substring(0, colonIndex)
            if (minutes.toInt() >= 40) return true
        }

        return false
    }

    private fun launchInviteLive(entity: AliRtcTokenEntity?) {
        if (entity == null) return

        val intent = Intent(this, MainActivity::class.java)
        // With CLEAR_TOP plus SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it finished and receives this intent through onNewIntent instead of being
        // recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.action = "action_invite_live"
        intent.putExtra("aliRtcTokenEntity", entity)
        startActivity(intent)
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = OrderDetailAdapter(ArrayList())
        recyclerView.adapter = adapter
        // Routing goes first by the clicked view's id and then by its tag, which each row sets to
        // a user id, a phone id or a string resource naming the action.
        adapter!!.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val obj = view.tag ?: return@setOnItemChildClickListener

            if (view.id == R.id.img_click) {
                // The avatar's tag must be a Long user id, or the cast throws.
                RouterNavigator.openUserInfoById(view.context, obj as Long)
                return@setOnItemChildClickListener
            }

            // Phone views only show a confirm dialog; confirming requests order detail with the
            // view's Long tag and the intent's orderId.
            if (view.id == R.id.v_phone || view.id == R.id.fl_phone) {
                if (view.tag != null) {
                    val dialog = CallPhoneDialog()
                    dialog.setConfirmListener(object : CallPhoneDialog.ConfirmListener {
                        override fun onConfirm() {
                            val id = view.getTag() as Long
                            val orderId = getIntent().getStringExtra("orderId")!!
                            presenter.requestOrderDetail(id, orderId)
                        }
                    })
                    val fragmentManager = supportFragmentManager
                    val name = CallPhoneDialog::class.java.getName()
                    dialog.show(fragmentManager, name)
                    // The shown dialog is also reported to VdsAgent under the same fragment
                    // manager and tag name.
                    VdsAgent.showDialogFragment(dialog, fragmentManager, name)
                }
                return@setOnItemChildClickListener
            }

            // Any other child must sit in a VipOrderVOBean row, because a different row type makes
            // this cast throw ClassCastException.
            val data = baseQuickAdapter.data[i]
            val vipOrderVO = data as OrderDetailNewEntity.VipOrderVOBean

            // The tag is a string resource id standing for the button's action. Four of them open
            // the confirm popup with a title resource, which showCancelOrderPopup then maps to a
            // request type.
            when (view.tag as Int) {
                R.string.order_accepted -> showCancelOrderPopup(
                    R.string.to_be_accepted,
                    vipOrderVO.orderNo,
                    i
                )

                R.string.order_cancle_o -> showCancelOrderPopup(
                    R.string.chennl_order,
                    vipOrderVO.orderNo,
                    i
                )

                R.string.order_detele_o -> showCancelOrderPopup(
                    R.string.detele_order,
                    vipOrderVO.orderNo,
                    i
                )

                R.string.order_click_completed -> showCancelOrderPopup(
                    R.string.finsh_order,
                    vipOrderVO.orderNo,
                    i
                )

                R.string.order_to_evaluate -> ServiceEvaluationActivity.start(
                    view.context,
                    vipOrderVO.matchUserName,
                    vipOrderVO.matchUserImg,
                    vipOrderVO.matchmakerId,
                    vipOrderVO.orderNo
                )

                // Joining for the first time asks the presenter for payment parameters keyed by
                // the row's activityId.
                R.string.order_first_jion -> {
                    val paramsMap: MutableMap<String, Any> = HashMap()
                    paramsMap["activityId"] = vipOrderVO.activityId
                    presenter!!.requestPayParams(paramsMap)
                }

                R.string.order_first_opening -> {
                    val orderNo: String = vipOrderVO.orderNo
                    val blindDateTime = vipOrderVO.blindDateTime

                    // Once the accumulated time reaches 40 minutes, only a notice popup that back
                    // and outside taps can't close is shown, and no room is created. Otherwise the
                    // create-room dialog opens.
                    if (isDurationExceeded(blindDateTime)) {
                        com.lxj.xpopup.XPopup.Builder(this@OrderDetailsActivity)
                            .dismissOnBackPressed(false)
                            .dismissOnTouchOutside(false)
                            .asCustom(
                                ConfirmRulePopupView(this@OrderDetailsActivity)
                                    .setLayoutId(R.layout.layout_center_no_cancel_rule_popup)
                                    .setTexts(
                                        "累计相亲时长已满",
                                        "继续开启视频相亲将收取相应费用",
                                        null
                                    )
                                    .setConfirmText("知道了")
                                    .setListeners(
                                        null, null,
                                        object : RuleListener {
                                            // The notice's rule link opens a web page with a fixed
                                            // title.
                                            override fun onRuleClick() {
                                                RouterNavigator.openWebUrlWithTitle(
                                                    this@OrderDetailsActivity,
                                                    "https://host.example/hostAggrement",
                                                    "示例应用视频相亲主持人服务规则"
                                                )
                                            }
                                        })
                            )
                            .show()
                    } else {
                        showCreateRoomDialog(orderNo)
                    }
                }
            }
        }

        // Initial load; the !! throws if the activity was started without an "orderId" extra.
        val orderId = getIntent().getStringExtra("orderId")!!
        presenter.requestOrderStatus(orderId)
    }

    private fun showCreateRoomDialog(orderNo: String) {
        val fragment = createRoomFragment
        if (fragment != null) {
            // A dialog that exists but is hidden gets replaced by a new instance below.
            if (fragment.isVisible) {
                return
            }
        }

        createRoomFragment = CreateRoomDialogFragment()
        createRoomFragment!!.setRoomListener(object :
            CreateRoomDialogFragment.CreateRoomListener {
            // The captured orderNo is sent together with the name and tags the dialog returns.
            override fun onRoomCreated(roomName: String?, tags: String?) {
                // A null room name or tags from the dialog throws here.
                presenter.requestCreateOrder(orderNo, roomName!!, tags!!)
            }
        })
        createRoomFragment!!.show(
            supportFragmentManager,
            CreateRoomDialogFragment::class.java.getName()
        )
    }

    // Reached when a submit returns code 3040. Choosing to continue opens the pay-type picker and
    // then requests matchmaker payment with paySource 2 for the same row position. Declining does
    // nothing.
    private fun showPaymentConfirm(msg: String?, position: Int) {
        UserErrorPopupUtils.showUserErrorPopupWithMessage(
            R.layout.layout_detele_order_popup_view, true, msg,
            object : UserErrorPopupUtils.UserErrorCallback {
                override fun onCloseRoom(errorCode: Int, continues: Boolean) {
                    if (continues) {
                        PayManager.getInstance()
                            .showPayPopupForActivity(
                                this@OrderDetailsActivity,
                                object : PayManager.PayTypeListener {
                                    override fun onPayTypeSelected(payChannel: Int) {
                                        val param = MatchMakerParam()
                                        param.payChannel = payChannel
                                        param.paySource = 2

                                        presenter!!.requestMatchMaker(param, payChannel, position)
                                    }
                                })
                    }
                }
            })
    }

    protected override fun createPresenter(): OrderDetailsPresenter {
        return OrderDetailsPresenter(this)
    }

    override fun showSubmitResult(
        responseEntity: ResponseEntity<Boolean>,
        requestType: Int,
        position: Int
    ) {
        hideLoading()
        // Success means code 200 with data true. Request types 6 and 7 are the delete requests
        // from showCancelOrderPopup and close the screen. Any other type, e.g. 2 for finishing an
        // order, clears the list first and re-requests status, because showOrderDetail appends
        // rows.
        if (responseEntity.getIntCode() == 200) {
            val success = responseEntity.getData() as Boolean
            if (success) {
                if (requestType != 6 && requestType != 7) {
                    adapter!!.getData().clear()
                    adapter!!.notifyDataSetChanged()
                    val orderId = getIntent().getStringExtra("orderId")!!
                    presenter!!.requestOrderStatus(orderId)
                    return
                } else {
                    finish()
                    return
                }
            }
        }

        // Reached on any non-200 code or false data: 3040 leads to the payment confirm, and every
        // other case just toasts the server message.
        if (responseEntity.getIntCode() == 3040) {
            showPaymentConfirm(responseEntity.getErrorMsg(), position)
        } else {
            ToastHelper.showToast(this, responseEntity.getErrorMsg())
        }
    }

    override fun showOrderDetail(orderDetailsEntity: OrderDetailNewEntity) {
        // The presenter turns the entity into rows, and the entity is stored even when no rows
        // result.
        val items = presenter.buildOrderItems(orderDetailsEntity)

        orderDetailEntity = orderDetailsEntity
        // No rows shows the error layout. Otherwise rows are appended to whatever the adapter
        // already holds.
        if (items.isEmpty()) {
            adapter?.setEmptyView(R.layout.error_view)
        } else {
            adapter?.addData(items)
        }
    }

    override fun showMessage(msg: String) {
        // Uses the last loaded order, and opens the close screen only when it has matchmakerVO,
        // copying that person's city, age, height, name and cover.
        val detailEntity = orderDetailEntity ?: return
        val vo = detailEntity.matchmakerVO

        if (vo != null) {
            val intent = Intent(this, LiveCharCloseActivity::class.java)
            val liveCharCloseParm = LiveCharCloseParm()
            liveCharCloseParm.address = vo.userCity
            liveCharCloseParm.age = vo.userAge
            liveCharCloseParm.height = vo.heigth
            liveCharCloseParm.name = vo.name
            liveCharCloseParm.img = vo.coverUrl
            intent.putExtra("LIVE_CHAR_CLOSE", liveCharCloseParm)
            startActivity(intent)
        }
    }

    // A null token only shows a toast. Otherwise the invite intent matches the one built in
    // launchInviteLive.
    override fun onRtcTokenLoaded(entity: AliRtcTokenEntity?) {
        if (entity == null) {
            showToast("上麦异常")
            return
        }

        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.action = "action_invite_live"
        intent.putExtra("aliRtcTokenEntity", entity)
        startActivity(intent)
    }

    override fun showLoadError(call: String) {
        // The argument is used as a phone number, and ACTION_DIAL opens the dialer prefilled with
        // it rather than placing the call.
        val uri = Uri.parse("tel:" + call)
        val intent = Intent(Intent.ACTION_DIAL, uri)
        startActivity(intent)
    }

    override fun showRtcToken(token: AliRtcTokenEntity) {
        launchInviteLive(token)
    }

    // A null order does nothing. Otherwise the order's ext string and the chosen pay type go to
    // PayManager.
    override fun showPayOrder(entity: CreatePayOrderEntity?, payType: Int, position: Int) {
        if (entity != null) {
            PayManager.getInstance().payWithCallback(
                this,
                entity.ext,
                payType
            ) { str ->
                // The payment result is checked but triggers no further action.
                if ("支付成功" == str) {
                }
            }
        }
    }

    override fun showToast2(errMsg: String) {
        showToast(errMsg)
    }

    @OnClick(R.id.iv_back)
    @Instrumented
    fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        // The id compared here comes from another module's R class, so finish runs only when that
        // id matches the clicked view.
        if (view.id == com.faceunity.R.id.iv_back) {
            finish()
        }
    }

    fun showCancelOrderPopup(titleRes: Int, orderNo: String?, position: Int) {
        // The popup is built on whatever activity ActivityStack reports as current, which need not
        // be this one.
        cancelPopup = DetelOrderPopupView(
            ActivityStack.getInstance().currentActivity(),
            R.layout.layout_detele_order_popup_view, titleRes
        )

        cancelPopup!!.setConfirmListener(object : DetelOrderPopupView.DeleteConfirmListener {
            override fun onConfirm(view: View?) {
                showLoading("请稍后...")

                // Titles map to request types: delete is 7 if isRole1 and 6 otherwise, finish is
                // 2, to-be-accepted is 1 and cancel is 3. The loading shown above is hidden when
                // the result reaches showSubmitResult.
                when (titleRes) {
                    R.string.detele_order -> presenter!!.requestPayOrder(
                        orderNo!!,
                        if (UserSessionUtils.isRole1()) 7 else 6, position
                    )

                    R.string.finsh_order -> presenter!!.requestPayOrder(orderNo!!, 2, position)
                    R.string.to_be_accepted -> presenter!!.requestPayOrder(orderNo!!, 1, position)
                    R.string.chennl_order -> presenter!!.requestPayOrder(orderNo!!, 3, position)
                }

                if (cancelPopup != null) {
                    cancelPopup!!.dismiss()
                }
            }
        })
        // Back and outside taps are disabled, so only the popup's own controls close it.
        com.lxj.xpopup.XPopup.Builder(ActivityStack.getInstance().currentActivity())
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(cancelPopup)
            .show()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_details
    }

    override fun initToolBar() {
    }
}
