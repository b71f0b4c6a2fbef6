/*
 * Shows a closing screen for a person described by a LiveCharCloseParm passed as an intent extra.
 * It fills a circular avatar, name, address, age and height. Each field is hidden when its value
 * is empty, or for age and height when it is not positive. Views are bound through ButterKnife
 * annotations, and the back icon leads to main tab index 2. A LiveCharClosePresenter is created
 * with this activity as its view.
 */
package com.braneria.ui.live.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract.live.LiveCharCloseContract;
import com.braneria.model.entity.live.LiveCharCloseParm;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.presenter.live.LiveCharClosePresenter;

public class LiveCharCloseActivity extends BaseActivity<LiveCharClosePresenter> implements LiveCharCloseContract.View {
    /**
     * Intent extra key that initData reads. The caller must put a LiveCharCloseParm parcelable
     * under this key.
     */
    public static final String EXTRA_LIVE_CHAR_CLOSE = "LIVE_CHAR_CLOSE";
    @BindView(R.id.live_char_close_img)
    AppCompatImageView live_char_close_img;
    @BindView(com.faceunity.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.live_char_close_name)
    TextView live_char_close_name;
    @BindView(R.id.live_char_close_age)
    TextView live_char_close_age;
    @BindView(R.id.live_char_close_height)
    TextView live_char_close_height;
    @BindView(R.id.live_char_close_add)
    TextView live_char_close_add;

    @Override
    protected void initImmersionBar() {
        // Passes the toolbar to ImmersionBar as the title bar, so it sits clear of the status bar.
        // keyboardEnable lets the layout adjust when the soft keyboard opens.
        ImmersionBar.with(this).titleBar(toolbar).keyboardEnable(true).init();
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initData() {
        // If the extra is missing, nothing below runs and every view keeps its layout defaults,
        // including visibility.
        LiveCharCloseParm parcelableExtra = getIntent().getParcelableExtra(EXTRA_LIVE_CHAR_CLOSE);
        if (parcelableExtra!=null){
            // An empty image URL skips loading, and the image view is left as the layout defines
            // it. Unlike the text fields, the image view is never hidden.
            if (!TextUtils.isEmpty(parcelableExtra.getImg())){
                ImageLoader.getInstance().loadCircleImage(this, parcelableExtra.getImg(), live_char_close_img);
            }
            // Each hidden view is also reported to the analytics agent
            if (!TextUtils.isEmpty(parcelableExtra.getName())){
                live_char_close_name.setText(parcelableExtra.getName());
            }else {
                live_char_close_name.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(live_char_close_name, View.GONE);
            }
            if ((!TextUtils.isEmpty(parcelableExtra.getAddress()))){
                live_char_close_add.setText(parcelableExtra.getAddress());
            }else {
                live_char_close_add.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(live_char_close_add, View.GONE);
            }
            // A positive age is formatted into R.string.age, for example 25 is put into that
            // string's placeholder. An age of 0 or below hides the view instead.
            if(parcelableExtra.getAge()>0){
                live_char_close_age.setText(String.format(getString(R.string.age), parcelableExtra.getAge()));
            }else {
                live_char_close_age.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(live_char_close_age, View.GONE);
            }
            // Height follows the same rule as age: a positive value fills R.string.height, and 0
            // or below hides the view.
            if(parcelableExtra.getHeight()>0){
                live_char_close_height.setText(String.format(getString(R.string.height), parcelableExtra.getHeight()));
            }else {
                live_char_close_height.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(live_char_close_height, View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_char_close;
    }


    /**
     * Only the back icon is routed to this handler. It calls RouterNavigator.openMainTabIndex with
     * index 2, and this method does not finish the activity.
     */
    @OnClick(com.faceunity.R.id.iv_back)
    public void OnClick(View v) {
        if (v.getId() == com.faceunity.R.id.iv_back) {
            RouterNavigator.openMainTabIndex(this, 2);
        }
    }

    @Override
    protected LiveCharClosePresenter createPresenter() {
        // The presenter is given this activity as its LiveCharCloseContract.View.
        return new LiveCharClosePresenter(this);
    }

}
