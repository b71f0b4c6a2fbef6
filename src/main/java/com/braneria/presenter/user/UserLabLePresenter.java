/*
 * Presenter with no behaviour of its own for the BlankContract view; its constructor only hands
 * the view to AbstractPresenter.
 */
package com.braneria.presenter.user;

import com.braneria.contract2.BlankContract;
import com.braneria.modulebase.base.presenter.AbstractPresenter;

public class UserLabLePresenter extends AbstractPresenter<BlankContract.BlankView>
		implements BlankContract.BlankPresenter {
	public UserLabLePresenter(BlankContract.BlankView view) {
		super(view);
	}
}
