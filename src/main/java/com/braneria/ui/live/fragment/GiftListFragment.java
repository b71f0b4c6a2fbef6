/*
 * Shows a four-column grid of gifts and the sender's balance, and sends a gift to one recipient
 * when a grid item is tapped. The recipient's id, nickname and matchmaker flag arrive as arguments
 * and are read in onCreate. The presenter loads the gift list and the account and returns them
 * through showGifts and showAccount. On each tap the stored account is debited locally, and then a
 * SendGiftEntity is posted on the EventBus. The recharge button and a too-low balance both post
 * bus events for other components to handle.
 */
package com.braneria.ui.live.fragment;

import android.annotation.SuppressLint;
import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braneria.R;
import com.braneria.contract.live.CurrencyAccountContract;
import com.braneria.model.entity.live.GiftItemEntity;
import com.braneria.model.entity.live.GiftListEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.model.entity.live.SendGiftEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.LogUtils;
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration2;
import com.braneria.presenter.live.GiftListPresenter;
import com.braneria.ui.live.adapter.GiftItemAdapter;
import com.braneria.utils.PriceFormatter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import ydk.core.util.DensityUtils;

public class GiftListFragment extends BaseFragment<GiftListPresenter> implements CurrencyAccountContract.View2 {

    /**
     * Argument keys that newInstance writes the recipient under and onCreate reads it back from,
     * so both sides must use these same constants.
     */
    private static final String USER_ID_KEY = "key_exit_user_id";
    private static final String NICK_NAME_KEY = "key_exit_nike_name";
    private static final String IS_MATCHMAKER_KEY = "key_exit_is_matchmaker";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_braneria_current_account)
    TextView tvBraneriaCurrentAccount;

    private Vibrator vibrator;

    /**
     * Holds the latest account from showAccount. The tap handler reads and lowers its balance, so
     * no gift can be sent until an account has arrived.
     */
    private BraneriaCurrencyAccountEntity currencyAccount;
    private GiftItemAdapter giftAdapter;

    private long toUserId;
    private String toNickName;
    private boolean isMatchmaker;

    public static GiftListFragment newInstance(long userId, String nikeName, boolean isMatchmaker) {
        GiftListFragment fragment = new GiftListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(USER_ID_KEY, userId);
        bundle.putString(NICK_NAME_KEY, nikeName);
        bundle.putBoolean(IS_MATCHMAKER_KEY, isMatchmaker);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        Bundle arguments = getArguments();
        // The vibrator is fetched whether or not arguments exist. Without arguments, the recipient
        // fields keep their defaults of 0, null and false.
        vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        if (arguments != null) {
            toUserId = arguments.getLong(USER_ID_KEY);
            toNickName = arguments.getString(NICK_NAME_KEY);
            isMatchmaker = arguments.getBoolean(IS_MATCHMAKER_KEY);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override public void showAccount(BraneriaCurrencyAccountEntity account) {
        currencyAccount = account;
        if (currencyAccount != null) {
            tvBraneriaCurrentAccount.setText(PriceFormatter.formatCents(currencyAccount.getCurrentBalance()) + "拾恋贝");
        }
    }

    /**
     * Stops any vibration still running from a gift tap so it does not outlast the fragment.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_gift_list;
    }

    @SuppressLint("SetTextI18n")
    @Override protected void initData() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        giftAdapter = new GiftItemAdapter(new ArrayList<>());
        // The span count of 4 matches the grid's column count, and the 20 dp spacing is converted
        // to pixels for the device.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration2(4, DensityUtils.dpToPx(activity, 20f), true));
        recyclerView.setAdapter(giftAdapter);

        giftAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {

            if (currencyAccount == null) {
                return;
            }

            // The sender's details come from the user stored in Hawk under "user_info". If no user
            // is stored, the tap is ignored and nothing is deducted.
            UserEntity user = Hawk.get("user_info");
            if (user == null) {
                return;
            }

            GiftItemEntity giftItemEntity = giftAdapter.getData().get(i);

            //扣款
            double leftBalance = currencyAccount.getCurrentBalance() - giftItemEntity.getNowPrice();
            // Example: a balance of 500 and a price of 200 leaves 300, which is shown and sent. A
            // price of 500 leaves 0 and is sent too, so the balance must cover the price.
            if (leftBalance < 0) {
                showToast("账户余额不足，请充值");
                EventBus.getDefault().post(new EventMsgEntity<>(16));
                return;
            }

            // Only this local copy of the balance changes, and the label is redrawn from it. The
            // next showAccount call replaces it with whatever the presenter loads.
            currencyAccount.setCurrentBalance(leftBalance);
            tvBraneriaCurrentAccount.setText(PriceFormatter.formatCents(currencyAccount.getCurrentBalance()) + "拾恋贝");

            SendGiftEntity sendGift = new SendGiftEntity();
            sendGift.setTheGiftId(giftItemEntity.getItemId());
            sendGift.setImgUrl(giftItemEntity.getImgUrl());
            sendGift.setSourceUrl(giftItemEntity.getSourceUrl());
            sendGift.setIsFullScreen(giftItemEntity.getIsFullScreen());
            // Each tap sends exactly one gift, so several gifts take several taps, each debited
            // separately.
            sendGift.setTheGiftCount(1);
            sendGift.setTheGiftStay(giftItemEntity.getPlayTime());
            sendGift.setItemName(giftItemEntity.getItemName());
            sendGift.setNowPrice(giftItemEntity.getNowPrice());
            sendGift.setTheUserId(user.getUserId());
            sendGift.setNikeName(user.getNickName());
            sendGift.setUserPhoto(user.getUserImg());
            sendGift.setToUserId(toUserId);
            sendGift.setToNikeName(toNickName);
            sendGift.setMatchmaker(isMatchmaker);

            if (vibrator != null) {
                vibrator.vibrate(200);
            }

            GrowingTracker.trackEvent("clickInterGuestGift");

            // 发送礼物事件
            EventBus.getDefault().post(new EventMsgEntity<>(6, sendGift));
        });

        // If an earlier showAccount already stored an account, its balance is shown now rather
        // than only after the reload below.
        if (currencyAccount != null) {
            tvBraneriaCurrentAccount.setText(PriceFormatter.formatCents(currencyAccount.getCurrentBalance()) + "拾恋贝");
        }

        // Both loads start after the adapter and its listener exist, so showGifts finds
        // giftAdapter set and taps on the returned items are handled.
        presenter.loadGifts();
        presenter.loadAccount();
    }

    /**
     * The giftAdapter check covers a result that arrives before initData has built the adapter.
     * Otherwise the returned list replaces all current items.
     */
    @Override public void showGifts(GiftListEntity gifts) {
        if (gifts == null || giftAdapter == null) {
            LogUtils.info("礼物盒打开数据异常");
            return;
        }
        List<GiftItemEntity> entities = gifts.getEntities();
        giftAdapter.setNewData(entities);
    }

    /**
     * Only posts the event, leaving any navigation to recharge to its listeners.
     */
    @OnClick({R.id.tv_go_pay})
    public void onViewClicked() {
        // 发送去支付事件
        EventBus.getDefault().post(new EventMsgEntity<>(8));
    }

    @Override protected GiftListPresenter createPresenter() {
        return new GiftListPresenter(this);
    }
}
