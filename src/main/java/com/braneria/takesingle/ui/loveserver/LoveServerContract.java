/*
 * Pairs a view that receives the love-service list with a presenter that loads a page of it by
 * page number.
 */
package com.braneria.takesingle.ui.loveserver;

import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.takesingle.entity.LoveServiceBean;

import java.util.ArrayList;

public interface LoveServerContract {
    interface View2 extends MvpView {
        void showServices(ArrayList<LoveServiceBean> serviceList);


    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2>{
        void loadData(int pageIndex);
    }
}
