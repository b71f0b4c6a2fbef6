/*
 * Hosts the custom matchmaker flow as a two-page pager: a selection page followed by the
 * pay-success page. Pages change through scrollToPage and through goToPreviousPage, which handles
 * both back presses and the toolbar back button. The static currentOrderId is shared with
 * FmMMPaySuccess and reset to an empty string when the activity is destroyed. requirementId comes
 * from the launching intent and is handed to the selection page.
 */
package com.braneria.ui.matchmakerrequirement;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.model.entity.live.ExtEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.modulebase.base.ui.fragment.XFragment;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.widgets.NoTouchViewPager;
import com.braneria.ui.matchmakerrequirement.selectmacthmaker.FmMMSelect;

import java.util.List;

/**
 * 定制红娘
 */

public class MatchMakerRequirementActivity extends BaseActivity<MatchMakerRequirementPresenter> implements MatchMakerContract.View2, PageNavigator {

    @BindView(R.id.viewPage)
    NoTouchViewPager viewpage;

    private XFragment[] fragments;

    /**
     * Index of the page last requested; goToPreviousPage makes its decision on this value rather
     * than on the pager's own current item.
     */
    public int currentPage = 0;

    /**
     * Because it is static, the value is visible to FmMMPaySuccess without a reference to this
     * activity; onDestroy empties it so the next flow does not reuse an old order.
     */
    public static String currentOrderId;

    public static final int STATUS_SELECT = 2;
    public static final int STATUS_PAY = 3;

    /**
     * Read from the intent's "id" extra with 0 as the default; initViews passes it to the
     * selection page, so it must already be read by initToolBar.
     */
    public long requirementId;

    /**
     * Users who are not logged in are sent to the login screen instead, and this activity is not
     * opened.
     */
    public static void start(Context context, long id) {
        if (!LoginNavigator.isLoggedIn()) {
            LoginNavigator.navigateToLogin(context);
            return;
        }
        Intent intent = new Intent(context, MatchMakerRequirementActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void scrollToPage(final int page) {
        if (viewpage == null) {
            return;
        }
        // Posting defers the page change to the pager's message queue, so a call made during setup
        // takes effect after the current work finishes.
        viewpage.post(new Runnable() {
            @Override
            public void run() {
                // -1 表示翻到下一页
                if (page == -1) {
                    // Example: on page 0, -1 gives currentPage 1. On page 1 it gives 2, which
                    // fails the bound check below, so the pager stays where it is.
                    currentPage = viewpage.getCurrentItem() + 1;
                } else {
                    currentPage = page;
                }
                if (currentPage < fragments.length) {
                    viewpage.setCurrentItem(currentPage);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_match_maker_requirement;
    }

    @Override
    protected void initToolBar() {
        requirementId = getIntent().getLongExtra("id", 0);
    }

    @Override
    protected void initViews() {
        fragments = new XFragment[2];
        // Page order matters: index 0 is the selection page and index 1 is the pay-success page,
        // which goToPreviousPage treats as the last page.
        fragments[0] = FmMMSelect.newInstance(this, requirementId);
        // Built with an empty order id, so its initData leaves currentOrderId as it finds it.
        fragments[1] = FmMMPaySuccess.newInstance("");
        MatchMakerPagerAdapter adapter = new MatchMakerPagerAdapter(getSupportFragmentManager(), fragments);
        viewpage.setAdapter(adapter);
        // Keeping all pages alive means the pay-success page is created up front, before any order
        // exists.
        viewpage.setOffscreenPageLimit(fragments.length);
    }

    @Override
    protected MatchMakerRequirementPresenter createPresenter() {
        return new MatchMakerRequirementPresenter(this);
    }

    /**
     * With the two pages built in initViews, page 0 and page 1 both close the activity; the
     * step-back branch is reached only when there are three or more pages.
     */
    public void goToPreviousPage() {
        if (currentPage == 0) {
            finish();
        }else if (currentPage == fragments.length - 1) {
            finish();
        } else {
            currentPage--;
            scrollToPage(currentPage);
        }
    }

    @Override
    public void onBackPressedSupport() {
        goToPreviousPage();
    }

    @Override
    public void onSubmitted(ResponseEntity entity) {
    }


    @OnClick({R.id.back})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.back:
                goToPreviousPage();
                break;
        }
    }


    @Override
    public void showCurrencyAccount(BraneriaCurrencyAccountEntity entity) {
    }

    @Override
    public void showChargeItems(List<ChargeItemEntity> entities) {

    }

    @Override
    public void showPayOrder(ExtEntity extEntity, int payChannel) {

    }

    @Override
    protected void onDestroy() {
        currentOrderId = "";
        super.onDestroy();
    }
}
