/*
 * Shows charge items in a three-column grid, tracks which one is selected, and starts payment for
 * it. initData creates the adapter and then asks the presenter for items, which come back through
 * showChargeItems and auto-select the first one. Tapping either pay button builds an order from
 * the selected item with channel 1 or 2 and passes it to presenter.createPayOrder. showPayOrder
 * hands the returned order data to PayManager and scrolls to page -1 when the callback reports
 * success. selectedIndex is shared by the item click handler, the pay buttons and
 * buildChargeEntity.
 */
package com.braneria.ui.matchmakerrequirement.pay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.model.entity.live.ExtEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.model.entity.matchmaker.CusromizedEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.ui.matchmakerrequirement.MatchMakerContract;
import com.braneria.ui.matchmakerrequirement.MatchMakerRequirementPresenter;
import com.braneria.ui.matchmakerrequirement.PageNavigator;
import com.braneria.utils.ListViewHelper;
import com.braneria.utils.PayManager;
import com.braneria.utils.UserSessionUtils;

import java.util.ArrayList;
import java.util.List;

public class FmMMPay extends BaseFragment<MatchMakerRequirementPresenter> implements MatchMakerContract.View2,
	BaseQuickAdapter.OnItemClickListener {

	@BindView(com.faceunity.R.id.recyclerView)
	RecyclerView recyclerView;
	/**
	 * Never assigned in this class; each use is null-checked, so navigation is skipped while it is
	 * unset.
	 */
	PageNavigator requirementListener;
	@BindView(R.id.my_accout)
	TextView my_accout;
	/**
	 * This field belongs to a single FmMMPay instance. -1 means nothing is selected.
	 */
	private int selectedIndex = -1;
	private ChargeItemAdapter adapter;

	public static FmMMPay newInstance() {
		FmMMPay fragment = new FmMMPay();
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mm_pay;
	}

	@Override
	protected void initData() {
		// The adapter must exist before loadChargeItems is called, since showChargeItems binds
		// into it and onClick reads its data.
		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
		adapter = new ChargeItemAdapter(new ArrayList<>());
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);
		presenter.loadChargeItems();
	}

	@Override
	protected MatchMakerRequirementPresenter createPresenter() {
		return new MatchMakerRequirementPresenter(this);
	}

	@OnClick({R.id.fl_ali_pay, R.id.fl_wechat_pay})
	@Instrumented
	public void onClick(View view) {
		VdsAgent.onClick(this, view);
		// Ignores the tap while nothing is selected (-1) or while the index falls outside the
		// current data, so buildChargeEntity always reads a valid position.
		if (selectedIndex < 0 || selectedIndex >= adapter.getData().size()) {
			return;
		}
		switch (view.getId()) {
			case R.id.fl_ali_pay:
				// The alipay button maps to channel 1 and the wechat button to channel 2; the same
				// number is passed back through showPayOrder to PayManager.
				CusromizedEntity chargeEntityAli = buildChargeEntity(1);
				presenter.createPayOrder(chargeEntityAli);
				break;
			case R.id.fl_wechat_pay:
				CusromizedEntity chargeEntityWx = buildChargeEntity(2);
				presenter.createPayOrder(chargeEntityWx);
				break;
		}
	}

	@Override
	public void onSubmitted(ResponseEntity responseEntity) {

	}

	@Override
	public void showChargeItems(List<ChargeItemEntity> chargeItemList) {
		// A null list is ignored and leaves the grid as it was; an empty list binds nothing and
		// leaves selectedIndex unchanged.
		if (chargeItemList != null) {
			//默认选中第一个
			if (!chargeItemList.isEmpty() && chargeItemList.get(0) != null) {
				chargeItemList.get(0).setSelect(true);
				selectedIndex = 0;
			}
			ListViewHelper.bindListData(recyclerView, null, adapter, 1, chargeItemList);
		}
	}

	@Override
	public void showCurrencyAccount(BraneriaCurrencyAccountEntity entity) {
		if (my_accout != null) {
			// my_accout is null once the binding is unbound, so a balance that arrives after the
			// view is gone is skipped.
			my_accout.setText(String.format(getString(R.string.pay_b_text), entity.getCurrentBalance()));
		}
	}

	@Override
	public void showPayOrder(ExtEntity ext, int payChanel) {
		if (ext != null) {
			PayManager.getInstance().payWithCallback(getActivity(),
				ext, payChanel, message -> {
					// Scrolls only when the success literal ends with the message, for example
					// when the message equals it; any other message leaves the page as it is.
					if ("支付成功".endsWith(message)) {
						if (requirementListener != null) {
							requirementListener.scrollToPage(-1);
						}
					}
				});
		}

	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Clears the old selection and marks the tapped item. Example: with selectedIndex 0,
		// tapping position 2 sets item 0 false and item 2 true, and selectedIndex becomes 2.
		List<ChargeItemEntity> data = adapter.getData();
		if (selectedIndex != -1) {
			data.get(selectedIndex).setSelect(false);
		}
		data.get(position).setSelect(true);
		selectedIndex = position;
		adapter.notifyDataSetChanged();
	}

	/**
	 * Expects selectedIndex to point into the adapter data, which onClick checks first. Example: a
	 * selected item with braneriaPrice 60 and itemPrice 6 gives currency count 60, order amount 6,
	 * order type 1, and its kid as product id.
	 */
	public CusromizedEntity buildChargeEntity(int payChannel) {
		CusromizedEntity entity = new CusromizedEntity();
		ChargeItemEntity item = (ChargeItemEntity) adapter.getData().get(selectedIndex);
		entity.setBraneriaCurrencyNum(item.getBraneriaPrice());
		entity.setOrderAmount(item.getItemPrice());
		entity.setOrderType(1);
		entity.setPayChannel(payChannel);
		entity.setProductId(item.getKid());
		entity.setUserId(UserSessionUtils.getUserId());
		return entity;
	}
}
