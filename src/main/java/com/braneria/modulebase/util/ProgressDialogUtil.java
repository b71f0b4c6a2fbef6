/*
 * Builds a ProgressDialog for an Activity but does not show it. Outside touches never dismiss it,
 * and the caller chooses whether the back key can.
 */
package com.braneria.modulebase.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ProgressDialogUtil {
    @NonNull
    public static ProgressDialog createProgressDialog(Activity activity, String msg,
                                                      boolean cancelable) {
        if (activity == null) {
            // A null activity gives null instead of a dialog.
            return null;
        }
        ProgressDialog progressDialog = new ProgressDialog(activity);
        // A null or empty msg leaves the dialog without a message.
        if (!TextUtils.isEmpty(msg)) {
            progressDialog.setMessage(msg);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(cancelable);
        return progressDialog;
    }
}
