/*
 * Passes the view to BasePresenter and adds no loading logic, since the guest list contract
 * declares no methods.
 */
package com.braneria.ui.shop.guestlist;

import com.braneria.base.BasePresenter;

public class GuestListPresenter extends BasePresenter<GuestListContract.View2> implements GuestListContract.Presenter {

    public GuestListPresenter(GuestListContract.View2 view) {
        super(view);
    }
}
