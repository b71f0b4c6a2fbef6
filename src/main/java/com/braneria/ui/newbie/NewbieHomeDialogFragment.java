/*
 * Full-screen guide dialog in three steps. Each tap on the ll_newbie area moves a step counter
 * forward and shows only the image for that step. The tap after step 3 records completion through
 * UserPrefs, dismisses the dialog and notifies an optional ConfirmListener. initListeners must run
 * after the image views are bound, since it reads their layout parameters and applies the step-1
 * visibility.
 */
package com.braneria.ui.newbie;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.braneria.R;
import com.braneria.modulebase.base.ui.dialog.AbstractDialogFragment;
import com.braneria.modulebase.util.UserPrefs;

import ydk.core.util.DensityUtils;

public class NewbieHomeDialogFragment extends AbstractDialogFragment {

    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.iv_publish)
    ImageView ivPublish;
    @BindView(R.id.iv_marriage)
    ImageView ivMarriage;
    /**
     * Current guide step, 1 to 3; it starts at 1 and only onViewClicked moves it forward.
     */
    private int step = 1;


    /**
     * Shows exactly one of the three images for steps 1 to 3; any other value leaves visibility as
     * it was.
     */
    private void updateImageVisibility(int step){
        switch (step) {
            case 1:
                ivVideo.setVisibility(View.VISIBLE);
                ivPublish.setVisibility(View.GONE);
                ivMarriage.setVisibility(View.GONE);
                break;

            case 2:
                ivVideo.setVisibility(View.GONE);
                ivPublish.setVisibility(View.VISIBLE);
                ivMarriage.setVisibility(View.GONE);
                break;

            case 3:
                ivVideo.setVisibility(View.GONE);
                ivPublish.setVisibility(View.GONE);
                ivMarriage.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Optional; when null, finishing the guide only dismisses the dialog.
     */
    ConfirmListener confirmListener = null;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        initDialog();
        // The cast assumes that ivMarriage sits directly in a RelativeLayout in
        // dialog_newbie_home.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivMarriage.getLayoutParams();

        int screenWidth = DensityUtils.getScreenWidth(activity);

        //定位婚姻引导图片
        layoutParams.leftMargin = (screenWidth)/4 - DensityUtils.dp2px(activity, 8f);

        ivMarriage.setLayoutParams(layoutParams);

        updateImageVisibility(step);
    }

    private void initDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_newbie_home;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.EventDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resizes the dialog window to fill the screen each time the dialog starts.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.ll_newbie)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_newbie:
                switch (step) {
                    case 1:
                        step = 2;
                        updateImageVisibility(step);
                        break;

                    case 2:
                        step = 3;
                        updateImageVisibility(step);
                        break;

                    case 3:

                        // Step 3 tap: records completion, requests dismissal, then fires the
                        // callback if one is set.
                        UserPrefs.incrementNewbieCount(0);
                        dismiss();
                        //点击了最后一步
                        if (null != confirmListener) {
                            confirmListener.onConfirm();
                        }
                        break;
                }
                break;
        }
    }
}
