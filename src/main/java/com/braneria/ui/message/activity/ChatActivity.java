/*
 * Runs a one-to-one chat screen. It reads the peer account and display data that startChat packs
 * into the Intent, hands the same extras to a MessageFragment that shows the conversation, and
 * fills the toolbar with the peer's name and online state. While the screen is visible, a
 * self-reposting task asks the presenter for the peer's settings every five seconds, and the show
 * methods update the screen from results. A more popup, friend buttons and an EventBus event drive
 * friend requests, deleting, reporting and blacklisting through NIM's FriendService and the
 * presenter. Both a confirmed block and a successful delete close the screen.
 */
package com.braneria.ui.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract.message.MessageSettingContract;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.pop.GoPayPopupView;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.CheckUserPresenter;
import com.braneria.presenter.message.ChatPresenter;
import com.braneria.ui.chatsharp.ChatSharpActivity;
import com.braneria.ui.live.activity.NewReportActivity;
import com.braneria.utils.UserSessionUtils;
import com.braneria.widgets.popup.LiveMoreMsgPopupView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.business.recent.IMMessageCallback;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.customization.DefaultP2PSessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends BaseActivity<ChatPresenter> implements MessageSettingContract.View2, View.OnClickListener, OnlineStateChangeObserver {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_nike_name)
    TextView tvNikeName;
    @BindView(R.id.tv_online)
    TextView tv_online;
    @BindView(R.id.online_drak)
    TextView online_drak;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.btn_add_friend)
    Button btnAddFriend;
    @BindView(R.id.rl_add_friend)
    RelativeLayout rlAddFriend;
    /**
     * Base interval in milliseconds; pollTask waits LIMIT / 2, so 10000 / 2 = 5000 ms between
     * settings requests.
     */
    private static final int LIMIT = 10000;
    MessageFragment messageFragment;
    /**
     * Set to null in onPause and onDestroy and recreated by onStart or onResume; pollTask tests it
     * for null to decide whether to keep going.
     */
    private Handler handler = new Handler();
    /**
     * Read once in initData from the local friend list; it decides whether delete does anything
     * and is passed to each more popup.
     */
    private boolean isFriend;
    private LiveMoreMsgPopupView moreMsgPopup;
    private BasePopupView goPayPopup;

    /**
     * Stores the popup in goPayPopup so onEventBusChatA can dismiss it later; with
     * moveUpToKeyboard(false) the popup does not shift when the keyboard opens.
     */
    private void showGoPayPopup() {
        goPayPopup = new XPopup.Builder(this)
                .moveUpToKeyboard(false)
                .asCustom(new GoPayPopupView(this))
                .show();
    }

    // 每 5 秒轮询一次
    private Runnable pollTask = new Runnable() {

        @Override
        public void run() {

            // The task reposts itself before calling the presenter. onPause removes the run
            // already queued before nulling handler; any run that still executes finds no
            // handler, does not repost, and the loop ends.
            if (handler != null) {
                handler.postDelayed(this, LIMIT / 2);
            }
            if (presenter != null) {
                // account is still null when the activity started without extras, and is passed on
                // as null in that case.
                presenter.updateSetting(account);
            }
        }

    };
    private String account;

    /**
     * Raw status from the account_online extra; initData shows 0 as offline and any other value as
     * online.
     */
    int onlineStatus;

    @Override
    protected void initToolBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected ChatPresenter createPresenter() {
        return new ChatPresenter(this);
    }

    /**
     * Packs everything initData reads: the signed-in user's id, the peer account and status,
     * whether the current user has role 1 (which picks the MessageFragment variant), and a display
     * name. For example, startChat(ctx, "123", null, 1) stores the placeholder 获取中 as
     * account_name, which later makes the report action refuse to run.
     */
    public static void startChat(Context context, String account, String nickName, int onlineStatus) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("my_account", String.valueOf(UserSessionUtils.getUserId()));
        intent.putExtra("account", account);
        intent.putExtra("account_online", onlineStatus);
        intent.putExtra("account_online_is_match", UserSessionUtils.isRole1());
        if (TextUtils.isEmpty(nickName)) {
            nickName = "获取中";
        }
        intent.putExtra("account_name", nickName);
        intent.putExtra("customization", new DefaultP2PSessionCustomization());
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .navigationBarColor(R.color.chat_bg)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The type key is added to the same bundle that becomes the fragment's arguments, so
            // the fragment sees a P2P session alongside every extra from startChat.
            extras.putSerializable("type", SessionTypeEnum.P2P);
            onlineStatus = extras.getInt("account_online");
            account = extras.getString("account");
            NIMClient.getService(MsgService.class).setChattingAccount(account, SessionTypeEnum.P2P);
            messageFragment = MessageFragment.getInstantFragment(extras.getBoolean("account_online_is_match"));
            messageFragment.setmIMMessageCallback(messageCallback);
            messageFragment.setArguments(extras);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            FragmentTransaction replaced = transaction.replace(R.id.fl_content, messageFragment);
            VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_content, messageFragment, replaced);
            // commitAllowingStateLoss lets the replace go through even after the activity state
            // was saved, at the cost of the change not being restored.
            replaced.commitAllowingStateLoss();

            // Shows the Intent name first, then swaps in the helper's title name unless that title
            // equals the raw account id; for example, title "123" for account "123" keeps the
            // Intent name.
            tvNikeName.setText(getIntent().getStringExtra("account_name"));
            String userTitleName = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
            if (!TextUtils.equals(extras.getString("account"), userTitleName)) {
                tvNikeName.setText(userTitleName);
            }
            isFriend = NIMClient.getService(FriendService.class).isMyFriend(account);
            LogUtil.printObject("isMyFriend---->" + isFriend);
            // For role 1 users the add-friend bar is hidden whichever way isFriend comes out.
            if (UserSessionUtils.isRole1()) {
                if (isFriend) {
                    rlAddFriend.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlAddFriend, View.GONE);
                } else {
                    rlAddFriend.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlAddFriend, View.GONE);
                }
            }

            if (onlineStatus == 0) {
                tv_online.setText("离线");
            } else {
                tv_online.setText("在线");
            }
        }


        // Polling starts here even when extras were missing; the EventBus registration is what
        // lets onEventBusChatA receive events.
        handler.post(pollTask);
        EventBus.getDefault().register(this);

    }

    /**
     * fromAccount is parsed as a long for both the self check and the query, so a non-numeric
     * sender id throws NumberFormatException here.
     */
    public IMMessageCallback messageCallback = message -> {
        // 忽略自己发出的消息
        if (UserSessionUtils.getUserId() == Long.parseLong(message.getFromAccount())) {
            return;
        }

        // Each message from someone else starts a new CheckUserPresenter query for the sender, and
        // ChatUserCheckCallback gets the result together with this activity and the message.
        new CheckUserPresenter(new ChatUserCheckCallback(ChatActivity.this, message))
                .queryMatchmaker(Long.parseLong(message.getFromAccount()));
    };


    @Override
    public void showBlockResult(boolean blocked) {
        // false does nothing, so the screen stays open and no toast appears.
        if (blocked) {
            Toast toast = Toast.makeText(this, "已拉黑", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
            finish();
        }
    }

    @Override
    public void showVibrateSwitch(boolean online) {
        // Posting through each view runs the update on the UI thread whatever thread calls this;
        // the null checks cover calls after the fields were cleared.
        if (tv_online != null) {
            tv_online.post(new Runnable() {
                @Override
                public void run() {
                    tv_online.setText(online ? "在线" : "离线");
                }
            });
        }
        if (online_drak != null) {
            online_drak.post(new Runnable() {
                @Override
                public void run() {
                    online_drak.setSelected(online);
                }
            });
        }

    }

    /**
     * true accepts the peer's friend request and hides the bar only on success. false hides the
     * bar and sends the peer a friend request; account must be numeric for Long.valueOf.
     */
    @Override
    public void showAgreeFriendResult(boolean agreed) {
        if (agreed) {
            NIMClient.getService(FriendService.class).ackAddFriendRequest(account, true).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    rlAddFriend.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rlAddFriend, View.GONE);
                }

                @Override
                public void onFailed(int code) {
                    // On failure or exception the bar stays visible and only this toast is shown.
                    showToast("操作失败！");
                }

                @Override
                public void onException(Throwable exception) {
                    showToast("操作失败！");
                }
            });
        } else {
            rlAddFriend.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlAddFriend, View.GONE);
            presenter.addFriend(Long.valueOf(account));
        }

    }

    @Override
    public void showAddFriendResult(boolean random) {
        // true confirms the sent request with a toast and a fixed like message. false opens the
        // pay popup, and addFriend is called again from onEventBusChatA once an event with code 9
        // arrives.
        if (random) {
            showToast("已发送好友申请");
            sendLikeMessage();
            return;
        }

        showGoPayPopup();
    }

    public void sendLikeMessage() {
        IMMessage imMessage = MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, "我觉得你很赞哦~");
        // Goes through messageFragment; if the fragment was never created, the message is built
        // but not sent.
        if (messageFragment != null) {
            messageFragment.sendMessage(imMessage);
        }
    }

    @Override
    public void onlineStateChange(Set<String> accounts) {
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Every action needs the peer account, so clicks before initData has set it are ignored.
        if (TextUtils.isEmpty(account)) return;
        switch (v.getId()) {
            case R.id.share:
                if (TextUtils.isEmpty(account)) return;
                // account must parse as a long here; the name and avatar for the share screen come
                // from UserInfoHelper.
                ChatSharpActivity.startSharpActivity(this, Long.parseLong(account),
                        UserInfoHelper.getUserName(account),
                        UserInfoHelper.getUserImg(account), false);
                break;
            case R.id.report:
                String accountName = getIntent().getStringExtra("account_name");
                // Blocks reporting while the Intent name is still the placeholder that startChat
                // writes for an empty nickname; the report itself carries the toolbar name, which
                // initData may have replaced.
                if (TextUtils.isEmpty(account) || "获取中".equals(accountName)) {
                    Toast toast = Toast.makeText(this, "该用户异常,请重试", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    return;
                }
                NewReportActivity.launch(this, NewReportActivity.TYPE_CHAT, Long.valueOf(account), tvNikeName.getText().toString(), 0L);
                break;
            case R.id.detele:
                // Non-friends get no action and no toast; on success the screen closes, while
                // failure and exception only show a toast.
                if (isFriend) {
                    NIMClient.getService(FriendService.class).deleteFriend(account).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            Toast toast = Toast.makeText(ChatActivity.this, "已删除", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                            finish();
                        }

                        @Override
                        public void onFailed(int code) {
                            Toast toast = Toast.makeText(ChatActivity.this, "删除失败", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Toast toast = Toast.makeText(ChatActivity.this, "删除异常", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        }
                    });
                }
                break;
            case R.id.pull_black:
                // The local blacklist call runs first; if it fails, the presenter is never asked
                // and the screen stays open.
                NIMClient.getService(FriendService.class).addToBlackList(account).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // After a successful blacklist, the presenter blocks the user on the server
                        // too and reports the result.
                        presenter.blockUser(account);
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast toast = Toast.makeText(ChatActivity.this, "拉黑失败", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        Toast toast = Toast.makeText(ChatActivity.this, "拉黑异常", Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    }
                });
                break;
            default:
        }

    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Queued runs were already removed in onPause, which Android calls before onDestroy;
        // nulling here also stops any stray pollTask run from reposting.
        if (handler != null)
            handler = null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusChatA(EventMsgEntity msg) {
        if (msg == null) {
            return;
        }
        // Only code 9 is acted on; it hands the friend request to goPayPopup, which is created
        // in showGoPayPopup.
        if (msg.getCode() == 9) {
            // Removing the sticky copy keeps the same event from being delivered again to a later
            // registration.
            EventBus.getDefault().removeStickyEvent(msg);
            // addFriend runs only once the popup has finished dismissing, through dismissWith's
            // callback.
            goPayPopup.dismissWith(
                    () -> presenter.addFriend(Long.valueOf(account)));
            return;
        }
    }

    /**
     * Polling stops while the screen is paused, and onStart or onResume restarts it with a fresh
     * handler.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(pollTask);
            handler = null;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Whichever of onStart and onResume runs first after onPause creates the handler and posts
        // once; the other sees a handler and skips, so one polling loop runs. On first launch the
        // field initializer's handler is non-null, so initData's post is the only one.
        if (handler == null) {
            handler = new Handler();
            handler.post(pollTask);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler == null) {
            handler = new Handler();
            handler.post(pollTask);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_add_friend, R.id.iv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                beforeFinish();
                finish();
                break;
            case R.id.btn_add_friend:
                presenter.agreeFriend(account);
                break;
            case R.id.iv_more:
                // A fresh popup is built on each tap, given this activity twice along with
                // isFriend, and anchored to the tapped icon.
                moreMsgPopup = new LiveMoreMsgPopupView(this, this, isFriend);
                new XPopup.Builder(this)
                        .atView(view)
                        .asCustom(moreMsgPopup)
                        .show();
                break;
        }
    }
}
