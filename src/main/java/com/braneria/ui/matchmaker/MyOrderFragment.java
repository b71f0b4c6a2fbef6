/*
 * Shows one tab of the user's matchmaking orders as a paged, pull-to-refresh list and turns the
 * buttons on each row into order actions. The order type comes from the "type" argument, and every
 * resume or pull reloads page 1 through the presenter, while scrolling to the end asks for the
 * next page. Row buttons open profiles, the evaluation screen or the create-room dialog, or go
 * through a confirm popup to changeOrderStatus. changeOrderStatus records the row and its target
 * status so that showOrderResult can update or remove that row when the presenter answers.
 */
package com.braneria.ui.matchmaker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.snackbar.Snackbar;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.contract.matchorder.MatchOrderContract;
import com.braneria.model.entity.live.AliRtcTokenEntity;
import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.live.LiveCharCloseParm;
import com.braneria.model.entity.matchmaker.MatchMakerParam;
import com.braneria.model.entity.matchmaker.MyorderEntity;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.ProgressDialogUtil;
import com.braneria.modulebase.util.RecyclerViewUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.TextViewUtils;
import com.braneria.modulebase.util.ClickThrottle;
import com.braneria.presenter.matchmaker.MyOrderPresenter;
import com.braneria.ui.live.activity.LiveCharCloseActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.ui.main.fragment.dialog.CreateRoomDialogFragment;
import com.braneria.ui.matchmaker.adapter.MyOrderAdapter;
import com.braneria.utils.ListViewHelper;
import com.braneria.utils.PayManager;
import com.braneria.utils.UserErrorPopupUtils;
import com.braneria.utils.UserSessionUtils;
import com.braneria.widgets.popup.ConfirmRulePopupView;
import com.braneria.widgets.popup.DetelOrderPopupView;
import com.braneria.widgets.popup.RuleListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.netease.nim.uikit.common.ToastHelper;
import com.orhanobut.hawk.Hawk;
import com.valdaren.braneria.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderFragment extends BaseFragment<MyOrderPresenter> implements MatchOrderContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_top)
    ImageView iv_top;

    ProgressDialog loadingDialog;

    private CreateRoomDialogFragment createRoomDialog;

    private MyOrderAdapter adapter;
    /**
     * Page of the list now shown, 1-based. It is reset to 1 on refresh, on resume and in
     * showOrderMessage, and raised in onLoadMoreRequested.
     */
    private int page = 1;
    /**
     * Order category sent with every load request. It is read from the "type" argument in
     * initData.
     */
    private int orderType = 1;
    /**
     * True only while a load-more request is in flight, so the error callbacks know whether to
     * undo the page increment.
     */
    private boolean loadingMore;
    /**
     * Row whose status change is awaiting the server. showOrderResult finds it again by identity,
     * because the position may no longer match once the list has reloaded.
     */
    private MyorderEntity.EntitiesBean pendingOrderItem;
    /**
     * Latest confirm popup, kept so that both the confirm click and showOrderResult can dismiss
     * it.
     */
    private DetelOrderPopupView deleteOrderPopup;

    /**
     * Status code sent in the last update request: 1 accept, 2 complete, 3 cancel, 6 or 7 delete.
     * It is static, so every instance of this fragment shares it.
     */
    private static  int  pendingOrderStatus;//即将改变的订单状态

    /**
     * Parses an "H:M:S" or "M:S" string and reports whether it reaches 40 minutes. For example,
     * "1:05:00" gives hours 1 > 0, so true; "0:45:10" gives minutes 45 >= 40, so true; "39:59"
     * gives 39 < 40, so false. Empty input returns false, and so does any other number of colons.
     * A part that is not a number makes Integer.parseInt throw NumberFormatException.
     */
    private boolean isCumulativeTimeFull(String blindDateTime) {
        if(TextUtils.isEmpty(blindDateTime)){
            return false;
        }
        String  dateTime = blindDateTime.replaceAll(":","");
        // The colon count is the drop in length after all colons are removed, e.g. "0:45:10" (7)
        // minus "04510" (5) gives 2.
        int  length = blindDateTime.length()-dateTime.length();
        // 两个":"，即 时:分:秒 格式
        if(length==2) {
            int  first = blindDateTime.indexOf(":");
            int  second = blindDateTime.lastIndexOf(":");
            if(Integer.parseInt(blindDateTime.substring(0,first))>0){
                return  true;
            }else if(Integer.parseInt(blindDateTime.substring(first+1,second))>=40){
                return  true;
            }
        }else if(length==1){
            int  first = blindDateTime.indexOf(":");
            if(Integer.parseInt(blindDateTime.substring(0,first))>=40){
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the RTC token to MainActivity under the "action_invite_live" action. CLEAR_TOP with
     * SINGLE_TOP reuses an existing MainActivity in the task, which receives the intent through
     * onNewIntent. A null token does nothing.
     */
    private void startLiveInvite(AliRtcTokenEntity aliRtcTokenEntity) {
        if(aliRtcTokenEntity==null){
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("action_invite_live");
        intent.putExtra("aliRtcTokenEntity",aliRtcTokenEntity);
        startActivity(intent);
    }

    /**
     * Preferred way to create the fragment, because initData reads the "type" argument stored
     * here.
     */
    public static MyOrderFragment newInstance(int type) {
        MyOrderFragment myOrderFragment = new MyOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmen_my_order;
    }

    /**
     * Opens the room dialog at most once while it is visible. The topic and room type the user
     * picks are sent with the order number to presenter.payOrder.
     */
    private void showCreateRoomDialog(String orderNo) {
        if (createRoomDialog != null && createRoomDialog.isVisible()) {
            return;
        }
        createRoomDialog = new CreateRoomDialogFragment();
        createRoomDialog.setRoomListener((String topic, String roomType) -> presenter.payOrder(orderNo, topic, roomType));
        createRoomDialog.show(activity.getSupportFragmentManager(), CreateRoomDialogFragment.class.getName());
    }

    /**
     * Builds the list the first time it is called and does nothing after that. It runs when the
     * first non-null page arrives, so the refresh, load-more and click listeners below are
     * attached only once.
     */
    public void initAdapter() {
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    presenter.loadOrders(page, orderType);
                }
            });
            TextViewUtils.setRefreshColors(activity, refreshLayout);
            adapter = new MyOrderAdapter(new ArrayList<>());
            adapter.setOnLoadMoreListener(this, recyclerView);
            // The loading page is the empty view until ListViewHelper binds data or shows the
            // error state.
            adapter.setEmptyView(R.layout.loading_page, recyclerView);
            recyclerView.setAdapter(adapter);
            RecyclerViewUtils.bindBackToTop(activity, recyclerView, iv_top);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The details screen opens only for a row with a non-empty order number, and
                    // only if stored "user_info" exists.
                    MyorderEntity.EntitiesBean itemData = (MyorderEntity.EntitiesBean) adapter.getData().get(position);
                    String orderNo = itemData.getVipOrderVO().getOrderNo();
                    if (!TextUtils.isEmpty(orderNo)) {
                        Intent intent = new Intent(activity, OrderDetailsActivity.class);
                        if (Hawk.get("user_info") != null) {
                            intent.putExtra("orderId", orderNo);
                            startActivity(intent);
                        }
                    }
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Ignores rapid repeat taps on the same view, so an action cannot be started
                    // twice.
                    if (!ClickThrottle.isNotFastClick(view)) {
                        return;
                    }
                    final MyorderEntity.EntitiesBean entitiesBean = (MyorderEntity.EntitiesBean) adapter.getData().get(position);
                    // The two avatars open profiles: icon_woman opens the opposite user, icon_man
                    // opens the order's own user.
                    if (view.getId() == R.id.icon_woman) {
                        RouterNavigator.openUserInfoById(view.getContext(), entitiesBean.getOppositeUserVO().getUserId());
                        return;
                    } else if (view.getId() == R.id.icon_man) {
                        RouterNavigator.openUserInfoById(view.getContext(), entitiesBean.getUserVO().getUserId());
                        return;
                    }
                    // Each action button carries a string resource id in its tag, and that id
                    // picks the action. The first four cases only open the confirm popup with a
                    // matching style; the status change waits for confirmation.
                    switch ((int) view.getTag()) {
                        case R.string.order_accepted:
                            showDeleteOrderPopup(R.string.to_be_accepted, position);
                            break;
                        case R.string.order_detele_o://删除订单
                            showDeleteOrderPopup(R.string.detele_order, position);
                            break;
                        case R.string.order_cancle_o://取消订单
                            showDeleteOrderPopup(R.string.chennl_order, position);
                            break;
                        case R.string.order_click_completed://点击完成
                            showDeleteOrderPopup(R.string.finsh_order, position);
                            break;
                        case R.string.order_to_evaluate://去评价
                            if (entitiesBean != null && entitiesBean.getMatchmakerUserVO() != null) {
                                MyorderEntity.EntitiesBean.MatchmakerUserVO vo = entitiesBean.getMatchmakerUserVO();
                                ServiceEvaluationActivity.start(view.getContext(), vo.getNickName(), vo.getUserImg(), vo.getUserId(), entitiesBean.getVipOrderVO().getOrderNo());
                            }
                            break;
                        case R.string.order_first_opening://开启视频相亲
                            MyorderEntity.EntitiesBean.VipOrderVOBean vipOrderVO = entitiesBean.getVipOrderVO();
                            if (vipOrderVO != null) {
                                String orderNo = vipOrderVO.getOrderNo();
                                String blindDateTime = vipOrderVO.getBlindDateTime();
                                //累计相亲时长满40分钟 弹窗处理
                                if (isCumulativeTimeFull(blindDateTime)) {
                                    new com.lxj.xpopup.XPopup.Builder(activity)
                                            .dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(new ConfirmRulePopupView(activity)
                                                    .setLayoutId(R.layout.layout_center_no_cancel_rule_popup)
                                                    .setTexts("累计相亲时长已满","继续开启视频相亲将收取相应费用",null)
                                                    .setConfirmText("知道了")
                                                    .setListeners(new OnConfirmListener() {
                                                        @Override
                                                        public void onConfirm() {
                                                        }
                                                    }, null, new RuleListener() {
                                                        @Override
                                                        public void onRuleClick() {
                                                            RouterNavigator.openWebUrlWithTitle(activity,"https://service.example/hostAggrement","示例视频相亲主持人服务规则");
                                                        }
                                                    }))
                                            .show();
                                } else {
                                    showCreateRoomDialog(orderNo);
                                }
                            }
                            break;
                        case R.string.order_first_jion:
                            MyorderEntity.EntitiesBean.VipOrderVOBean vipOrderVO2 = entitiesBean.getVipOrderVO();
                            MyorderEntity.EntitiesBean.MatchmakerUserVO matchmakerUserVO = entitiesBean.getMatchmakerUserVO();
                            // Submits the order's activity id along with the matchmaker. The
                            // matchmaker may be null here and is passed on as is.
                            if (vipOrderVO2 != null) {
                                Map<String, Object> params = new HashMap<>();
                                params.put("activityId", vipOrderVO2.getActivityId());
                                presenter.submitOrder(params, matchmakerUserVO);
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    public void showPayToken(AliRtcTokenEntity aliRtcTokenEntity) {
        startLiveInvite(aliRtcTokenEntity);
    }

    @Override
    public void showPayOrder(CreatePayOrderEntity payOrderEntity, int type, int position) {
        if(payOrderEntity!=null){
            // Starts payment with the order's ext payload and the chosen pay type. A null order
            // entity is ignored.
            PayManager.getInstance().payWithCallback(activity, payOrderEntity.getExt(), type, new PayManager.MessageCallback(){
                @Override
                public void onMessage(String s) {
                    if ("支付成功".equals(s)) {
                    }
                }
            });
        }
    }

    @Override
    public void onResponseError(ResponseEntity errorEntity) {
        super.onResponseError(errorEntity);
        // Undoes the page++ from onLoadMoreRequested, so the next scroll asks for the same page
        // again. This happens only for a failed load-more past page 1.
        if (loadingMore && page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        loadingMore = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ListViewHelper.showLoadError(recyclerView, refreshLayout, adapter);
    }

    @Override
    public void showOrderError(String message) {
        showToast(message);
    }

    @Override
    protected MyOrderPresenter createPresenter() {
        return new MyOrderPresenter(this);
    }

    @Override
    protected void initData() {
        loadingDialog = ProgressDialogUtil.createProgressDialog(activity,getString(R.string.loging),false);
        // The presenter is not called here; the first load happens in onResume with this type.
        orderType = getArguments().getInt("type");
    }

    @Override
    public void showOrders(List<MyorderEntity.EntitiesBean> orders) {
        if (orders != null) {
            loadingMore = false;
            initAdapter();
            // The current page number tells the helper how to bind this batch of orders.
            ListViewHelper.bindListData(recyclerView, refreshLayout, adapter, page, orders);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request is made, and the error callbacks undo it if the
        // request fails.
        page++;
        loadingMore = true;
        presenter.loadOrders(page, orderType);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1, so status changes made on other screens
        // show up.
        page = 1;
        presenter.loadOrders(page, orderType);
    }
    @Override
    public void onError2(Throwable e1) {
        super.onError2(e1);
        if (loadingMore && page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        loadingMore = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        ListViewHelper.showLoadError(recyclerView, refreshLayout, adapter);
    }

    /**
     * 显示订单操作确认弹窗
     */
    public void showDeleteOrderPopup(final int style, final int position) {
        // The popup belongs to the top activity from ActivityStack and cannot be closed with back
        // or an outside tap. Confirming shows the loading dialog, reports it to the GrowingIO
        // agent, sends the status change and closes the popup.
        deleteOrderPopup = new DetelOrderPopupView(ActivityStack.getInstance().currentActivity(), R.layout.layout_detele_order_popup_view, style);
        deleteOrderPopup.setConfirmListener(new DetelOrderPopupView.DeleteConfirmListener() {
            @Override
            public void onConfirm(View view) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                    VdsAgent.showDialog(loadingDialog);
                }
                changeOrderStatus(style, position);
                if (null != deleteOrderPopup) {
                    deleteOrderPopup.dismiss();
                }
            }
        });
        new com.lxj.xpopup.XPopup.Builder(ActivityStack.getInstance().currentActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(deleteOrderPopup)
                .show();
    }

    /**
     * Shows the server message in a popup. If the user confirms, it shows the pay-type picker and
     * sends a matchmaker search with that pay channel and pay source 2, passing the type and row
     * position along.
     */
    public void showPayOrderDialog(String orderId,final int position) {
        UserErrorPopupUtils.showUserErrorPopupWithMessage(R.layout.layout_detele_order_popup_view, true, orderId, new UserErrorPopupUtils.UserErrorCallback(){
            @Override
            public void onCloseRoom(int index, boolean isConfirm) {
                if(isConfirm){
                     PayManager.getInstance().showPayPopupForActivity(activity, new PayManager.PayTypeListener() {
                         @Override
                         public void onPayTypeSelected(int type) {
                             MatchMakerParam param = new MatchMakerParam();
                             param.setPayChannel(type);
                             param.setPaySource(2);
                             presenter.searchMatchmaker(param,type,position);
                         }
                     });
                }
            }
        });
    }

    /**
     * 修改订单状态
     */
    public void changeOrderStatus(int style, int position) {
        MyorderEntity.EntitiesBean data = null;
        // The position is checked against the current list size, because the list may have
        // reloaded while the popup was open. A stale position, or a row without order info, sends
        // nothing.
        if (adapter != null && adapter.getData() != null && position<adapter.getData().size()) {
            data = (MyorderEntity.EntitiesBean) adapter.getData().get(position);
        }
        if (data != null && data.getVipOrderVO() != null) {
            pendingOrderItem = data;
            String orderNo = data.getVipOrderVO().getOrderNo();
            switch (style) {
                case R.string.to_be_accepted:
                    pendingOrderStatus = 1;
                    presenter.updateOrderStatus(orderNo, 1,position);
                    break;
                case R.string.detele_order:
                    // Delete uses status 7 when UserSessionUtils.isRole1() is true and 6
                    // otherwise. showOrderResult removes the row for both codes.
                    int status = UserSessionUtils.isRole1() ? 7 : 6;
                    pendingOrderStatus = status;
                    presenter.updateOrderStatus(orderNo,status ,position);
                    break;
                case R.string.chennl_order:
                    pendingOrderStatus = 3;
                    presenter.updateOrderStatus(orderNo, 3,position);
                    break;
                case R.string.finsh_order://点击完成
                    pendingOrderStatus = 2;
                    presenter.updateOrderStatus(orderNo,2,position);
                    break;
                default:
            }
        }
    }

    @Override
    public void showOrderToken(AliRtcTokenEntity aliRtcTokenEntity) {
        // A null token shows an error toast instead of opening the live screen.
        if(aliRtcTokenEntity==null){
            showToast("上麦异常");
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setAction("action_invite_live");
        intent.putExtra("aliRtcTokenEntity",aliRtcTokenEntity);
        startActivity(intent);

    }

    @Override
    public void showOrderResult(ResponseEntity responseEntity, int position) {
        // Success needs code 200 and a true data value. On success, a delete (6 or 7) removes the
        // pending row, and any other status is written into it. Code 3040 opens the payment prompt
        // with the server's message, and any other result shows that message. In every case the
        // popup and loading dialog are closed.
        if (responseEntity.getIntCode() == 200 && ((boolean) responseEntity.getData())) {
            if (adapter != null) {
                // The row is looked up by identity, so a list that has reloaded since the request
                // leaves no match, and nothing is changed.
                int index = adapter.getData().indexOf(pendingOrderItem);
                if (index >= 0) {
                    if (MyOrderFragment.pendingOrderStatus == 6 || MyOrderFragment.pendingOrderStatus == 7) {
                        adapter.getData().remove(index);
                    } else {
                        ((MyorderEntity.EntitiesBean) adapter.getData().get(index)).getVipOrderVO().setOrderStatus(MyOrderFragment.pendingOrderStatus);
                    }
                }
                adapter.notifyDataSetChanged();
            }
            Snackbar.make(recyclerView, "操作成功", Snackbar.LENGTH_SHORT).show();
        } else if(responseEntity.getIntCode() == 3040){
            showPayOrderDialog(responseEntity.getErrorMsg(),position);
        } else {
            Snackbar.make(recyclerView, responseEntity.getErrorMsg(), Snackbar.LENGTH_SHORT).show();
        }

        if (null != deleteOrderPopup) {
            deleteOrderPopup.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showOrderMessage(String result) {
        ToastHelper.showToastLong(getContext(),result);
        // After the message is shown, the list reloads from page 1.
        page = 1;
        presenter.loadOrders(page, orderType);
    }

    @Override
    public void showOrderUser(MyorderEntity.EntitiesBean.MatchmakerUserVO matchmakerUserVO, String orderNo) {
        // Opens the live screen with a LiveCharCloseParm filled from the matchmaker's city, age,
        // height, name and image under "LIVE_CHAR_CLOSE". A null matchmaker does nothing.
        if(matchmakerUserVO==null){
            return;
        }
        Intent intent = new Intent(activity, LiveCharCloseActivity.class);
        LiveCharCloseParm parm = new LiveCharCloseParm();
        parm.setAddress(matchmakerUserVO.getUserCity());
        parm.setAge(matchmakerUserVO.getUserAge());
        parm.setHeight(matchmakerUserVO.getHeigth());
        parm.setName(matchmakerUserVO.getNickName());
        parm.setImg(matchmakerUserVO.getUserImg());
        intent.putExtra("LIVE_CHAR_CLOSE", parm);
        startActivity(intent);
    }
}
