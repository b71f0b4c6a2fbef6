/*
 * Fragment for the fall-in-love screen: a ViewPager kept in step with a SexGuestCheckView
 * indicator, a customer-service button showing a message count, and a close button. initData
 * registers with EventBus, builds the pager, wires the indicator and pager to each other and reads
 * the count from the local database. An event with code 77 re-reads the count. onDestroyView
 * releases the count view and unregisters from EventBus.
 */
package com.braneria.ui.love;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.R;
import com.braneria.modulebase.base.ui.fragment.lazy.BaseLazyFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.widgets.LLCustomerRedDotView;
import com.braneria.ui.shop.shopselect.GuestPagerAdapter;
import com.braneria.widgets.SexGuestCheckView;
import com.valdaren.database.DAOManager;
import com.valdaren.database.entity.CustomerServiceEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FallinLoveFragment extends BaseLazyFragment<FallinLovePresenter> implements FallinLoveContract.FallinLoveViewContract {

    @BindView(R.id.customerView)
    LLCustomerRedDotView customerView;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.magic_indicator)
    SexGuestCheckView magic_indicator;
    private GuestPagerAdapter pagerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fallin_love;
    }

    /**
     * The adapter receives the values 1 and 2 and the child fragment manager; a new adapter is
     * built on each call, but it is set only when the pager has none yet.
     */
    private void initAdapter() {
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        pagerAdapter = new GuestPagerAdapter(this.getChildFragmentManager(), list);
        if (viewpage.getAdapter() == null) {
            viewpage.setAdapter(pagerAdapter);
        }
    }

    /**
     * The badge count is the number of stored customer-service messages, so an empty list shows 0.
     */
    private void refreshMessageCount() {
        List<CustomerServiceEntity> list = DAOManager.getInstance().getCustomerServiceServer().queryMessageList();
        customerView.setMsgCount(list.size());
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(com.faceunity.R.id.toolbar)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }
    public static FallinLoveFragment newInstance() {
        Bundle bundle = new Bundle();
        FallinLoveFragment fragment = new FallinLoveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The immersion bar is applied again each time the fragment becomes visible.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        initImmersionBar();
    }

    @Override
    protected void initData() {
        // Registering first lets the subscriber below receive refresh events for the rest of the
        // view's life.
        EventBus.getDefault().register(this);
        initAdapter();
        magic_indicator.setmOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Each indicator child's tag must be an Integer page index; a tag of another type
                // throws ClassCastException, and a null tag throws NullPointerException on
                // unboxing.
                viewpage.setCurrentItem((Integer) v.getTag());
            }
        });
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps the indicator in step, the reverse direction of the click listener
                // above.
                magic_indicator.setCurrentPotion(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        refreshMessageCount();
    }

    @Override
    protected FallinLovePresenter createPresenter() {
        return new FallinLovePresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick({R.id.customerView})
    public void onViewClicked() {
        RouterNavigator.openCustomerService(getContext());
    }

    @OnClick({R.id.iv_cancel})
    public void onCancel() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        // The count view is released before the base teardown; unregistering is guarded because
        // registration happens only in initData.
        customerView.release();
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread, so the badge view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusGuestF(EventMsgEntity event) {
        if (event == null) {
            return;
        }
        if (event.getCode() == 77) {
            //刷新
            refreshMessageCount();
        }
    }
}
