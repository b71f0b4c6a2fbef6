/*
 * Sends a MatchMakerParam to the order-creation endpoint and routes the reply back to the view.
 * submit shows a loading message, records a tracking event, and registers the subscription with
 * addDisposable. Successful responses and code 1099 go to onResult, other codes to
 * onResponseError, and thrown errors to onError2. buildParam fills in the matchmaker id and, when
 * given, the opposite-sex id.
 */
package com.braneria.ui.matchmakerrequirement.mmrequirement;

import com.braneria.base.BasePresenter;
import com.braneria.model.entity.matchmaker.MatchMakerParam;
import com.braneria.modulebase.util.GrowingTracker;
import com.braneria.modulebase.util.RxSchedulers;

public class FmMMrequirementPresenter extends BasePresenter<MMRequirementContract.MMRequirementView> implements MMRequirementContract.MMRequirementPresenter {

	public FmMMrequirementPresenter(MMRequirementContract.MMRequirementView view) {
		super(view);
	}

	@Override
	public void submit(MatchMakerParam param) {
		view.showLoading("请稍后");
		GrowingTracker.trackEvent("clickSubmitCustom");
		addDisposable(apiService.createBlindDateChanceOrder(param)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(
						responseEntity -> {
							// onResult receives both successful responses and code
							// 1099. All others go to onResponseError.
							if (isSuccess(responseEntity) || responseEntity.getIntCode() == 1099) {
								view.onResult(responseEntity);
							} else {
								view.onResponseError(responseEntity);
							}
							// Runs after either branch, so the loading indicator is cleared
							// whether the code was accepted or not.
							view.hideLoading();
						},
						throwable -> {
							view.onError2(throwable);
							// The error path clears loading too; without it a network failure
							// would leave the indicator showing.
							view.hideLoading();
						}));
	}

	/**
	 * A wantedId of 0 leaves oppositeSexId unset: buildParam("x", 5, 0) sets only matchmakerId 5,
	 * while buildParam("x", 5, 9) also sets oppositeSexId 9.
	 */
	public MatchMakerParam buildParam (String suportBy, long matchmakerId, long wantedId) {
		MatchMakerParam param = new MatchMakerParam();
		param.setMatchmakerId(matchmakerId);
		if (wantedId != 0) param.setOppositeSexId(wantedId);
		return param;
	}
}
