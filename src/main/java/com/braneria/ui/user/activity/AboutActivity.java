/*
 * Shows the About screen. initViews writes the version label and the service phone into views that
 * ButterKnife has bound. One click handler routes the back button, three document links and the
 * phone line. The document links open through RouterNavigator with a fixed URL and title.
 */
package com.braneria.ui.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract.Contract;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.presenter.AboutPresenter;

import com.braneria.utils.base.SystemUtils;

public class AboutActivity extends BaseActivity<AboutPresenter> implements Contract.View2 {

    /**
     * Used both in the displayed label and in the tel: URI, so a change here updates both.
     */
    public static final String SERVICE_PHONE = "000-0000-000";

    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }


    @Override
    protected void initToolBar() {

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        // The label is the version name, a dot, then the version code; for example, name 2.3.1 and
        // code 45 give v2.3.1.45.
        tvVersionCode.setText("版本号：v" + SystemUtils.INSTANCE.getVersionName(this) + "." + SystemUtils.INSTANCE.getVersionCode(this));
        tvPhone.setText("客服电话：" + SERVICE_PHONE);
    }


    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_aggre_ment, R.id.tv_privacy, R.id.tv_exemption, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_aggre_ment://用户协议
                RouterNavigator.openWebUrlWithTitle(this, "https://web.example/aggreMent", "用户协议");
                break;
            case R.id.tv_privacy://隐私政策
                RouterNavigator.openWebUrlWithTitle(this, "https://web.example/privacy", "隐私政策");
                break;
            case R.id.tv_exemption://免责声明
                RouterNavigator.openWebUrlWithTitle(this, "https://web.example/exemption", "免责声明");
                break;
            case R.id.tv_phone:
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call, so no call permission is needed.
                Uri uri = Uri.parse("tel:" + SERVICE_PHONE);
                Intent intentPhone = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intentPhone);
        }
    }


}
