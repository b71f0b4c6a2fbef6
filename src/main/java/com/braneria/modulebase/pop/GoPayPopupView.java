/*
 * Shows a bottom popup whose body is a fragment looked up by router path and swapped into the
 * popup's content container when the popup is created. The popup's own layout only supplies that
 * container.
 */
package com.braneria.modulebase.pop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.modulebase.R;
import com.braneria.modulebase.base.ui.activity.AbstractActivity;
import com.lxj.xpopup.core.BottomPopupView;

public class GoPayPopupView extends BottomPopupView {
    public GoPayPopupView(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The popup must be built with an AbstractActivity context, because that activity's
        // fragment manager hosts the fragment; any other context throws ClassCastException here.
        AbstractActivity activity = (AbstractActivity) getContext();
        Fragment fragment = (Fragment) ARouter.getInstance().build("/app/fragment/GoPayFragment").navigation();
        FragmentTransaction transaction = activity.getSupportFragmentManager()
                .beginTransaction();
        int id = R.id.fl_content_go_pay;
        FragmentTransaction addTransaction = transaction.replace(id, fragment);
        VdsAgent.onFragmentTransactionReplace(transaction, id, fragment, addTransaction);
        addTransaction
                .commitAllowingStateLoss();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_go_pay_popup_view;
    }
}
