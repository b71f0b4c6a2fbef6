/*
 * Presenter with no behaviour of its own for the EmptyContract view; its constructor only hands
 * the view to AbstractPresenter.
 */
package com.braneria.presenter.user;

import com.braneria.contract2.EmptyContract;
import com.braneria.modulebase.base.presenter.AbstractPresenter;

public class LoginPresenter extends AbstractPresenter<EmptyContract.EmptyView> implements EmptyContract.EmptyPresenter {
	public LoginPresenter(EmptyContract.EmptyView view) {
		super(view);
	}
}
