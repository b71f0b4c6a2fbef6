/*
 * Presenter with no behaviour of its own for the PlaceholderContract view; its constructor only
 * hands the view to BasePresenter.
 */
package com.braneria.presenter.user;

import com.braneria.base.BasePresenter;
import com.braneria.contract2.PlaceholderContract;

public class MinePresenter extends BasePresenter<PlaceholderContract.PlaceholderView>
		implements PlaceholderContract.PlaceholderPresenter {
	public MinePresenter(PlaceholderContract.PlaceholderView view) {
		super(view);
	}
}
