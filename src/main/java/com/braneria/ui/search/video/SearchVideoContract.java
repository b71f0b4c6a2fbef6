/*
 * Declares the video search screen's view and presenter roles; neither adds any methods to its
 * base interface.
 */
package com.braneria.ui.search.video;

import com.braneria.modulebase.base.ui.view.MvpView;

public interface SearchVideoContract {

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

    }

    interface View2 extends MvpView {

    }
}
