/*
 * Pairs the match-list presenter, which loads a page by index, with the view that receives the
 * resulting list of matches.
 */
package com.braneria.takesingle.ui.lovemathc;

import com.braneria.takesingle.entity.LoveMatchBean;

import java.util.ArrayList;

public interface LoveMatchContract {

	interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
		void loadMatches(int pageIndex);
	}

	interface View2 extends com.braneria.modulebase.base.ui.view.MvpView {
		void showMatches(ArrayList<LoveMatchBean> matchList);
	}

}
