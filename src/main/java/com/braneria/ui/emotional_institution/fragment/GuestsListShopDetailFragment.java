/*
 * Shows a shop's guests as a paged list, with a scroll listener that can switch an ad image.
 * initData sets up the adapter and its listeners, reads merchantId and merchantType from the
 * arguments and requests page 1. Results arrive in showGuests. Failures arrive in onResponseError
 * or onError2, which step pageNo back so the next load-more asks for the same page again.
 * onRefresh and EventBus codes 62 and 53 reload from page 1, and code 69 scrolls to the top.
 * Tapping a row starts a chat, opens a profile or shows a popup, depending on the row's
 * onclickView value.
 */
package com.braneria.ui.emotional_institution.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braneria.R;
import com.braneria.model.entity.shop.ShopGuestsEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.ClickThrottle;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.utils.ListViewHelper;
import com.braneria.utils.UserErrorPopupUtils;
import com.braneria.utils.UserSessionUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店详情-嘉宾列表
 */
public class GuestsListShopDetailFragment extends BaseFragment<GuestsListShopPresenter> implements ShopGuestsContract.View2,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private static final String KEY_KID_ARG = "key_kid";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.guest_ad_img)
    ImageView guest_ad_img;

    private GuestsShopDetailAdapter adapter;

    private int pageNo = 1;

    long merchantId;

    int merchantType;

    /**
     * Read from Hawk under city_code, falling back to "4201" when nothing is stored.
     */
    String cityCode = Hawk.get("city_code", "4201");

    /**
     * Highest adapter position of the top row that still hides the ad. For example, a top row at
     * position 4 hides the ad and one at position 5 shows it.
     */
    private final int adThreshold = 4; //阈值
    /**
     * While this is false, onScrolled returns before touching the ad image.
     */
    private boolean showAdOnScroll = false;

    /**
     * Packs merchantId and merchantType into the arguments that initData reads.
     */
    public static GuestsListShopDetailFragment newInstance(long merchantId, int merchantType) {
        Bundle args = new Bundle();
        GuestsListShopDetailFragment fragment = new GuestsListShopDetailFragment();
        args.putLong("merchantId", merchantId);
        args.putInt("merchantType", merchantType);
        fragment.setArguments(args);
        return fragment;
    }

    // 嘉宾列表显示
    @Override
    public void showGuests(ShopGuestsEntity guestsEntity) {
        // Binds only when both the entity and its records are present. Otherwise the empty layout
        // is shown, but only for page 1; a missing later page leaves the list as it is.
        if (guestsEntity != null && guestsEntity.getRecords() != null) {
            ListViewHelper.bindListData(recyclerView, null, adapter, pageNo, guestsEntity.getRecords());
        } else {
            if (adapter != null) {
                // adapter is null until initData runs, so an early result is ignored.
                if (pageNo == 1) {
                    adapter.setEmptyView(R.layout.empter_page, recyclerView);
                }
            }
        }
    }

    @Override
    public void onResponseError(ResponseEntity responseEntity) {
        super.onResponseError(responseEntity);
        // Undoes the load-more increment: a failed request for page 3 puts pageNo back to 2, so
        // the next load-more asks for 3 again. Page 1 is never lowered.
        if (pageNo > 1)
            pageNo--;
        ListViewHelper.showLoadError(recyclerView, null, adapter);
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GuestsShopDetailAdapter(new ArrayList<>());
        // Registered once here, because every page passes through this same adapter.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) ->
        {
            ShopGuestsEntity.RecordsBean item = (ShopGuestsEntity.RecordsBean) adapter.getData().get(position);
            if (item == null)
                return;
            // Only child clicks on the tv_user_img view are handled; they open that user's
            // profile.
            if (view.getId() == R.id.tv_user_img) {
                GrowingTracker.trackEvent("clickAvatar");
                RouterNavigator.openUserInfoById(activity, item.getUserId());
            }
        });
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) ->
        {
            ShopGuestsEntity.RecordsBean item = (ShopGuestsEntity.RecordsBean) adapter.getData().get(position);
            if (item == null)
                return;
            // onclickView holds the string resource id chosen for the row, and the switch picks
            // the action from it. Any other value does nothing except the tracking call below.
            switch (item.getOnclickView()) {
                case R.string.contact_him:
                case R.string.contact_she:
                    ChatActivity.startChat(getActivity(), String.valueOf(item.getUserId()), item.getNickName(), item.getOnlineStatus());
                    break;
                case R.string.contact_with_data:
                    RouterNavigator.openUserInfoById(activity, item.getUserId());
                    break;
                case R.string.contact_with_he:
                case R.string.contact_with_she:
                    // Copies the row's profile fields into a UserEntity for the pop_love_to popup,
                    // whose listener also receives this fragment.
                    UserEntity entity = new UserEntity();
                    entity.setUserId(item.getUserId());
                    entity.setUserImg(item.getUserImg());
                    entity.setNickName(item.getNickName());
                    entity.setGender(item.getGender());
                    entity.setUserAge(item.getUserAge());
                    entity.setMaritalStatus(item.getMaritalStatus());
                    entity.setUserCity(item.getUserCity());
                    UserErrorPopupUtils.showUserErrorPopupDefault(R.layout.pop_love_to, new GuestsShopDetailListener(this, entity));
                    break;
                default:
                    break;
            }
            // Logged for every non-null row tap, whichever branch ran.
            GrowingTracker.trackEvent("clickLeaveMessage");
        });
        recyclerView.setAdapter(adapter);
        Bundle bundle = getArguments();
        // Without arguments, merchantId and merchantType stay 0 and no first page is requested.
        if (bundle != null) {
            merchantId = bundle.getLong("merchantId", 0);
            merchantType = bundle.getInt("merchantType", 0);
            // 初始化加载嘉宾
            presenter.loadGuests(merchantId, pageNo);
        }

        //滑动时根据顶部条目位置切换广告图显示
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!showAdOnScroll)
                    return;
                int firstItemPosition;
                // The row under the horizontal middle at y = 1 is the one touching the top edge,
                // so its adapter position tells how far the list has scrolled.
                View childAt = recyclerView.findChildViewUnder(recyclerView.getMeasuredWidth() / 2, 1);
                firstItemPosition = recyclerView.getChildAdapterPosition(childAt);

                if (firstItemPosition <= adThreshold) {
                    guest_ad_img.setVisibility(View.GONE);
                } else {
                    guest_ad_img.setVisibility(View.VISIBLE);
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.guest_ad_img})
    public void onClick(View view) {
        // Continues only when ClickThrottle.isNotFastClick returns true for this view.
        if (!ClickThrottle.isNotFastClick(view))
            return;
        switch (view.getId()) {
            case R.id.guest_ad_img:
                UserSessionUtils.startActivityIfChecked(view.getContext(), null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusGuestListF(EventMsgEntity messageEntity) {
        if (messageEntity == null)
            return;
        // Codes 62 and 53 both reload from page 1. Other codes are ignored here, though
        // onEventGuestListShopDetailF receives the same events.
        switch (messageEntity.getCode()) {
            case 62:
            case 53:
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGuestListShopDetailF(EventMsgEntity msg) {
        if (msg.getCode() == 69) {
            recyclerView.post(() -> recyclerView.scrollToPosition(0));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guests_list_shop;
    }

    @Override
    protected GuestsListShopPresenter createPresenter() {
        return new GuestsListShopPresenter(this);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadGuests(merchantId, ++pageNo);
    }

    @Override
    public void onRefresh() {
        // Ignores refreshes that arrive before initData has created the adapter.
        if (adapter == null)
            return;
        // Resetting pageNo keeps later load-more requests counting from page 1.
        pageNo = 1;
        presenter.loadGuests(merchantId, 1);
    }

    @Override
    public void onError2(Throwable error) {
        // Same rollback as in onResponseError, for requests whose stream failed instead of
        // returning a result.
        super.onError2(error);
        if (pageNo > 1)
            pageNo--;
        ListViewHelper.showLoadError(recyclerView, null, adapter);
    }

}
