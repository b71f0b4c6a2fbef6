/*
 * Edits the user's list of labels. It loads them from the server into a wrapping flexbox list and
 * adds a new label once the presenter has checked it. Tapping a label's delete button removes that
 * label. Adds and deletes change only the adapter's list, and nothing reaches the server until
 * save. Save sends the whole list, posts an event with code 3 and closes the screen. After every
 * change, refreshLabelViews redraws the list and updates the limit hint, the add hint and the
 * content area.
 */
package com.braneria.ui.user.mylabe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.braneria.R;
import com.braneria.model.entity.MyLabeBean;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.ClickThrottle;
import com.braneria.takesingle.base.BaseActivity;
import com.netease.nim.uikit.common.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.Nullable;

/**
 * The route path lets other modules open this screen through the router instead of a direct class
 * reference.
 */
@Route(path = "/app/activity/MyLabeActivity")
public class MyLabeActivity extends BaseActivity<MyLabePresenter> implements MyLabeContract.View1 {
    RecyclerView recyclerView;
    View addLabelView;
    TextView saveView;
    TextView emptyHintView;
    TextView labelHintView;
    ConstraintLayout contentLayout;
    ImageView cancelView;

    MyLabeAdapter adapter;

    /**
     * Adding is blocked once the list holds more than this many labels, so the effective cap is
     * 10.
     */
    private final int maxLabelCount = 9;

    @Override
    public void onResponseError(ResponseEntity responseEntity) {
        ToastHelper.showToast(this, responseEntity.getMsg());
    }

    @Override
    public void onLabelAdded(Boolean exist, String labelName) {
        // The label is appended only when the check returns false; a true result leaves the list
        // unchanged and shows no message.
        if (!exist) {
            adapter.addData(new MyLabeBean(labelName));
            refreshLabelViews();
        }
    }

    @Override
    public void onLabelsSaved(boolean result) {
        EventBus.getDefault().post(new EventMsgEntity<>(3));
        this.finish();
    }

    @Override
    public void onLabelsLoaded(ArrayList<MyLabeBean> labels) {
        // A null list, or a callback that arrives with no adapter, keeps the current data, but the
        // hint views are still refreshed.
        if (labels != null && adapter != null) {
            adapter.setNewData(labels);
        }
        refreshLabelViews();
    }

    @Override
    protected void initViews() {
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyLabeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        presenter.loadLabels(1);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.text_del:
                    // This removes the label from the adapter's backing list at the clicked
                    // position, and the change stays local until save.
                    adapter.getData().remove(position);
                    refreshLabelViews();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    protected void initToolBar() {
        // Every view field is assigned here, and initViews, the click handlers and
        // refreshLabelViews all rely on these fields being set.
        recyclerView = findViewById(R.id.ts_ac_my_labe_recyclerview);
        addLabelView = findViewById(R.id.ts_ac_my_labe_v);
        saveView = findViewById(R.id.text_save);
        emptyHintView = findViewById(R.id.ic_mylabe_not);
        labelHintView = findViewById(R.id.ic_mylabe);
        contentLayout = findViewById(R.id.ts_ac_my_labe_vv);
        cancelView = findViewById(R.id.iv_cancel);
        addLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, with 9 labels the check fails and the dialog opens, so a 10th label
                // can be added; with 10 labels the limit toast shows instead.
                if (adapter.getData().size() > maxLabelCount) {
                    ToastHelper.showToast(MyLabeActivity.this, "最多可定义10个标签");
                    return;
                }
                showAddLabelDialog();
            }
        });
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The throttle stops a quick double tap from sending the save twice.
                if (ClickThrottle.isNotFastClick(view)) {
                    List<MyLabeBean> labelBeans = adapter.getData();
                    // This sends the whole current list, including any labels added or removed
                    // locally.
                    presenter.saveLabels(labelBeans);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_labe;
    }

    @Override
    protected MyLabePresenter createPresenter() {
        return new MyLabePresenter(this);
    }

    private void showAddLabelDialog() {
        TagInputDialog dialog = new TagInputDialog(MyLabeActivity.this, R.style.tsBottomDialogStyle);
        dialog.setListener(new TagInputDialog.Listener() {
            @Override
            public void onInputConfirmed(@Nullable String label) {
                // The entered text goes to the presenter's check first and joins the list only in
                // onLabelAdded.
                presenter.addLabel(label);
            }

            @Override
            public void dismiss() {

            }
        });
        dialog.show();
    }

    public void refreshLabelViews() {
        // A full rebind is used because chip colors depend on position, so the remaining chips
        // must be recolored after a removal.
        adapter.notifyDataSetChanged();
        //标签数超过最大个数时显示已达上限提示
        emptyHintView.setVisibility(adapter.getData().size() > maxLabelCount ? View.VISIBLE : View.GONE);
        //标签数超过最大个数时隐藏添加标签提示
        labelHintView.setVisibility(adapter.getData().size() > maxLabelCount ? View.GONE : View.VISIBLE);
        //如果现有标签数为0则隐藏整个内容布局
        contentLayout.setVisibility(adapter.getData().size() == 0 ? View.GONE : View.VISIBLE);
    }

}
