/*
 * Shows a paged guest list for one condition id, `kid`, taken from the fragment arguments.
 * `initData` builds the adapter and its listeners, then requests page 1. `showGuests` and the two
 * error callbacks bind results or errors through `ListViewHelper`, while load-more, refresh and an
 * EventBus message move the shared `page` counter. On the first page a tip row (type 1) may be
 * prepended. A face-check row (type 2) is added at `insertPosition` once a user check reports the
 * face not uploaded or not finished; `faceCheckNeeded` then lets the scroll listener toggle
 * `guest_ad_img`. The EventBus registration made in `initData` is removed in `onDestroyView`.
 */
package com.braneria.ui.shop.shopselect;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.braneria.contract.banner.GuestsContract;
import com.braneria.model.entity.guests.CheckUserEntity;
import com.braneria.model.entity.guests.GuestsEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.ClickThrottle;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RecyclerViewUtils;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.presenter.CheckUserPresenter;
import com.braneria.presenter.guests.GuestsListPresenter;
import com.braneria.ui.emotional_institution.activity.EmotionalInstitutionDetailsActivity;
import com.braneria.ui.message.activity.ChatActivity;
import com.braneria.utils.ListViewHelper;
import com.braneria.utils.UserErrorPopupUtils;
import com.braneria.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestsListShopFragment extends BaseFragment<GuestsListPresenter> implements GuestsContract.View2, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(com.faceunity.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.valdaren.braneria.R.id.iv_top)
    ImageView ivTop;
    /**
     * One-based page counter. It is incremented before a load-more request and decremented again
     * on error, so a failed page is requested again next time.
     */
    private int page = 1;

    private static final String KEY_KID = "key_kid";
    private GuestsShopAdapter adapter;
    /**
     * Read from the arguments in `initData`. It is sent with every page load and with
     * `closeConditionNotice`; it stays 0 if no arguments were set.
     */
    int kid;

    @BindView(R.id.guest_ad_img)
    ImageView guest_ad_img;

    /**
     * defaultInsertPosition only seeds insertPosition. The face-check row goes after the first 4
     * entries, or after 5 when a tip row was prepended.
     */
    private final int defaultInsertPosition = 4;
    private int insertPosition = defaultInsertPosition;
    /**
     * Set only by the user-check callback; while false, the scroll listener returns early and
     * leaves `guest_ad_img` as it is.
     */
    private boolean faceCheckNeeded = false;

    public GuestsListShopFragment() {
    }

    /**
     * The id is stored in the arguments rather than in a field, so `initData` can read it back
     * through `getArguments()`.
     */
    public static GuestsListShopFragment newInstance(int kid) {
        GuestsListShopFragment fragment = new GuestsListShopFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_KID, kid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Removes the first row, which is where `showGuests` puts the tip row, then redraws the whole
     * list.
     */
    @Override
    public void onConditionNoticeClosed(boolean closed) {
        if (closed) {
            adapter.getData().remove(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected GuestsListPresenter createPresenter() {
        return new GuestsListPresenter(this);
    }

    @Override
    public void showGuestInfo(GuestsEntity.MemberBasicInfoIPageBean list, int position) {

    }

    @Override
    public void showGuests(GuestsEntity guestsEntity, int position) {
        // A null entity, page or record list is treated as no data. The empty layout is shown only
        // on the first page; on later pages only the load-more end is signalled.
        if (guestsEntity == null || guestsEntity.getMemberBasicInfoIPage() == null || guestsEntity.getMemberBasicInfoIPage().getRecords() == null) {
            if (adapter != null) {
                if (page == 1) {
                    adapter.setEmptyView(R.layout.empter_page, recyclerView);
                }
                adapter.loadMoreEnd();
            }
        } else {
            final List<GuestsEntity.MemberBasicInfoIPageBean.RecordsBean> records = guestsEntity.getMemberBasicInfoIPage().getRecords();
            if (page == 1) {
                // Resetting on page 1 keeps a 5 left over from an earlier tip row from shifting
                // the face-check row on a fresh load.
                insertPosition = defaultInsertPosition;
            }
            // The tip row is added only on page 1, when `getIsRead()` is 0 and a description
            // exists. It moves `insertPosition` to 5 so the face-check row still comes after four
            // guests. Example: ten guests become tip at 0, guests at 1 to 10, and the face-check
            // row at 5.
            if (guestsEntity.getIsRead() == 0 && !TextUtils.isEmpty(guestsEntity.getDescription()) && page == 1) {
                records.add(0, new GuestsEntity.MemberBasicInfoIPageBean.RecordsBean(1));
                insertPosition = 5;

                if (adapter != null) {
                    adapter.setTipText(guestsEntity.getDescription());
                }
            }
            // The list must be strictly longer than `insertPosition`: without a tip that means at
            // least 5 rows, with a tip at least 6.
            if (records.size() > insertPosition && page == 1) {
                //未上传人脸验证
                new CheckUserPresenter(new CheckUserPresenter.ResultCallback<CheckUserEntity>() {
                    @Override
                    public void onSuccess(CheckUserEntity checkUserEntity) {
                        // A null result counts the same as a face that is missing or not finished.
                        if (checkUserEntity == null || !checkUserEntity.isUploadFace() || !checkUserEntity.isFinish()) {
                            faceCheckNeeded = true;
                            records.add(insertPosition, new GuestsEntity.MemberBasicInfoIPageBean.RecordsBean(2));
                            ListViewHelper.bindListData(recyclerView, null, adapter, page, records);
                        } else {
                            faceCheckNeeded = false;
                        }
                    }

                    @Override
                    public void onError(ResponseEntity responseThrowable) {

                    }
                }).queryUserInfo();
            }
            ListViewHelper.bindListData(recyclerView, null, adapter, page, records);
        }
        // Re-enables load more, which `onRefresh` turns off while page 1 reloads.
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onResponseError(ResponseEntity e) {
        super.onResponseError(e);
        // The page counter never goes below 1; a failed first page stays at 1.
        if (page > 1) {
            page -= 1;
        }
        ListViewHelper.showLoadError(recyclerView, null, adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guests_list_shop;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GuestsShopAdapter(new ArrayList<>());
        // Child-view taps are dispatched by view id. The close tap asks the presenter to close the
        // notice for `kid`, and the answer arrives in `onConditionNoticeClosed`.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GuestsEntity.MemberBasicInfoIPageBean.RecordsBean item = ((GuestsShopAdapter) adapter).getData().get(position);
            if (item == null) return;
            switch (view.getId()) {
                case R.id.tv_user_img:
                    GrowingTracker.trackEvent("clickAvatar");
                    RouterNavigator.openUserInfoById(activity, item.getUserId());
                    break;
                case R.id.tv_user_signature:
                    EmotionalInstitutionDetailsActivity.start(getActivity(), item.getMerchantId());
                    break;
                case R.id.close:
                    presenter.closeConditionNotice(kid);
                    break;
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            GuestsEntity.MemberBasicInfoIPageBean.RecordsBean item = ((GuestsShopAdapter) adapter).getData().get(position);
            if (item == null) return;

            // Roles 1, 100 and 1000 chat directly. Other users open the profile when the guest's
            // gender equals getUserGender(); otherwise they get a contact popup built from the row's
            // fields.
            if (UserSessionUtils.isRole1() || UserSessionUtils.isRole100() || UserSessionUtils.isRole1000()) {
                ChatActivity.startChat(getActivity(), String.valueOf(item.getUserId()), item.getNickName(),item.getOnlineStatus());
            } else {
                if (item.getGender() == UserSessionUtils.getUserGender()) {
                    RouterNavigator.openUserInfoById(activity, item.getUserId());
                    return;
                } else {
                    UserEntity userEntity = new UserEntity();
                    userEntity.setUserId(item.getUserId());
                    userEntity.setUserImg(item.getUserImg());
                    userEntity.setNickName(item.getNickName());
                    userEntity.setGender(item.getGender());
                    userEntity.setUserAge(item.getUserAge());
                    userEntity.setMaritalStatus(item.getMaritalStatus());
                    userEntity.setUserCity(item.getUserCity());
                    UserErrorPopupUtils.showUserErrorPopupDefault(R.layout.pop_love_to, new ShopContactCallback(this, userEntity));
                }
            }
            // Reached after the chat and popup branches only; the same-gender branch returns
            // before this event is tracked.
            GrowingTracker.trackEvent("clickLeaveMessage");
        });
        recyclerView.setAdapter(adapter);

        RecyclerViewUtils.bindBackToTop(activity, recyclerView, ivTop);
        Bundle bundle = getArguments();
        // Without arguments no first page is requested and `kid` stays 0.
        if (bundle != null) {
            kid = bundle.getInt(KEY_KID);
            presenter.loadUserPage(kid, page, UserPrefs.getCityCode());
        }
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!faceCheckNeeded) {
                    return;
                }

                // Takes the row under the list's top edge, one pixel down at the horizontal
                // centre. While that row is at or above the face-check position the ad image is
                // hidden. Example with `insertPosition` 4: row 4 on top hides it, row 5 shows it.
                View child = recyclerView.findChildViewUnder(recyclerView.getMeasuredWidth() / 2, 1);
                int childPosition = recyclerView.getChildAdapterPosition(child);
                if (childPosition <= insertPosition) {
                    guest_ad_img.setVisibility(View.GONE);
                } else {
                    guest_ad_img.setVisibility(View.VISIBLE);
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    public void onError2(Throwable e) {
        super.onError2(e);
        if (page > 1) {
            page -= 1;
        }
        ListViewHelper.showLoadError(recyclerView, null, adapter);
    }

    @OnClick({R.id.guest_ad_img})
    public void onClick(View view) {
        // Taps that come too quickly after the previous one are ignored.
        if (!ClickThrottle.isNotFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.guest_ad_img:
                UserSessionUtils.startActivityIfChecked(view.getContext(), null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded so unregistering is skipped when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusGuestListShopF(EventMsgEntity messageEvent) {
        if (messageEvent == null) return;
        // Any other code is ignored; code 47 resets paging and reloads page 1 for the same `kid`
        // and city.
        if (messageEvent.getCode() == 47) {
            page = 1;
            presenter.loadUserPage(kid, 1, UserPrefs.getCityCode());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter moves before the request; `onResponseError` and `onError2` roll it back if
        // the load fails.
        page += 1;
        presenter.loadUserPage(kid, page, UserPrefs.getCityCode());
    }

    @Override
    public void onRefresh() {
        if (adapter == null) return;
        // Load more is turned off so a load-more request cannot move `page` while page 1 is
        // reloading.
        adapter.setEnableLoadMore(false);
        page = 1;
        presenter.loadUserPage(kid, 1, UserPrefs.getCityCode());
    }
}
