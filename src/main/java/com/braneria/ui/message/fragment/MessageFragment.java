/*
 * Hosts the recent-contacts list in a ViewPager and decides what a tap on a contact does. initData
 * builds a RecentContactsFragment with a callback and this fragment as its swipe-refresh listener,
 * puts it in the pager and registers with EventBus; onDestroy unregisters. A tap on a one-to-one
 * contact asks the order API whether an order relation exists, then either opens the chat or shows
 * a single-button alert. A tap on a child view runs the matchmaker check to pick the match detail
 * screen or the user profile. Contacts reach the list through showMessages, and onResponseError
 * passes null instead.
 */
package com.braneria.ui.message.fragment;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.contract.message.MessageListContract;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.dialog.AlertDialogFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.presenter.CheckUserPresenter;
import com.braneria.presenter.message.MessagePresenter;
import com.braneria.ui.matchmaker.MatchDetailActivity;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.utils.UserSessionUtils;
import com.braneria.adapter.FragmentListPagerAdapter;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.valdaren.modulerapi.net.ApiClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageListContract.View2, RecentContactsFragment.OnSwipeRefreshListener {
    @BindView(R.id.view_pager_message)
    ViewPager viewPagerMessage;

    /**
     * The pager's pages. Only the recent-contacts fragment is added, and getRecentContactsFragment
     * searches this list for it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initData() {
        initRecentContacts();
        reloadData();

        // Registration comes after the pager is set up; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }


    private void initRecentContacts() {
        RecentContactsFragment fragment = new RecentContactsFragment();
        // This fragment receives the list's swipe-refresh gesture through onSwipeRefresh.
        fragment.setOnSwipeRefreshListener(this);

        // 设置定制项
        RecentContactsCallback callback = new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            @Override
            public void onItemClick(RecentContact recent) {
                // 发起聊天
                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    // Empty contact IDs are skipped; a non-numeric ID still makes parseLong throw
                    // before any request is sent.
                    if (TextUtils.isEmpty(recent.getContactId())) {
                        return;
                    }
                    //接单关系查询
                    ApiClient.INSTANCE.getOrderApi().checkOrderRelation(Long.parseLong(recent.getContactId()))
                            .compose(RxSchedulers.ioMain())
                            .subscribe(responseEntity -> {
                                // Only code 200 is acted on. Other codes do nothing; request
                                // errors show a short message.
                                if (responseEntity.getIntCode() == 200) {
                                    // getData is unboxed. True opens a one-to-one chat using the
                                    // contact ID for both ID arguments. False shows an alert
                                    // saying there is no longer an order relation, so chat is not
                                    // possible.
                                    if (responseEntity.getData()) {
                                        ChatActivity.startChat(getActivity(), recent.getContactId(), recent.getContactId(), 1);
                                    } else {
                                        DialogFragment dialog = AlertDialogFragment.createSingleButton("您与对方已无订单关系\n无法进行聊天", "知道了", () -> null);
                                        FragmentManager childFragmentManager = getChildFragmentManager();
                                        // The dialog is shown on the child fragment manager under
                                        // the tag alertDialogFragment, and the same show is
                                        // reported to the analytics agent.
                                        dialog.show(childFragmentManager, "alertDialogFragment");
                                        VdsAgent.showDialogFragment(dialog, childFragmentManager, "alertDialogFragment");
                                    }
                                }
                            }, throwable -> {
                                // The error callback can run after the fragment is detached, so
                                // the toast is skipped when there is no activity.
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
            }

            @Override
            public void onItemChildClick(RecentContact recent) {
                // A new presenter is created for each tap. The contact ID is parsed both for the
                // query and in the result, so it must be numeric.
                CheckUserPresenter matchmakerPresenter = new CheckUserPresenter(new CheckUserPresenter.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            MatchDetailActivity.start(getActivity(), Long.parseLong(recent.getContactId()));
                        } else {
                            RouterNavigator.openUserInfoById(getActivity(), Long.parseLong(recent.getContactId()));
                        }
                    }

                    @Override
                    public void onError(ResponseEntity entity) {

                    }
                });
                matchmakerPresenter.queryMatchmaker(Long.parseLong(recent.getContactId()));
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // No custom digest is supplied for attachments or tip messages.
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        };
        fragment.setCallback(callback);
        fragments.add(fragment);

        // Pages are managed by the child fragment manager, so the list fragment's lifecycle
        // follows this fragment.
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), this.fragments);
        viewPagerMessage.setAdapter(pagerAdapter);

    }

    private void reloadData() {
    }


    @Override
    public void showMessages(ArrayList recentContacts) {
        // The fragment is looked up on each call; if none is found, the contacts are dropped.
        RecentContactsFragment recentContactsFragment = getRecentContactsFragment();
        if (recentContactsFragment != null) {
            // The current user's ID is passed along with the contacts.
            recentContactsFragment.getMessage(recentContacts, UserSessionUtils.getUserId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on a background thread, so reloadData is called off the main thread here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBusMessageFm(EventMsgEntity eventMsgEntity) {
        if (eventMsgEntity == null) {
            return;
        }

        //刷新消息列表
        if (eventMsgEntity.getCode() == 63) {
            // Only event code 63 triggers a reload; other codes are ignored.
            reloadData();
        }
    }

    @Override
    public void onResponseError(ResponseEntity entity) {
        super.onResponseError(entity);
        //更新消息列表
        RecentContactsFragment recentContactsFragment = getRecentContactsFragment();
        if (recentContactsFragment != null) {
            // On an error response the list still gets a call, with null in place of the contact
            // list.
            recentContactsFragment.getMessage(null, UserSessionUtils.getUserId());
        }
    }

    @Override
    public void onSwipeRefresh() {
        // Pull-to-refresh in the list leads to the same reloadData as the code 63 event.
        reloadData();
    }

    /**
     * Returns the first RecentContactsFragment in fragments, or null when the list holds none.
     */
    public RecentContactsFragment getRecentContactsFragment() {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (fragments.get(i) != null && fragments.get(i) instanceof RecentContactsFragment) {
                    return (RecentContactsFragment) fragments.get(i);
                }
            }
        }

        return null;
    }
}
