/*
 * Fetches the match list through the shared api on the schedulers from RxSchedulers and passes the
 * outcome to the view: the data when isSuccess accepts the response, the response entity when it
 * does not, and the throwable when the stream fails.
 */
package com.braneria.takesingle.ui.lovemathc;

import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.takesingle.base.BasePresenter;

import java.util.HashMap;

public class LoveMatchPresenter extends BasePresenter<LoveMatchContract.View2> implements
		LoveMatchContract.Presenter {

	public LoveMatchPresenter(LoveMatchContract.View2 view) {
		super(view);
	}

	@Override
	public void loadMatches(int pageIndex) {
		// The request map is sent empty.
		HashMap<String, Object> map = new HashMap<>();
		addDisposable(api.fetchMatchList(map)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(entity -> {
					if (isSuccess(entity)) {
						this.view.showMatches(entity.getData());
					} else {
						this.view.onResponseError(entity);
					}
				}, (Throwable e) -> {
					this.view.onError2(e);
				}));
	}
}
