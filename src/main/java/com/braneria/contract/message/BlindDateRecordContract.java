package com.braneria.contract.message;

import com.braneria.model.entity.guests.BlindDateRecordEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

public interface BlindDateRecordContract {
    interface View2 extends MvpView {
        void showBlindDateRecords(List<BlindDateRecordEntity.RecordsBean> records);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        /**
         * pageNo is an int. Records come back as a list of RecordsBean, not the whole entity.
         */
        void loadBlindDateRecords(int pageNo);
    }
}
