/*
 * Shows a two-page list of marriage-seeking entries, with a floating button that opens a popup for
 * writing and submitting an entry. Control runs from the popup to the presenter and back. The
 * photo button asks the presenter for permissions, which then calls openImagePicker. The picker
 * result goes to the presenter's uploadImage, and onUploadSuccess puts the returned URL into the
 * popup. The submit button fills the shared applyParm and calls submitApply, which is answered by
 * onPublishResult. The popup field is shared by all these callbacks, and the EventBus registration
 * and connection listener added during setup are removed in onDestroyView.
 */
package com.braneria.ui.marriageseeking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.model.entity.SubmitApplyParm;
import com.braneria.modulebase.base.GlideImageEngine;
import com.braneria.modulebase.base.ui.fragment.NewBaseFragment;
import com.braneria.modulebase.dialog.AlertDialogFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.widgets.LLFloatView;
import com.braneria.network.ConnectionMonitor;
import com.braneria.widgets.SexGuestCheckView;
import com.braneria.widgets.popup.AddMarriageSeekingPopupView;
import com.lxj.xpopup.XPopup;
import com.netease.nim.uikit.common.ToastHelper;
import com.orhanobut.hawk.Hawk;
import com.valdaren.braneria.R;
import com.valdaren.network.io.entity.UploadInfo;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ydk.core.permissions.PermissionRequest;
import ydk.core.util.DensityUtils;

/**
 * 发布征婚
 */
public class MarriageSeekingFragment extends NewBaseFragment<MarriageSeekingPresenter> implements MarriageSeekingContract.IView {
    /**
     * Floating release button; a click opens the submission popup through onViewClicked, and the
     * connection listener hides it while offline.
     */
    @BindView(com.braneria.R.id.iv_marriage)
    LLFloatView ivMarriage;
    @BindView(com.braneria.R.id.viewpage)
    ViewPager viewpage;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(com.braneria.R.id.magic_indicator)
    SexGuestCheckView magic_indicator;

    /**
     * The current submission popup, replaced each time showAddSeekingPopup runs; the upload and
     * publish callbacks act on the last one created and skip their work while it is null.
     */
    private AddMarriageSeekingPopupView popupView;
    /**
     * Kept so onDestroyView removes the same listener instance that onViewCreated registered.
     */
    private ConnectionMonitor.ConnectionListener connectionListener;
    /**
     * Passed to Matisse and matched in onActivityResult; results carrying other request codes are
     * ignored here.
     */
    private static final int REQUEST_CODE_IMAGE = 23;

    /**
     * 沉浸栏信息初始化
     */
    private void setStatusBar() {
        // Uses the toolbar as the title bar so content sits below the status bar; called from
        // onResume, so the bar style is reapplied each time the fragment returns to the
        // foreground.
        ImmersionBar.with(this)
                .titleBar(com.faceunity.R.id.toolbar)
                .navigationBarColor(com.braneria.R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    /**
     * The arguments bundle is empty; nothing in this fragment reads arguments.
     */
    public static MarriageSeekingFragment newInstance() {
        Bundle args = new Bundle();
        MarriageSeekingFragment fragment = new MarriageSeekingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 启动Matisse
     */
    private void openMatisse() {
        // Configures a single-image picker with camera capture, which saves captured photos
        // through the given file provider authority; -1 matches Android's unspecified screen
        // orientation, and the chosen path comes back in onActivityResult under
        // REQUEST_CODE_IMAGE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(com.braneria.R.style.SlMatisse)
                .countable(false)
                .capture(true)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, "com.valdaren.braneria.fileProvider"))
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(com.braneria.R.dimen.grid_expected_size))
                .restrictOrientation(-1)
                .imageEngine(new GlideImageEngine())
                .forResult(REQUEST_CODE_IMAGE);
    }

    /**
     * 标记为真时发送一次事件并清除标记
     */
    private void sendPendingEvent() {
        // Runs on every resume but posts at most once per set flag: the first resume with flag 2
        // set posts an event with code 88 and clears the flag, so later resumes return here.
        if (!UserPrefs.shouldShowNewbieDialog(2)) {
            return;
        }
        EventBus.getDefault().post(new EventMsgEntity<>(88));
        //更改值
        UserPrefs.setFirstNewbie(2, false);
    }

    /**
     * The same object is passed to the presenter on every submit, with its photo and content
     * overwritten each time.
     */
    SubmitApplyParm applyParm = new SubmitApplyParm();
    private MarriageSeekingPagerAdapter pagerAdapter;


    private void initAdapter() {
        // Types 1 and 2 become two list pages in this order, so page index 0 shows type 1 and
        // index 1 shows type 2.
        List<Integer> pageTypes = new ArrayList<>();
        pageTypes.add(1);
        pageTypes.add(2);
        pagerAdapter = new MarriageSeekingPagerAdapter(getChildFragmentManager(), pageTypes);
        // The adapter is attached only if the pager has none, so a repeated initData keeps the
        // existing pages even though a new adapter object is still built.
        if (viewpage.getAdapter() == null) {
            viewpage.setAdapter(pagerAdapter);
        }
    }


