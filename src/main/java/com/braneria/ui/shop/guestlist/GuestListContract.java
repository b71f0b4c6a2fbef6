/*
 * Empty view and presenter interfaces for the guest list screen, giving its MVP types a shared
 * bound.
 */
package com.braneria.ui.shop.guestlist;

import com.braneria.modulebase.base.ui.view.MvpView;

public class GuestListContract {

    interface View2 extends MvpView {

    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

    }
}
