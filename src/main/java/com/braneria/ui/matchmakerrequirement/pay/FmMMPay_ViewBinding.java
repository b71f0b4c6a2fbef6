/*
 * Connects FmMMPay's recycler view, balance label and two payment buttons to the inflated layout,
 * and clears them again in unbind. Both buttons forward to the same onClick, which chooses the
 * channel by view id. The required-view lookups throw when an id is missing from the layout.
 */
package com.braneria.ui.matchmakerrequirement.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class FmMMPay_ViewBinding implements Unbinder {
	private FmMMPay target;

	private View aliPayView;

	private View wechatPayView;

	@UiThread
	public FmMMPay_ViewBinding(final FmMMPay target, View source) {
		this.target = target;

		View view;
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		// The recycler id resolves through the imported com.faceunity.R, matching FmMMPay's
		// @BindView. The other ids are qualified with com.braneria.R.
		target.my_accout = Utils.findRequiredViewAsType(source, com.braneria.R.id.my_accout, "field 'my_accout'", TextView.class);
		view = Utils.findRequiredView(source, com.braneria.R.id.fl_ali_pay, "method 'onClick'");
		aliPayView = view;
		// Filters taps that follow another too quickly, so one press does not create two pay
		// orders.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, com.braneria.R.id.fl_wechat_pay, "method 'onClick'");
		wechatPayView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		FmMMPay target = this.target;
		// target is nulled on the first call, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.my_accout = null;

		// Each listener captures the fragment, so removing it keeps the button views from holding
		// the fragment after unbind.
		aliPayView.setOnClickListener(null);
		aliPayView = null;
		wechatPayView.setOnClickListener(null);
		wechatPayView = null;
	}
}
