/*
 * Opens a screen whose only content is a GuestsFragment created with role 0, placed in the
 * frameLayout container when data is initialised. The screen's presenter and contract add no
 * behaviour of their own, so all guest list logic sits in the fragment.
 */
package com.braneria.ui.shop.guestlist;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.ui.guests.fragment.GuestsFragment;

public class GuestListNewActivity extends BaseActivity<GuestListPresenter> implements GuestListContract.View2 {

    FrameLayout frameLayout;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuestListNewActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected GuestListPresenter createPresenter() {
        return new GuestListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_guest_list_new;
    }

    @Override
    protected void initToolBar() {
        // Looked up here without view binding; it is not read anywhere else in the class.
        frameLayout = findViewById(R.id.frameLayout);
    }

    @Override
    protected void initData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        GuestsFragment fragment = GuestsFragment.newInstanceWithRole(0);
        FragmentTransaction replaced = transaction.replace(R.id.frameLayout, fragment);
        // VdsAgent receives the same transaction, container id, fragment and replace result before
        // commitAllowingStateLoss() is called.
        VdsAgent.onFragmentTransactionReplace(transaction, R.id.frameLayout, fragment, replaced);
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost that the change can be lost if the activity is later restored from that state.
        replaced.commitAllowingStateLoss();
    }
}
