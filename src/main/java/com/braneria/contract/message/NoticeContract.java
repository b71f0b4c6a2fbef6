/*
 * Marks notices read and loads notices by page. The view gets a boxed Boolean state, which can be
 * null, and a NoticEntity through separate callbacks.
 */
package com.braneria.contract.message;

import com.braneria.model.entity.NoticEntity;
import com.braneria.modulebase.base.ui.view.MvpView;

public interface NoticeContract {
    interface View2 extends MvpView {
        void showNoticeState(Boolean count);
        void showNotice(NoticEntity noticEntity);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void markNoticeRead();
        /**
         * pageNo is an int.
         */
        void loadNotice(int pageNo);
    }
}
