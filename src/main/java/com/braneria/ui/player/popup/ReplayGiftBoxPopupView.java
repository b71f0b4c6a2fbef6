/*
 * Shows a drawer where someone watching a replay picks a recipient (the matchmaker, the male guest
 * or the female guest of the video entity) and a gift, then hands the send off through EventBus.
 * onCreate builds the views through initViews and then fires two requests: one caches the currency
 * account and shows its balance, the other fills the gift grid, leaving out full-screen gifts. The
 * recipient click handlers write guestUserId, guestNickname and isMatchmakerSelected. The send
 * button reads those fields together with the cached account and the adapter's selected gift.
 * Every request subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package com.braneria.ui.player.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.api.BraneriaApiService;
import com.braneria.model.entity.live.GiftItemEntity;
import com.braneria.model.entity.live.GiftListEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.model.entity.live.SendGiftEntity;
import com.braneria.model.entity.player.PlayerVedioEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.widgets.decoration.GridSpacingItemDecoration2;
import com.braneria.ui.live.adapter.GiftSelectAdapter;
import com.braneria.utils.PriceFormatter;
import com.lxj.xpopup.core.DrawerPopupView;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.HttpClient;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ydk.core.util.DensityUtils;

public class ReplayGiftBoxPopupView extends DrawerPopupView {
    private LinearLayout llHost;
    private LinearLayout llMan;
    private LinearLayout llWoman;
    private GiftSelectAdapter giftAdapter;
    private RecyclerView recyclerView;
    private TextView tvBalance;
    /**
     * Null until the balance request succeeds, and the send button does nothing while it is null.
     * Each accepted send lowers its balance locally.
     */
    private BraneriaCurrencyAccountEntity currencyAccount;
    /**
     * 当前选中的用户
     */
    private long guestUserId;
    /**
     * Always written together with guestUserId by a recipient click handler. The send button
     * treats an empty nickname, or an id of 0 or less, as no recipient chosen, so both stay
     * unusable until a slot is tapped.
     */
    private String guestNickname;
    /**
     * 是否是红娘
     */
    private boolean isMatchmakerSelected;

    /**
     * Holds every request subscription of this popup so onDestroy can dispose them all at once.
     */
    private CompositeDisposable disposables;
    private BraneriaApiService apiService;

    private PlayerVedioEntity videoEntity;
    private View.OnClickListener clickListener;

    public ReplayGiftBoxPopupView(@NonNull Context context, PlayerVedioEntity videoEntity, View.OnClickListener clickListener) {
        super(context);
        this.videoEntity = videoEntity;
        this.clickListener = clickListener;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate() {
        super.onCreate();
        disposables = new CompositeDisposable();
        apiService = HttpClient.INSTANCE.getClient().createService(BraneriaApiService.class);

        // Must run before the requests below, because their callbacks write to tvBalance and
        // giftAdapter, which initViews creates.
        initViews();

        // On code 200 this caches the account and shows the formatted balance with the currency
        // suffix. On an error it only shows a toast, so currencyAccount stays null and later taps
        // on the send button return without feedback.
        addDisposable(
                apiService.getBraneriaCurrencyAccount()
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(
                                responseEntity -> {
                                    if (isResponseSuccess(responseEntity)) {
                                        currencyAccount = responseEntity.getData();
                                        tvBalance.setText(PriceFormatter.formatCents(currencyAccount.getCurrentBalance()) + "拾恋贝");
                                    }
                                },
                                throwable -> {
                                    Toast toast = Toast.makeText(getContext(), "余额加载失败，请稍后重试", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                        )
        );

        // Only page 1 with a page size of 100 is requested, and no further pages are fetched.
        Map<String, Object> pageParams = new HashMap<>();
        pageParams.put("itemType", 1);
        pageParams.put("pageNo", 1);
        pageParams.put("pageSize", 100);
        pageParams.put("roleType", 0);
        addDisposable(
                apiService.activityPage(pageParams)
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(
                                responseEntity -> {
                                    if (isResponseSuccess(responseEntity)) {
                                        GiftListEntity giftListEntity = responseEntity.getData();
                                        if (giftListEntity != null) {
                                            List<GiftItemEntity> list = giftListEntity.getEntities();
                                            List<GiftItemEntity> newList = new ArrayList<>();
                                            // Gifts whose isFullScreen equals 1 are skipped. For
                                            // example, items with flags 0, 1 and 0 leave two
                                            // entries in newList.
                                            for (GiftItemEntity item : list) {
                                                int isFullScreen = item.getIsFullScreen();
                                                if (isFullScreen == 1) {
                                                    // 去掉全屏礼物
                                                    continue;
                                                }
                                                newList.add(item);
                                            }
                                            // Replaces the adapter's contents, which start as an
                                            // empty list in initViews.
                                            giftAdapter.setNewData(newList);
                                        }
                                    }
                                },
                                throwable -> {
                                    Toast toast = Toast.makeText(getContext(), "礼物加载失败，请稍后重试", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                }
                        )
        );
    }

    /**
     * Disposing the shared composite cancels any request still in flight, so its callbacks no
     * longer write to the views after the popup is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * A disposed CompositeDisposable disposes anything added to it at once. So after onDestroy a
     * fresh composite is created, and the new subscription stays alive.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.addAll(disposable);
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        tvBalance = findViewById(R.id.tv_braneria_current_account);
        recyclerView = findViewById(R.id.recycler_view);
        llHost = findViewById(R.id.ll_host);
        ImageView imgHost = findViewById(R.id.iv_host_img);
        TextView tvNikeNameHost = findViewById(R.id.tv_host_nike_name);
        llMan = findViewById(R.id.ll_man);
        ImageView imgMan = findViewById(R.id.iv_man_img);
        TextView tvNikeNameMan = findViewById(R.id.tv_man_nike_name);
        llWoman = findViewById(R.id.ll_woman);
        ImageView imgWoman = findViewById(R.id.iv_woman_img);
        TextView tvNikeNameWoman = findViewById(R.id.tv_woman_nike_name);
        ImageView ivMove = findViewById(R.id.iv_move);
        TextView tvGoPay = findViewById(R.id.tv_go_pay);

        // With no video entity the slots keep their layout defaults. The man and woman handlers
        // then select nothing, so guestUserId stays 0 and sending is refused.
        if (videoEntity != null) {
            tvNikeNameHost.setText(videoEntity.getMatchmakerNickname());
            ImageLoader.getInstance().loadAvatar(getContext(),
                    videoEntity.getMatchmakerImg(), imgHost, 2);

            tvNikeNameMan.setText(videoEntity.getMaleNickname());
            ImageLoader.getInstance().loadAvatar(getContext(),
                    videoEntity.getMaleImg(), imgMan, 1);

            tvNikeNameWoman.setText(videoEntity.getFemaleNickname());
            ImageLoader.getInstance().loadAvatar(getContext(),
                    videoEntity.getFemaleImg(), imgWoman, 2);
        }

        // Host taps go to a HostClickListener built from this popup and the same six views that
        // onMatchmakerSelected takes.
        llHost.setOnClickListener(new HostClickListener(this, imgHost, tvNikeNameHost, imgMan, tvNikeNameMan, imgWoman, tvNikeNameWoman));

        // Each recipient handler gives exactly one avatar the selected background and the #FFDA0F
        // name color, and resets the other two to no background and #999999. This keeps a single
        // slot visibly selected, matching the guest fields it sets.
        llMan.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            imgHost.setBackground(null);
            tvNikeNameHost.setTextColor(Color.parseColor("#999999"));
            imgMan.setBackgroundResource(R.drawable.shape_replay_user_img_bg);
            tvNikeNameMan.setTextColor(Color.parseColor("#FFDA0F"));
            imgWoman.setBackground(null);
            tvNikeNameWoman.setTextColor(Color.parseColor("#999999"));

            isMatchmakerSelected = false;
            if (videoEntity != null) {
                guestUserId  = videoEntity.getMaleUserId();
                guestNickname = videoEntity.getMaleNickname();
            }
        });

        llWoman.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            imgHost.setBackground(null);
            tvNikeNameHost.setTextColor(Color.parseColor("#999999"));
            imgMan.setBackground(null);
            tvNikeNameMan.setTextColor(Color.parseColor("#999999"));
            imgWoman.setBackgroundResource(R.drawable.shape_replay_user_img_bg);
            tvNikeNameWoman.setTextColor(Color.parseColor("#FFDA0F"));

            isMatchmakerSelected = false;
            if (videoEntity != null) {
                guestUserId  = videoEntity.getFemaleUserId();
                guestNickname = videoEntity.getFemaleNickname();
            }
        });

        ivMove.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
        });

        // Four columns with 10dp spacing. The adapter starts empty and is filled by the gift
        // request in onCreate.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        giftAdapter = new GiftSelectAdapter(new ArrayList<>());
        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration2(4, DensityUtils.dp2px(getContext(), 10.0F), true));
        recyclerView.setAdapter(giftAdapter);

        // The checks run in order: recipient, loaded account, stored user, selected gift, then
        // balance. Only the recipient, gift and balance checks show a toast; the others return
        // silently.
        tvGoPay.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            if (guestUserId <= 0 || TextUtils.isEmpty(guestNickname)) {
                Toast toast = Toast.makeText(getContext(), "请选择赠送对象", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }

            if (currencyAccount == null) {
                return;
            }

            // The sender comes from the "user_info" entry kept in Hawk. If there is no entry,
            // nothing is sent.
            UserEntity userEntity = Hawk.get("user_info");
            if (userEntity == null) {
                return;
            }

            GiftItemEntity selectedItem = giftAdapter.getSelectedItem();
            if (selectedItem == null) {
                Toast toast = Toast.makeText(getContext(), "请选择礼物", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return;
            }

            // The remainder may not be negative. For example, a balance of 500 and a price of
            // 500 leave 0, so the send is allowed. A price of 501 leaves -1 and is refused.
            double newAmount = currencyAccount.getCurrentBalance() - selectedItem.getNowPrice();
            if (newAmount < 0) {
                Toast toast = Toast.makeText(getContext(), "账户余额不足，请充值", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                // After the insufficient-balance toast, an event with code 39 is posted. The
                // balance is left unchanged and nothing is sent.
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity(39));
                return;
            }

            // The balance is lowered and redisplayed locally before the send event is posted,
            // without reloading the account from the server.
            currencyAccount.setCurrentBalance(newAmount);
            tvBalance.setText(PriceFormatter.formatCents(currencyAccount.getCurrentBalance()) + "拾恋贝");

            // The gift count is always 1. Gift fields come from the selected item, sender fields
            // from the stored user, and recipient fields from the current selection.
            SendGiftEntity sendGiftEntity = new SendGiftEntity();
            sendGiftEntity.setTheGiftId(selectedItem.getItemId());
            sendGiftEntity.setImgUrl(selectedItem.getImgUrl());
            sendGiftEntity.setSourceUrl(selectedItem.getSourceUrl());
            sendGiftEntity.setIsFullScreen(selectedItem.getIsFullScreen());
            sendGiftEntity.setTheGiftCount(1);
            sendGiftEntity.setTheGiftStay(selectedItem.getPlayTime());
            sendGiftEntity.setItemName(selectedItem.getItemName());
            sendGiftEntity.setNowPrice(selectedItem.getNowPrice());

            sendGiftEntity.setTheUserId(userEntity.getUserId());
            sendGiftEntity.setNikeName(userEntity.getNickName());
            sendGiftEntity.setUserPhoto(userEntity.getUserImg());

            sendGiftEntity.setToUserId(guestUserId);
            sendGiftEntity.setToNikeName(guestNickname);
            sendGiftEntity.setMatchmaker(isMatchmakerSelected);

            // The matchmaker's user id is attached whichever recipient was chosen.
            sendGiftEntity.setMatchmakerUserId(videoEntity.getMatchmakerUserId());

            GrowingTracker.trackEvent("clickInterGuestGift");
            // The send itself is left to whoever handles event code 38 with this entity. The popup
            // makes no send request of its own.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventMsgEntity(38, sendGiftEntity));
        });
    }

    /**
     * Mirrors the man and woman handlers for the host slot: it highlights the host avatar, greys
     * the other two, sets isMatchmakerSelected to true, and takes the matchmaker's id and nickname
     * from the video entity.
     */
    public void onMatchmakerSelected(ImageView imgHost, TextView tvNikeNameHost,
                                     ImageView imgMan, TextView tvNikeNameMan,
                                     ImageView imgWoman, TextView tvNikeNameWoman, View v) {
        VdsAgent.lambdaOnClick(v);
        imgHost.setBackgroundResource(R.drawable.shape_replay_user_img_bg);
        tvNikeNameHost.setTextColor(Color.parseColor("#FFDA0F"));
        imgMan.setBackground(null);
        tvNikeNameMan.setTextColor(Color.parseColor("#999999"));
        imgWoman.setBackground(null);
        tvNikeNameWoman.setTextColor(Color.parseColor("#999999"));

        isMatchmakerSelected = true;

        if (videoEntity != null) {
            guestUserId  = videoEntity.getMatchmakerUserId();
            guestNickname = videoEntity.getMatchmakerNickname();
        }
    }

    /**
     * Only an int code of exactly 200 counts as success. Any other code makes the callbacks above
     * skip their update without a message.
     */
    protected boolean isResponseSuccess(ResponseEntity entity) {
        return entity.getIntCode() == 200;
    }

    @Override
    protected int getImplLayoutId() {
        // Layout that holds the views looked up in initViews.
        return R.layout.layout_replay_gift_box_popup_view;
    }
}
