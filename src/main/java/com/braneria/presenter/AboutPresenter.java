/*
 * Binds a Contract.View2 through BasePresenter and adds no requests of its own.
 */
package com.braneria.presenter;

import com.braneria.base.BasePresenter;
import com.braneria.contract.Contract;

public class AboutPresenter extends BasePresenter<Contract.View2> implements Contract.Presenter {

    public AboutPresenter(Contract.View2 view) {
        super(view);
    }
}
