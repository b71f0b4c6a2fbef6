/*
 * Declares the requirement screen's contract: the presenter accepts a MatchMakerParam through
 * submit, and the view receives the response through onResult.
 */
package com.braneria.ui.matchmakerrequirement.mmrequirement;

import com.braneria.model.entity.matchmaker.MatchMakerParam;
import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.ResponseEntity;

public interface MMRequirementContract {

	interface MMRequirementView extends MvpView {
			void onResult(ResponseEntity responseEntity);
	}

	interface MMRequirementPresenter extends Presenter<MMRequirementView> {
			void submit(MatchMakerParam param);
	}
}
