/*
 * Lets the user pick one matchmaker from a paged list and submit an order with them. initData
 * reads the opposite-sex id from the arguments, sets up the adapter and asks the presenter for
 * page 1. Pages come back through showMatchmakers, and reaching the list end requests the next
 * one. A row tap marks that row as selected. The confirm button asks the presenter for the usable
 * service card count, and a confirm popup appears only when that count is positive. Accepting the
 * popup submits with type -1, and a successful submit reaches finishSelect, which stores the
 * result in a static field and tells the step listener to move on.
 */
package com.braneria.ui.matchmakerrequirement.selectmacthmaker;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.faceunity.R;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.model.entity.matchmaker.MatchMakerOnparm;
import com.braneria.model.entity.matchmaker.MatchmakerEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.ClickThrottle;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.ui.matchmaker.MatchDetailActivity;
import com.braneria.ui.matchmakerrequirement.MatchMakerRequirementActivity;
import com.braneria.ui.matchmakerrequirement.PageNavigator;
import com.braneria.utils.ListViewHelper;
import com.braneria.utils.UserErrorPopupUtils;
import com.netease.nim.uikit.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * description：选择媒婆
 */
public class FmMMSelect extends BaseFragment<SelectMatchPresenter> implements SelectMatchContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Stores id in the arguments under "id", and initData reads it back into oppositeSexId. The
     * step listener is set on the instance, not put in the Bundle, so it does not come back with
     * the arguments.
     */
    public static FmMMSelect newInstance(PageNavigator stepListener, long id) {
        FmMMSelect fragment = new FmMMSelect();
        Bundle bun = new Bundle();
        bun.putLong("id", id);
        fragment.setArguments(bun);
        fragment.setStepListener(stepListener);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //确定
    @BindView(com.braneria.R.id.suer)
    TextView suer;

    /**
     * Created in initData, so it is null until the fragment has run that method.
     */
    SelectMatchAdapter adapter;

    /**
     * May be null, for example when the fragment was built without newInstance. finishSelect
     * checks it before use.
     */
    PageNavigator stepListener;

    /**
     * Sent with the chosen matchmaker when submitting. initData fills it from the "id" argument,
     * or 0 if that is absent.
     */
    public long oppositeSexId;
    // 当前页码
    private int pageNo = 1;
    // 选中的媒婆位置，-1 表示未选择
    private int selectedPosition = -1;

    @OnClick(com.braneria.R.id.suer)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == com.braneria.R.id.suer) {
            // When the throttle returns false, the click is dropped, which adds to the debouncing
            // already done in the view binding.
            if (!ClickThrottle.isNotFastClick(view)) {
                return;
            }
            // With no row chosen, a toast is shown and nothing is sent to the presenter.
            if (selectedPosition == -1) {
                ToastHelper.showToast(activity, "\u8bf7\u9009\u62e9\u60a8\u7684\u4e13\u5c5e\u4e3b\u6301\u4eba");
                return;
            }
            // selectedPosition indexes the adapter data. The chosen bean's user id is what the
            // presenter receives as the matchmaker id.
            MatchmakerEntity.EntitiesBean bean = (MatchmakerEntity.EntitiesBean) adapter.getData().get(selectedPosition);
            presenter.checkServiceCard(bean.getUserId());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter passed in here is the one registered in initData, so its data is the same
        // list that onClick reads.
        List data = adapter.getData();
        int previous = this.selectedPosition;
        // The previous row's flag is cleared first, so at most one bean is marked. For example,
        // tapping row 2 after row 0 clears row 0 and marks row 2, and the full refresh then
        // redraws both markers.
        if (previous != -1) {
            ((MatchmakerEntity.EntitiesBean) data.get(previous)).setSelected(false);
        }
        ((MatchmakerEntity.EntitiesBean) data.get(position)).setSelected(true);
        this.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showServiceCardDialog(int count, long matchmakerId) {
        // A count of 0 or less shows nothing, and no order is submitted.
        if (count > 0) {
            // The card count is formatted into the popup title. The callback below runs when the
            // popup closes.
            UserErrorPopupUtils.showUserErrorPopupWithMessage(com.braneria.R.layout.layout_fm_select_sevice_card_popup_view, false,
                    String.format(getString(com.braneria.R.string.fm_select_service_card_pop_tv_title),
                    Integer.valueOf(count)), new UserErrorPopupUtils.UserErrorCallback() {
                @Override
                public void onCloseRoom(int which, boolean confirmed) {
                    // Only a confirmed close submits. Type -1 is the value onSubmitSuccess
                    // accepts.
                    if (confirmed) {
                        MatchMakerOnparm onparm = new MatchMakerOnparm();
                        onparm.setMatchmakerId(matchmakerId);
                        onparm.setOppositeSexId(FmMMSelect.this.oppositeSexId);
                        FmMMSelect.this.presenter.submitMatchmaker(onparm, -1);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.fm_select_match;
    }

    @Override
    protected SelectMatchPresenter createPresenter() {
        return new SelectMatchPresenter(this);
    }

    @Override
    protected void initData() {
        // This relies on arguments being set, which newInstance does.
        oppositeSexId = getArguments().getLong("id", 0L);
        // The list is vertical and not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        adapter = new SelectMatchAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The footer shows paging state. The load-more listener is tied to recyclerView, so
        // scrolling to its end calls onLoadMoreRequested.
        adapter.setLoadMoreView(new LoadMoreFooterView());
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        // The adapter registers the cover image as a clickable child. Tapping it opens that row's
        // detail page without changing the selection.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MatchmakerEntity.EntitiesBean bean = (MatchmakerEntity.EntitiesBean) FmMMSelect.this.adapter.getData().get(position);
                MatchDetailActivity.start(FmMMSelect.this.activity, bean.getUserId());
            }
        });
        // The loading layout stands in as the empty view until the first page is bound.
        adapter.setEmptyView(com.braneria.R.layout.loading_page, recyclerView);
        // pageNo is still 1 here, so this loads the first page.
        presenter.getMatchmakerList(pageNo);
    }

    @Override
    public void showMatchmakers(MatchmakerEntity entity) {
        // When the list is null, ListViewHelper is not called, so the load-more state is left as
        // it was.
        if (entity.getEntities() != null) {
            // Hands the current page number and the new rows to the helper, which binds them into
            // the adapter.
            ListViewHelper.bindListData(recyclerView, null, adapter, pageNo, entity.getEntities());
        }
    }

    @Override
    public void onSubmitSuccess(String result, int type) {
        // submitMatchmaker is called with -1 in this class, so results with any type other than -1
        // or -2 are ignored.
        if (type != -1 && type != -2) {
            return;
        }
        finishSelect(result);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses pre-increment, so with pageNo at 1 this requests page 2, and pageNo stays at 2
        // afterwards.
        int nextPage = ++pageNo;
        presenter.getMatchmakerList(nextPage);
    }

    public void finishSelect(String result) {
        // Does nothing when the fragment is not attached.
        if (activity == null) {
            return;
        }
        MatchMakerRequirementActivity.currentOrderId = "";
        // The result is handed to the next step through a static field on
        // MatchMakerRequirementActivity (currentOrderId, which the next page reads). scrollToPage is then called with -1.
        MatchMakerRequirementActivity.currentOrderId = result;
        // Reads the field into a local so the null check and the call use the same reference.
        PageNavigator listener = this.stepListener;
        if (listener != null) {
            listener.scrollToPage(-1);
        }
    }

    public void setStepListener(PageNavigator stepListener) {
        this.stepListener = stepListener;
    }

    @Override
    public void showResult(ResponseEntity entity) {
    }
}
