/*
 * Declares the roles for the paged post list: the presenter loads a page by type and gender, and
 * the view receives the records with that type or opens a share dialog.
 */
package com.braneria.ui.marriageseeking.marriageseekinglist;

import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.MarriageSeekingEntity;

import java.util.List;

public class MarriageSeekingListContract {
    interface View2 extends MvpView {

        void onSeekingListLoaded(List<MarriageSeekingEntity> datas, int type);

        void showShareDialog(MarriageSeekingEntity entity);
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadSeekingList(int type, int gender);
    }
}
