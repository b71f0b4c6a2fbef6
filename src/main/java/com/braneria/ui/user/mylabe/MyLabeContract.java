/*
 * Pairs the label screen's callbacks with the presenter calls that trigger them: addLabel leads to
 * onLabelAdded, saveLabels to onLabelsSaved and loadLabels to onLabelsLoaded.
 */
package com.braneria.ui.user.mylabe;

import com.braneria.model.entity.MyLabeBean;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.ArrayList;
import java.util.List;

public interface MyLabeContract {

    interface View1 extends MvpView {
        /**
         * exist carries the server's check result, and label carries the text that was checked.
         */
        void onLabelAdded(Boolean exist, String label);

        void onLabelsSaved(boolean result);

        void onLabelsLoaded(ArrayList<MyLabeBean> labels);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View1> {
        void addLabel(String label);

        void saveLabels(List<MyLabeBean> data);

        void loadLabels(int userId);
    }
}
