/*
 * Pairs one load call with one display callback. loadEncyclopedia takes no arguments, and the view
 * receives a DatingEncyclopediaEntity through showEncyclopedia.
 */
package com.braneria.contract.live;

import com.braneria.model.entity.live.DatingEncyclopediaEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

public interface EncyclopediaContract {
    interface View2 extends MvpView {
        void showEncyclopedia(DatingEncyclopediaEntity datingEncyclopediaEntity);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadEncyclopedia();
    }
}
