/*
 * Hosts the login flow. The activity shows only a back icon and a container, and into that
 * container it loads the phone-number input fragment when its data is initialized. It is opened by
 * route path through ARouter.
 */
package com.braneria.ui.user.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract2.EmptyContract;
import com.braneria.presenter.user.LoginPresenter;
import com.braneria.ui.user.fragment.LoginInputPhoneFragment;

/**
 * The route path must stay equal to the string used in start, since navigation finds this screen
 * by that path.
 */
@Route(path = "/app/activity/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements EmptyContract.EmptyView {

    @BindView(com.faceunity.R.id.iv_back)
    AppCompatImageView ivBack;

    @BindView(R.id.fl_login_content)
    FrameLayout flLoginContent;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-activity context, for example an
     * application context; bottom_in and anim_stay are the enter transition.
     */
    public static void start(Context context) {
        ARouter.getInstance().build("/app/activity/LoginActivity")
                .withTransition(R.anim.bottom_in, R.anim.anim_stay).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    protected void initData() {
        // Loads LoginInputPhoneFragment as the root fragment of fl_login_content, so login always
        // begins at phone entry.
        loadRootFragment(R.id.fl_login_content, LoginInputPhoneFragment.newInstance());
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @OnClick({com.faceunity.R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.faceunity.R.id.iv_back:
                // The soft keyboard is hidden first, then the normal back handling runs.
                hideSoftInputFromDecorView();
                onBackPressedSupport();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
