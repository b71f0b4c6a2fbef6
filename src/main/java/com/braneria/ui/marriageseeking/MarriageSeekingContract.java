/*
 * Declares both sides of the marriage-seeking screen's MVP pairing. The presenter accepts a
 * submission, and the view receives publish results and upload results, and is asked to open the
 * image picker.
 */
package com.braneria.ui.marriageseeking;

import com.braneria.model.entity.SubmitApplyParm;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.valdaren.network.io.entity.UploadInfo;

public class MarriageSeekingContract {

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<IView> {
        void submitApply(SubmitApplyParm parm);
    }

    interface IView extends MvpView {
        void onPublishResult(boolean result);

        void onUploadSuccess(UploadInfo uploadInfo);
        void openImagePicker();
    }
}
