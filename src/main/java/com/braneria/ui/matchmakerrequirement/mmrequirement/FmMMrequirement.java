/*
 * Collects a written expectation on the requirement page and reacts to the order-creation result
 * that the presenter delivers through onResult. Result code 1099 opens a popup that cannot be
 * dismissed by back or outside touch; any other code shows a toast and asks the navigator to
 * scroll to page -1. The submit handler throttles taps and rejects empty text before going
 * further.
 */
package com.braneria.ui.matchmakerrequirement.mmrequirement;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.ClickThrottle;
import com.braneria.ui.matchmakerrequirement.MatchMakerRequirementActivity;
import com.braneria.ui.matchmakerrequirement.PageNavigator;
import com.braneria.widgets.popup.UserErrorPopupView;
import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.common.ToastHelper;

public class FmMMrequirement extends BaseFragment<FmMMrequirementPresenter> implements MMRequirementContract.MMRequirementView {

	@BindView(R.id.et_report_info)
	TextView et_report_info;
	/**
	 * Not assigned in this class, so every use checks it for null and skips navigation when it is
	 * unset.
	 */
	PageNavigator requirementListener;

	public static FmMMrequirement newInstance() {
		return new FmMMrequirement();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mm_requirement;
	}

	@Override
	protected FmMMrequirementPresenter createPresenter() {
		return new FmMMrequirementPresenter(this);
	}

	@Override
	protected void initData() {

	}

	@Override
	public void onResult (ResponseEntity responseEntity) {
		// Only 1099 reaches the popup; the presenter also forwards every successful response here,
		// and those take the toast-and-navigate branch.
		if (responseEntity.getIntCode() == 1099) {
			showNoMoneyPopup();
		} else {
			ToastHelper.showToast(getActivity(), "订单已创建!!");
			if (requirementListener != null) {
				requirementListener.scrollToPage(-1);
			}
		}
	}

	@OnClick({R.id.suer})
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		switch (view.getId()) {
			case R.id.suer:
				// Returns early on a tap that the throttle counts as too fast; the binding's
				// debouncing listener filters clicks before this as well.
				if (!ClickThrottle.isNotFastClick(view)) return;
				// TextUtils.isEmpty checks only for zero length, so whitespace-only text passes
				// this check.
				if (TextUtils.isEmpty(et_report_info.getText().toString())) {
					ToastHelper.showToast(getActivity(), "请添加您的期望!");
					return;
				}
				MatchMakerRequirementActivity activity = (MatchMakerRequirementActivity) getActivity();
				break;
		}
	}

	/**
	 * With back-press and outside-touch dismissal both off, the popup's own confirm listener is
	 * the only path here that closes it; a callback with isConfirm false leaves it open.
	 */
	public void showNoMoneyPopup() {
		final UserErrorPopupView customPopup = new UserErrorPopupView(getActivity(), R.layout.layout_no_more_money);
		customPopup.setCloseRoomListener(new UserErrorPopupView.OnConfirmListener() {
			@Override
			public void onConfirm(View v, boolean isConfirm) {
				if (isConfirm) {
					onPopupConfirmed(customPopup);
				}
			}
		});
		new XPopup.Builder(getActivity())
			.dismissOnBackPressed(false).dismissOnTouchOutside(false)
			.asCustom(customPopup)
			.show();
	}

	/**
	 * Navigates first, then dismisses the popup passed in from showNoMoneyPopup.
	 */
	public void onPopupConfirmed(UserErrorPopupView customPopup) {
		if (requirementListener != null) {
			requirementListener.scrollToPage(-1);
		}
		customPopup.dismiss();
	}
}
