/*
 * A bottom popup that hosts a LiveUserInfoFragment for the given user id and anchor flag. On
 * creation it builds the fragment and links the fragment's dismiss callback to this popup's
 * dismiss. It then places the fragment in fl_live_user_info_content with a transaction on the host
 * activity's fragment manager, committing even if the activity state was already saved.
 */
package com.braneria.ui.live.popup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.modulebase.base.ui.activity.AbstractActivity;
import com.braneria.ui.live.fragment.LiveUserInfoFragment;
import com.lxj.xpopup.core.BottomPopupView;

public class LiveUserInfoPopupView extends BottomPopupView {


    private long userId;

    private boolean isAnchor;

    public LiveUserInfoPopupView(@NonNull Context context, long userId, boolean isAnchor) {
        super(context);
        this.userId = userId;
        this.isAnchor = isAnchor;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The dismiss listener is set before the transaction is committed, so it is already in
        // place when the fragment's lifecycle starts.
        LiveUserInfoFragment liveUserInfoFragment = LiveUserInfoFragment.newInstance(userId, isAnchor);
        // The fragment calls back through DismissListener, which runs dismiss() on this popup.
        liveUserInfoFragment.setDismissListener(new LiveUserInfoFragment.DismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });

        // The cast throws ClassCastException unless the popup was created with an AbstractActivity
        // context.
        AbstractActivity activity = (AbstractActivity) getContext();
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // transaction.replace runs as an argument before VdsAgent. The container is
        // fl_live_user_info_content from fragment_pop_live_user_info, not fl_content.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.fl_live_user_info_content, liveUserInfoFragment, transaction.replace(R.id.fl_live_user_info_content, liveUserInfoFragment));
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.fragment_pop_live_user_info;
    }

}
