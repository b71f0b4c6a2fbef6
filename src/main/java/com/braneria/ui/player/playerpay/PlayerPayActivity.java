/*
 * Shows a membership purchase screen. Setup reads merchant and item ids from the launch bundle,
 * then asks the presenter for the priced options and the current membership end date. The user
 * picks one option, tracked by a single selected index, and agrees to the terms through a toggle
 * that also enables the buy button. Then the user picks a payment channel. The presenter creates
 * an order and hands it back through startPay, which runs the payment. On success it records a
 * tracking event, closes the screen and posts an event code after half a second.
 */
package com.braneria.ui.player.playerpay;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.model.entity.player.PlayerPayBean;
import com.braneria.model.entity.player.PlayerPayEntity;
import com.braneria.model.entity.player.PlayerVipEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.widgets.RoundImageView;
import com.braneria.utils.ListViewHelper;
import com.braneria.utils.PayManager;
import com.braneria.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**开通vip
 */
@Route(
        path = "/app/activity/PlayerPayActivity",
        group = "need_login")
public class PlayerPayActivity extends BaseActivity<PlayerPayPresenter>
        implements PlayerPayContract.View2, BaseQuickAdapter.OnItemClickListener {

    @BindView(com.faceunity.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.is_select)
    TextView is_select;
    //用户名称
    @BindView(R.id.user_name)
    TextView user_name;
    //显示用户头像
    @BindView(R.id.user_img)
    RoundImageView user_img;
    //立即开通购买
    @BindView(R.id.suer)
    TextView suer;
    //显示协议
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    //顶部显示剩余多少时间
    @BindView(R.id.user_tag)
    TextView user_tag;
    //标题
    @BindView(R.id.title)
    TextView title;
    //名称
    @BindView(R.id.vipName)
    TextView vipName;
    //商户名称
    private String merchantName;
    //商户id
    private long merchantId;
    /**
     * Item id from the launch bundle, or -1 when absent. It is only used for the tracking event
     * after a successful payment, and that event is only sent when it is not -1.
     */
    private long kid;

    /**
     * merchantId is stored with putDouble and read back with getDouble in initView, so both sides
     * must keep the same key and type.
     */
    public static void start(Context context,long merchantId,String merchantName,long kid){
        Bundle bundle=new Bundle();
        bundle.putDouble("merchantId",merchantId);
        bundle.putString("merchantName",merchantName);
        bundle.putLong("kid",kid);
        // The path and group passed here match the Route annotation on this class.
        ARouter.getInstance()
                .build("/app/activity/PlayerPayActivity", "need_login")
                .with(bundle).navigation(context);
    }

    PlayerPayAdapter payAdapter;
    /**
     * Index of the highlighted option in payAdapter. It starts at 0 to agree with showPayItems
     * marking the first item, and it is read when a payment channel is chosen.
     */
    private int selectedIndex = 0;

    @Override
    public void showVipInfo(PlayerVipEntity vipInfo) {
        // A null response, or a null or empty end time, falls back to the not-member string.
        if (vipInfo != null && !TextUtils.isEmpty(vipInfo.getEndTime())) {
            user_tag.setText("将于" + vipInfo.getEndTime() + "到期");
        } else {
            user_tag.setText(R.string.not_vip);
        }
    }

    @Override
    public void onResponseError(ResponseEntity response) {
        super.onResponseError(response);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears the old item's flag before setting the new one, so one item stays flagged, then
        // redraws every row. For example, with 0 selected, tapping row 2 unflags item 0, flags
        // item 2 and sets selectedIndex to 2.
        List<PlayerPayEntity> data = adapter.getData();
        if (selectedIndex != -1) {
            data.get(selectedIndex).setSelect(false);
        }
        data.get(position).setSelect(true);
        selectedIndex = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPayItems(List<PlayerPayEntity> items) {
        if (items != null) {
            // Flags the first option so the list agrees with selectedIndex's starting value of 0.
            // A null list leaves the adapter untouched.
            if (!items.isEmpty() && items.get(0) != null) {
                items.get(0).setSelect(true);
            }
            ListViewHelper.bindListData(recyclerView, null, payAdapter, 1, items);
        }
    }

    @OnClick({R.id.is_select, R.id.suer, com.faceunity.R.id.iv_back, R.id.tv_tag})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case com.faceunity.R.id.iv_back:
                finish();
                break;
            case R.id.is_select://点击是否同意协议
                // The buy button follows the agreement toggle, so it is enabled exactly while the
                // terms box is selected.
                is_select.setSelected(!is_select.isSelected());
                suer.setEnabled(is_select.isSelected());
                break;
            case R.id.suer://点击确定，跳转开始选择充值哪个选型
                PayManager.getInstance().showPayPopupForActivity(PlayerPayActivity.this, new PayManager.PayTypeListener() {
                    @Override
                    public void onPayTypeSelected(int payChannel) {
                        // Stops the request when no option exists at selectedIndex. For example,
                        // if the list is still empty, index 0 is not below size 0, so the method
                        // returns.
                        if (payAdapter == null
                                || payAdapter.getData() == null
                                || selectedIndex < 0
                                || selectedIndex >= payAdapter.getData().size()
                                || payAdapter.getData().get(selectedIndex) == null) {
                            return;
                        }
                        // Sends the chosen option's kid, not the activity's kid field, together
                        // with the merchant id read in initView.
                        presenter.requestPay(payChannel, payAdapter.getData().get(selectedIndex).getKid(), merchantId);
                    }
                });
                break;
            case R.id.tv_tag://点击跳转协议页面
                RouterNavigator.openWebUrlWithTitle(this, "https://app.example/aggreMent", "用户协议");
                break;
            default:
                break;
        }
    }

    @Override
    public void startPay(PlayerPayBean bean, int payChannel) {
        //执行支付订单
        if (bean == null ||bean.getExt()==null) {
            // With no order or no ext payload, nothing is paid and no callback is registered.
            return;
        }
        PayManager.getInstance().payWithCallback(PlayerPayActivity.this, bean.getExt(), payChannel,new  PayManager.MessageCallback() {
            @Override
            public void onMessage(final String message) {
                // runOnUiThread puts finish and the event steps on the main thread, whatever
                // thread delivers the message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only this exact success string acts; any other message is ignored.
                        if ("支付成功".equals(message)) {//支付成功
                            try {
                                // The event payload carries the launch-bundle kid. A JSON failure
                                // is swallowed so it cannot block finish and the event post.
                                JSONObject data = new JSONObject();
                                data.put("$ID",kid);
                                if(kid!=-1){
                                    GrowingTracker.trackEventWithData("buyMember",data);
                                }
                            } catch (JSONException e) {
                                // 埋点失败不影响支付结果
                            }
                            finish();
                            // Clears all sticky events, then posts event code 50 after 500 ms on a
                            // Timer thread. The timer then cancels itself, so the post happens
                            // once, after this screen has been asked to finish.
                            EventBus.getDefault().removeAllStickyEvents();
                            final Timer timer = new Timer();
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new EventMsgEntity<>(50));
                                    timer.cancel();
                                }
                            }, 500);
                        }
                    }
                });

            }
        });
    }

    @Override
    protected PlayerPayPresenter createPresenter() {
        return new PlayerPayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player_pay;
    }

    @Override
    public void onError2(Throwable e) {
        super.onError2(e);
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initView() {
        // Keys and types must match start. merchantId is read as a double and cast to long, and
        // missing ids become -1, which requestVipInfo treats as no merchant.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            merchantName = bundle.getString("merchantName");
            merchantId = (long) bundle.getDouble("merchantId", -1);
            kid  = bundle.getLong("kid",-1);
        }
        if (!TextUtils.isEmpty(merchantName)) {
            vipName.setText(String.format(getString(R.string.vip_name), merchantName));
        }
        tv_tag.setText(Html.fromHtml(getString(R.string.clause)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts empty and is set up before the requests at the end, since
        // showPayItems feeds their results into it.
        payAdapter = new PlayerPayAdapter(new ArrayList<>());
        payAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(payAdapter);
        // Terms start agreed.
        is_select.setSelected(true);
        ImageLoader.getInstance().loadAvatar(PlayerPayActivity.this,
                UserSessionUtils.getCurrentUser().getUserImg(), user_img,UserSessionUtils.getUserGender());
        user_name.setText(UserSessionUtils.getCurrentUser().getNickName());
        // Both replies come back later, through showPayItems and showVipInfo, or through the error
        // callbacks.
        presenter.requestPayItems();
        presenter.requestVipInfo(merchantId);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).titleBar(com.faceunity.R.id.toolbar)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(false, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }
}
