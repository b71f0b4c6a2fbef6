/*
 * Runs the first-launch guide: a ViewPager of splash pages with three dot views marking the page,
 * and a to_main button that replaces the dots on the third page. initViews starts the dictionary
 * download, sets up the pager and selects the first dot. Each page change calls updateTabState.
 * Tapping to_main resets the newbie flags, opens the main tabs or the login screen depending on
 * login state, then closes the guide.
 */
package com.braneria.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.R;
import com.braneria.api.BraneriaApiService;
import com.braneria.modulebase.base.ui.activity.AbstractActivity;
import com.braneria.modulebase.util.DictUtils;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.main.activity.splash.SplashPagerAdapter;
import com.valdaren.network.http.HttpClient;

/**
 * 首次进入引导界面
 */
public class FirstActivity extends AbstractActivity implements View.OnClickListener {
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.to_main)
    TextView to_main;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_first;
    }

    @Override
    protected void initToolBar() {
        // 不需要ToolBar
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    /**
     * The option dictionaries (member_*, sweetheart_*, ...) that the profile screens read from Hawk;
     * the request outlives the guide, since it only stores them.
     */
    private void loadDictionaries() {
        // On success the returned data is stored; a failure is only printed, so the guide goes on
        // without it.
        HttpClient.INSTANCE.getClient().createService(BraneriaApiService.class).getDictBatch()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(entity -> DictUtils.saveDictBatch(entity.getData()), Throwable::printStackTrace);
    }

    @Override
    protected void initViews() {
        loadDictionaries();
        to_main.setOnClickListener(this);
        SplashPagerAdapter splashPagerAdapter = new SplashPagerAdapter(this);
        viewpage.setAdapter(splashPagerAdapter);
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The first dot is set by hand because onPageSelected does not fire for the page shown
        // initially.
        v1.setSelected(true);
    }


    /**
     * Resets every dot to unselected and visible and hides to_main, then marks the current page.
     * For example, position 1 selects only v2, and position 2 hides all three dots and shows
     * to_main instead. Any other position leaves all dots visible and unselected.
     */
    public void updateTabState(int position) {
        v1.setSelected(false);
        v2.setSelected(false);
        v3.setSelected(false);

        v1.setVisibility(View.VISIBLE);
        // Each visibility change is also passed to VdsAgent with the same view and value.
        VdsAgent.onSetViewVisibility(v1, View.VISIBLE);
        v2.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(v2, View.VISIBLE);
        v3.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(v3, View.VISIBLE);
        to_main.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(to_main, View.GONE);

        if (position == 0) {
            v1.setSelected(true);
        }

        if (position == 1) {
            v2.setSelected(true);
        }

        if (position == 2) {
            v1.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(v1, View.GONE);
            v2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(v2, View.GONE);
            v3.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(v3, View.GONE);
            to_main.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(to_main, View.VISIBLE);
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only to_main is registered with this listener, but the id is still checked before
        // acting.
        if (v.getId() == R.id.to_main) {
            // The first run ends here: the main screen's newbie tips are due from now on.
            UserPrefs.resetFirstNewbieFlags();
            // Logged-in users go to the main tabs and others go to login; either way, finish then
            // removes the guide from the back stack.
            if (LoginNavigator.isLoggedIn()) {
                RouterNavigator.openMainTab(this);
            } else {
                LoginNavigator.navigateToLogin(this);
            }
            finish();
        }
    }
}
