/*
 * Shows the page after payment, where the user can leave a contact phone for the current order.
 * The order id lives in the static MatchMakerRequirementActivity.currentOrderId, which initData
 * overwrites only when the fragment argument is non-empty, and which the confirm handler reads.
 * Confirm opens MyOrderActivity at once when no phone is entered. Otherwise it sends the phone
 * through FmMMPaySuccessPresenter and moves on only when onSubmitSuccess reports true. A text
 * watcher added in onStart shows or hides the clear icon according to the field's content.
 */
package com.braneria.ui.matchmakerrequirement;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.ui.matchmaker.MyOrderActivity;
import com.netease.nim.uikit.common.ToastHelper;

public class FmMMPaySuccess extends BaseFragment<FmMMPaySuccessPresenter> implements PaySuccessContract.View2 {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.empty)
    AppCompatImageView empty;
    @BindView(R.id.meger_paern)
    TextView meger_paern;
    @BindView(R.id.content)
    TextView content;

    /**
     * Puts orderId into the arguments bundle that initData reads back; an empty string, which the
     * activity passes, leaves both the shared order id and the title text untouched.
     */
    public static FmMMPaySuccess newInstance(String orderId) {
        FmMMPaySuccess fragment = new FmMMPaySuccess();
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        String orderId = getArguments().getString("orderId");
        // Only a non-empty argument overwrites the shared id, so an id already stored survives
        // when this fragment is built with an empty string.
        if (!TextUtils.isEmpty(orderId)) {
            MatchMakerRequirementActivity.currentOrderId = orderId;
            meger_paern.setText("邀请成功");
        }
    }

    @OnClick({R.id.empty, R.id.suer})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.empty:
                phone.setText("");
                break;
            case R.id.suer:
                // Without an order id there is nothing to attach the phone to, so a failure toast
                // is shown and no request is made.
                if (TextUtils.isEmpty(MatchMakerRequirementActivity.currentOrderId)) {
                    ToastHelper.showToast(activity, "保存失败");
                    return;
                }
                // An empty phone counts as skipping this step: the handler goes straight to the
                // order list and closes the host activity.
                if (TextUtils.isEmpty(phone.getText().toString())) {
                    MyOrderActivity.start(getContext());
                    activity.finish();
                    return;
                }
                presenter.submitContactPhone(MatchMakerRequirementActivity.currentOrderId, phone.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the field holds text; deleting the last
                // digit, for example, hides it again.
                empty.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected FmMMPaySuccessPresenter createPresenter() {
        return new FmMMPaySuccessPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mm_pay_succes;
    }

    @Override
    public void onSubmitSuccess(Boolean entity) {
        // A false result leaves the user on this page; only true opens the order list and closes
        // the host activity.
        if (entity) {
            MyOrderActivity.start(getActivity());
            activity.finish();
        }
    }


}
