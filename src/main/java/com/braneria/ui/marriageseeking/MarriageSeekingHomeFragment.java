/*
 * Hosts MarriageSeekingFragment in its frameLayout container as a lazily initialised page, after
 * styling the status and navigation bars. It implements the contract's view callbacks with empty
 * bodies, so publish results, upload results and picker requests sent to it have no effect.
 */
package com.braneria.ui.marriageseeking;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.R;
import com.braneria.modulebase.base.ui.fragment.lazy.BaseLazyFragment;
import com.valdaren.network.io.entity.UploadInfo;

public class MarriageSeekingHomeFragment extends BaseLazyFragment<MarriageSeekingPresenter> implements MarriageSeekingContract.IView {
    public static MarriageSeekingHomeFragment newInstance() {
        Bundle args = new Bundle();
        MarriageSeekingHomeFragment fragment = new MarriageSeekingHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_marriage_seeking_home;
    }

    @Override
    public void onPublishResult(boolean result) {

    }


    @Override
    protected MarriageSeekingPresenter createPresenter() {
        return new MarriageSeekingPresenter(this);
    }


    @Override
    protected void initData() {
        // Pads the app bar below the status bar and uses dark icons on both bars, with the
        // navigation bar in the primary colour.
        ImmersionBar.with(this).titleBar(com.valdaren.braneria.R.id.appbar).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
        // Adds the child fragment unless one is already in the container.
        if (getChildFragmentManager().findFragmentById(R.id.frameLayout) != null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        MarriageSeekingFragment fragment = MarriageSeekingFragment.newInstance();
        FragmentTransaction addTransaction = transaction.add(R.id.frameLayout, fragment);
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.frameLayout, fragment, addTransaction);
        // The child is added by container id with no tag; the findFragmentById check above is what
        // keeps a second copy from being added.
        addTransaction.commit();
    }

    @Override
    public void onUploadSuccess(UploadInfo uploadInfo) {

    }

    @Override
    public void openImagePicker() {

    }
}
