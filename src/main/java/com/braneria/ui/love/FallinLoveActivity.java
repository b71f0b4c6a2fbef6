/*
 * Shows the fall-in-love screen by placing a new FallinLoveFragment into the frame layout of its
 * layout when the views are set up. Toolbar setup does nothing, and the FallinLovePresenter takes
 * the activity as its view.
 */
package com.braneria.ui.love;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.base.BaseActivity;

@Route(path = "/app/activity/FallinLoveActivity")
public class FallinLoveActivity extends BaseActivity<FallinLovePresenter> implements FallinLoveContract.FallinLoveViewContract {
    @Override
    protected int getLayoutId() {
        return R.layout.ac_fall_in_love;
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        FallinLoveFragment fragment = FallinLoveFragment.newInstance();
        FragmentTransaction added = transaction.add(R.id.ac_fall_in_love_frameLayout, fragment);
        // VdsAgent is given the transaction, container id, fragment and returned transaction
        // before commit, so it also sees the add.
        VdsAgent.onFragmentTransactionAdd(transaction, R.id.ac_fall_in_love_frameLayout, fragment, added);
        added.commit();
    }

    @Override
    protected FallinLovePresenter createPresenter() {
        return new FallinLovePresenter(this);
    }
}
