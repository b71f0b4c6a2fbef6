/*
 * Hosts a HomeViewFragment chosen by a user id and a position passed in the launch intent. start
 * packs both values as extras, and initViews reads them back under the same keys to build the
 * fragment. It then adds the fragment to the frame layout.
 */
package com.braneria.homevideo.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.homevideo.R;
import com.braneria.homevideo.base.BaseActivity;
import com.braneria.homevideo.fragment.HomeViewFragment;

public class MydataViewActivity extends BaseActivity<MydataViewPresenter> implements MydataContract.MydataViewContract {

    public static void start(Context context, String queryUserId, int currentposition) {
        Intent intent = new Intent(context, MydataViewActivity.class);
        intent.putExtra("queryUserId", queryUserId);
        // The key is spelled "currentPostion" here and in initViews; both must change together, or
        // the fragment silently gets the default position.
        intent.putExtra("currentPostion", currentposition);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_data;
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).init();
    }

    /**
     * Left empty, so this screen sets up no toolbar of its own.
     */
    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int frameLayout = R.id.frameLayout;
        HomeViewFragment fragment = HomeViewFragment.newInstance(
                getIntent().getStringExtra("queryUserId"),
                getIntent().getIntExtra("currentPostion", 0));
        FragmentTransaction added = transaction.add(frameLayout, fragment);
        // VdsAgent is given the transaction, container id, fragment and the result of add before
        // commit runs, so it sees the add before the fragment is attached.
        VdsAgent.onFragmentTransactionAdd(transaction, frameLayout, fragment, added);
        added.commit();
    }

    @Override
    protected MydataViewPresenter createPresenter() {
        return new MydataViewPresenter(this);

    }


}
