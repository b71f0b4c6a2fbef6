/*
 * Cancellable registered by nimLogin; its cancel does nothing, so cancelling does not undo the
 * NimUIKit.login call already made.
 */
package com.braneria.presenter.user;

import io.reactivex.functions.Cancellable;

final class LoginCancelAction implements Cancellable {
	final LoginInputCodePresenter presenter;

	LoginCancelAction(LoginInputCodePresenter presenter) {
		this.presenter = presenter;
	}

	@Override public void cancel() throws Exception {
		// 取消时无需额外处理
	}
}
