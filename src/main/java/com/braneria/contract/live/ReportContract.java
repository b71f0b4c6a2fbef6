/*
 * Declares a report flow. The presenter takes a PermissionRequest, and a report submission with a
 * list of strings, and the view is told to show an image picker or report success.
 */
package com.braneria.contract.live;

import com.braneria.model.entity.user.ReportRequestParm;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.List;

import ydk.core.permissions.PermissionRequest;

public interface ReportContract {
    interface View2 extends MvpView {
        void showReportSuccess();

        void showImagePicker();
    }

    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void requestReportPermission(PermissionRequest permissionRequest);

        void submitReport(ReportRequestParm reportRequestParm, List<String> list);
    }
}