    @Override
    protected void initData() {
        initAdapter();
        // A click selects the page whose index is stored as the clicked view's tag; the cast needs
        // that tag to be an Integer, since null throws NullPointerException and another type
        // throws ClassCastException.
        magic_indicator.setmOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                viewpage.setCurrentItem((int) v.getTag());
            }
        });

        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step when the page changes by swipe as well as by click.
                magic_indicator.setCurrentPotion(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Paired with the unregister in onDestroyView; onEventBusMainA receives events only
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.fragment_marriage_seeking;
    }

    public void showAddSeekingPopup() {
        // One handler serves the popup's close, photo and submit buttons, told apart by view id.
        popupView = new AddMarriageSeekingPopupView(getActivity(), com.braneria.R.layout.pop_add_marriage_seeking, view -> {
            VdsAgent.lambdaOnClick(view);
            if (view.getId() == com.braneria.R.id.close_release) {
                // Closing asks whether to keep the draft. Saving stores the current text under the
                // key AddMarriageSeeking, and declining overwrites it with an empty string; either
                // choice dismisses the popup.
                DialogFragment alertDialogFragment = AlertDialogFragment.create("您的征婚信息暂未提交，是否保存当前信息", "保存", "不保存", () -> {
                    Hawk.put("AddMarriageSeeking", popupView.getSeekingContent());
                    popupView.dismiss();
                    return null;
                }, () -> {
                    Hawk.put("AddMarriageSeeking", "");
                    popupView.dismiss();
                    return null;
                });
                FragmentManager fm = getChildFragmentManager();
                alertDialogFragment.show(fm, "alertDialogFragment");
                VdsAgent.showDialogFragment(alertDialogFragment, fm, "alertDialogFragment");
            }

            if (view.getId() == com.braneria.R.id.pop_add_marriage_seeking_photo_) {
                // Starts the permission flow; the presenter calls openImagePicker back only after
                // both camera and storage are granted.
                presenter.requestPermissions(new PermissionRequest(getActivity()));
            }

            if (view.getId() == com.braneria.R.id.btn) {
                if (popupView == null) {
                    return;
                }
                // Empty content stops the submission with a toast before anything is sent; only
                // emptiness is checked, so text of spaces alone passes.
                if (popupView.getSeekingContent().isEmpty()) {
                    ToastHelper.showToast(getActivity(), "请输入征婚信息");
                    return;
                }
                applyParm.setUserPhoto(popupView.getImage());
                applyParm.setSeekingContent(popupView.getSeekingContent());
                presenter.submitApply(applyParm);
            }

        });

        // Back press and outside touches are disabled, so only the popup's own buttons close it.
        // Its height is capped at 300 below the screen height from DensityUtils, so 2340 gives
        // 2040.
        new XPopup.Builder(getContext())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .maxHeight(DensityUtils.getScreenHeight(getActivity()) - 300)
                .asCustom(popupView)
                .show();
    }


    @Override
    public void onPublishResult(boolean result) {
        // The popup is dismissed and the saved draft cleared whether the result is true or false;
        // only the toast text differs.
        if (popupView != null)
            popupView.dismiss();
        Hawk.put("AddMarriageSeeking", "");
        ToastHelper.showToast(getActivity(), result ? "平台已收到您的征婚信息，审核通过后将免费为您制作专属展示页。" : "发布征婚失败");
    }


    @Override
    protected MarriageSeekingPresenter createPresenter() {
        return new MarriageSeekingPresenter(this);
    }


    @Override
    public void onUploadSuccess(UploadInfo uploadInfo) {
        // Puts the uploaded image's URL into the popup; if no popup exists, the URL is dropped.
        if (popupView != null)
            popupView.setImage(uploadInfo.getUrl());
    }

    @Override
    public void openImagePicker() {
        openMatisse();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first path is uploaded, and maxSelectable(1) limits the pick to one. An OK
        // result with an empty list shows a retry toast, and a cancelled pick does nothing.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            //获取选择的图片
            List<String> uriPath = Matisse.obtainPathResult(data);
            if (!uriPath.isEmpty()) {
                presenter.uploadImage(uriPath.get(0));
            } else {
                ToastHelper.showToast(getActivity(), "上传图片失败，请重新选择");
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Removes the network listener and the EventBus subscription before the base class tears
        // the view down, so neither calls into this fragment's views afterwards.
        if (ivMarriage != null) ivMarriage.release();
        ConnectionMonitor.getInstance().removeListener(connectionListener);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @OnClick({R.id.iv_marriage})
    public void onViewClicked(View view) {
        if (view.getId() == com.braneria.R.id.iv_marriage) {
            showAddSeekingPopup();
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivMarriage.setImageResource(com.braneria.R.drawable.fragment_marriage_seeking_relese);

        // Hides the float button while offline and shows it again on reconnect, until the view is
        // destroyed.
        ConnectionMonitor.getInstance().addListener(connectionListener = new ConnectionMonitor.ConnectionListener() {
            @Override
            public void onDisconnected() {
                // 断网处理
                if (ivMarriage != null) ivMarriage.setFloatVisible(false);
            }

            @Override
            public void onConnected() {
                // 回复网络处理
                if (ivMarriage != null) ivMarriage.setFloatVisible(true);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.trace("MineFragment==============onResume");
        setStatusBar();
        sendPendingEvent();
    }


    /**
     * Delivered on the main thread; code 89 expands the app bar, and all other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMainA(EventMsgEntity msgEntity) {
        if (msgEntity == null) return;
        if (msgEntity.getCode() == 89) {
            appbar.setExpanded(true);
        }
    }
}
