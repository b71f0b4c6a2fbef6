/*
 * Shows a scrolling list of love-service entries and lets the user open a chat with one of them.
 * Views are looked up in initToolBar, then initViews builds the adapter, wires the listeners and
 * calls initData. initData asks the presenter for page 1, and the presenter answers through
 * showServices. A page-1 reply replaces the list or switches to the empty state, and a reply for a
 * later page is appended. Leaving the screen clears the instant-messaging unread counts.
 */
package com.braneria.takesingle.ui.loveserver;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.widgets.LoadMoreFooterView;
import com.braneria.modulebase.widgets.MultiStateView;
import com.braneria.takesingle.R;
import com.braneria.takesingle.base.BaseActivity;
import com.braneria.takesingle.entity.LoveServiceBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;

/**
 * 说明：爱情知己列表
 */
@Route(path = "/takeSingle/activity/LoveServerActivity")
 public class LoveServerActivity extends BaseActivity<LoveServerPresenter> implements LoveServerContract.View2, BaseQuickAdapter.RequestLoadMoreListener {

     /**
      * Current page number; showServices treats 1 as a fresh load that replaces the list and any
      * other value as a page to append.
      */
     private int pageIndex = 1;

    RecyclerView recyclerView;

    LoveServiceAdapter adapter;

    MultiStateView stateView;

    AppCompatImageView backButton;

     @Override
     protected int getLayoutId() {
         return R.layout.ts_ac_love_server;
     }

     @Override
     protected void initViews() {
         recyclerView.setLayoutManager(new LinearLayoutManager(this));
         adapter = new LoveServiceAdapter(new ArrayList<>());
         // Passing the RecyclerView ties the load-more trigger to scrolling this list, which then
         // calls onLoadMoreRequested.
         adapter.setOnLoadMoreListener(this, recyclerView);
         adapter.setLoadMoreView(new LoadMoreFooterView());
         recyclerView.setAdapter(adapter);
         adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
             @Override
             public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                 // The position indexes the adapter's own data list, and the cast assumes every
                 // item in it is a LoveServiceBean.
                 LoveServiceBean item = (LoveServiceBean) adapter.getData().get(position);
                 // The chat receives the nickname, the user id as a string, and a flag that is
                 // true only when the item's role value is 1.
                 RouterNavigator.openChat(LoveServerActivity.this, item.getNickName(), String.valueOf(item.getUserId()), item.getUserRole() == 1);
             }
         });
         // The VdsAgent call reports the click to the analytics SDK before the screen closes.
         backButton.setOnClickListener(view -> {
             VdsAgent.lambdaOnClick(view);
             finish();
         });

         /*
          * 暂无爱情知己提示显示的View
          */
         stateView.setStateListener(new MultiStateView.StateListener() {
             @Override
             public void onStateChanged(int viewType) {
                 //DO NOTHING
             }

             // The help button exists only inside the empty-state layout, so its listener is
             // attached when that layout is inflated.
             @Override
             public void onStateInflated(int viewType, @NonNull View contentView) {
                 // 2：空数据状态
                 if(MultiStateView.VIEW_STATE_EMPTY == viewType) {
                     //暂无爱情知己点击寻求帮助
                     contentView.findViewById(R.id.ts_ac_love_server_state_btn).setOnClickListener(new View.OnClickListener(){
                         @Override
                         @Instrumented
                         public void onClick(View v) {
                             VdsAgent.onClick(this, v);
                             RouterNavigator.openSeekHelp(LoveServerActivity.this);
                         }
                     });
                 }
             }
         });
         bindErrorRetry(stateView);

         /*
          * 请求并显示爱情知己列表
          */
         initData();
     }

     /**
      * Resetting to 1 makes the reply replace the current list instead of being appended to it.
      */
     private void initData(){
         pageIndex = 1;
         presenter.loadData(pageIndex);
     }

     @Override
     public void onLoadMoreRequested() {
         // Ends load-more at once, so the footer shows the end state and no next page is
         // requested.
         adapter.loadMoreEnd();
     }

     @Override
     protected LoveServerPresenter createPresenter() {
         return new LoveServerPresenter(this);
     }


    @Override
    protected void initToolBar() {
        // recyclerView, stateView and backButton are dereferenced in initViews, so these lookups
        // have to run before it.
        recyclerView = findViewById(R.id.ts_ac_love_server_recyclerview);
        stateView = findViewById(R.id.ts_ac_love_server_state);
        backButton = findViewById(R.id.ivBack);
    }

   /**
    * On page 1 the old data is cleared; an empty reply shows the empty state and a non-empty one
    * shows content with the new list. On a later page, an empty reply ends load-more, otherwise
    * load-more is marked complete, and the items are appended either way. For example, a
    * first-page reply with 0 items leaves the list empty and shows the help button.
    */
   @Override
   public void showServices(ArrayList<LoveServiceBean> serviceList) {
       if (pageIndex == 1) {
           adapter.getData().clear();
           if (serviceList.size() == 0) {
               stateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
           } else {
               stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
               adapter.setNewData(serviceList);
           }
       } else {
           if (serviceList.size() == 0) {
               adapter.loadMoreEnd();
           } else {
               adapter.loadMoreComplete();
           }
           adapter.addData(serviceList);
       }
       adapter.notifyDataSetChanged();
   }

     @Override
     protected void onDestroy() {
         // Resets every unread message count in the instant-messaging SDK before the activity is
         // torn down.
         NIMClient.getService(MsgService.class).clearAllUnreadCount();
         super.onDestroy();
     }

    @Override
    public void onResponseError(ResponseEntity responseEntity) {

    }
}
