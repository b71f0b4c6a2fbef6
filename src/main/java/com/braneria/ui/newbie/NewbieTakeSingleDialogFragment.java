/*
 * Full-screen guide dialog in five steps whose images are placed using two pixel offsets given as
 * a comma-separated string. initListeners works out a horizontal spacing from the screen width,
 * positions all five images once and shows only the step-1 image. Each tap on rl_newbie then moves
 * to the next step, and the tap after step 5 records completion through UserPrefs and dismisses
 * the dialog. The offsets survive recreation through the saved-instance bundle; the step counter
 * is not saved and starts again at 1.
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
import com.braneria.utils.base.SystemUtils;

public class NewbieTakeSingleDialogFragment extends AbstractDialogFragment {

    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;

    /**
     * Current guide step, 1 to 5.
     */
    private int step = 1;

    /**
     * Vertical offsets in pixels: topMargin places images 1 to 4 and lastMargin places image 5;
     * the status bar height is subtracted from each before use.
     */
    private int topMargin;
    private int lastMargin;
    /**
     * A quarter of the screen width left after removing 50 dp; it is set in initListeners before
     * any positioning reads it.
     */
    private int spacing;

    private static final String KEY_TOP_MARGIN = "top_margin";
    private static final String KEY_LAST_MARGIN = "last_margin";

    /**
     * The framework recreates fragments through this constructor; the offsets then stay 0 unless
     * onCreate restores them from a saved bundle.
     */
    public NewbieTakeSingleDialogFragment() {
    }

    //构造方法，传入以逗号分隔的topMargin和lastMargin
    public NewbieTakeSingleDialogFragment(String marriageConfig) {

        // For "300,900", topMargin becomes 300 and lastMargin 900; a string without a comma throws
        // ArrayIndexOutOfBoundsException and a non-numeric part throws NumberFormatException.
        String[] marriages = marriageConfig.split(",");

        this.topMargin = Integer.parseInt(marriages[0]);
        this.lastMargin = Integer.parseInt(marriages[1]);
    }

    private void positionIv1() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv1.getLayoutParams();

        // Example: topMargin 300, a status bar of 72 px and 8 dp = 24 px give a top margin of 300
        // - 72 + 24 = 252 px.
        int top = topMargin - SystemUtils.INSTANCE.getStatusBarHeight(activity) + DensityUtils.dp2px(activity, 8f);

        layoutParams.setMargins(DensityUtils.dp2px(activity, 25f), top, 0, 0);
        iv1.setLayoutParams(layoutParams);
    }

    private void positionIv2() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv2.getLayoutParams();

        int top = topMargin - SystemUtils.INSTANCE.getStatusBarHeight(activity) + DensityUtils.dp2px(activity, 8f);

        // Moves image 2 right by one spacing beyond image 1's 25 dp left inset.
        layoutParams.setMargins(spacing + DensityUtils.dp2px(activity, 25f), top, 0, 0);
        iv2.setLayoutParams(layoutParams);
    }

    private void positionIv3() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv3.getLayoutParams();

        int top = topMargin - SystemUtils.INSTANCE.getStatusBarHeight(activity) + DensityUtils.dp2px(activity, 8f);

        // Mirrors image 2 from the right edge, with a right margin of spacing plus 25 dp.
        layoutParams.setMargins(0, top, spacing + DensityUtils.dp2px(activity, 25f), 0);
        iv3.setLayoutParams(layoutParams);
    }

    private void positionIv4() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv4.getLayoutParams();

        int top = topMargin - SystemUtils.INSTANCE.getStatusBarHeight(activity) + DensityUtils.dp2px(activity, 8f);

        // Mirrors image 1 from the right edge with a 25 dp right inset.
        layoutParams.setMargins(0, top, DensityUtils.dp2px(activity, 25f), 0);
        iv4.setLayoutParams(layoutParams);
    }

    private void positionIv5() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv5.getLayoutParams();

        // Uses lastMargin with no 8 dp offset and no horizontal margin.
        int top = lastMargin - SystemUtils.INSTANCE.getStatusBarHeight(activity);

        layoutParams.setMargins(0, top, 0, 0);
        iv5.setLayoutParams(layoutParams);
    }

    /**
     * Shows exactly one of the five images for steps 1 to 5; any other value changes nothing.
     */
    private void updateImageVisibility(int step){
        switch (step) {
            case 1:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                iv5.setVisibility(View.GONE);
                break;

            case 2:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                iv5.setVisibility(View.GONE);
                break;

            case 3:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.GONE);
                iv5.setVisibility(View.GONE);
                break;

            case 4:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.VISIBLE);
                iv5.setVisibility(View.GONE);
                break;

            case 5:
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.GONE);
                iv3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                iv5.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        int screenWidth = DensityUtils.getScreenWidth(activity);
        // Example: a width of 1080 px and 50 dp = 150 px give a spacing of (1080 - 150) / 4 = 232
        // px. It must be set before positionIv2 and positionIv3 read it.
        this.spacing = (screenWidth - DensityUtils.dp2px(activity, 50f))/4;

        initDialog();
        //定位第一个引导图片
        positionIv1();
        //定位第二个引导图片
        positionIv2();
        //定位第3个引导图片
        positionIv3();
        //定位第4个引导图片
        positionIv4();
        //定位第5个引导图片
        positionIv5();
        //根据当前步骤，更新图片的可见性
        updateImageVisibility(step);
    }

    private void initDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_newbie_take_single;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // On recreation, the saved values replace the zero defaults left by the no-arg
            // constructor.
            topMargin = savedInstanceState.getInt(KEY_TOP_MARGIN, topMargin);
            lastMargin = savedInstanceState.getInt(KEY_LAST_MARGIN, lastMargin);
        }
        // The style is set after the saved offsets are read, still inside onCreate and before the
        // dialog exists.
        setStyle(STYLE_NORMAL, R.style.EventDialogStyle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the offsets only; step is not saved.
        outState.putInt(KEY_TOP_MARGIN, topMargin);
        outState.putInt(KEY_LAST_MARGIN, lastMargin);
    }

    @Override
    public void onStart() {
        super.onStart();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick(R.id.rl_newbie)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_newbie:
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
                        step = 4;
                        updateImageVisibility(step);
                        break;

                    case 4:
                        step = 5;
                        updateImageVisibility(step);
                        break;

                    case 5:
                        // The tap after step 5 records completion, passing 1, and dismisses the
                        // dialog; no listener is notified.
                        UserPrefs.incrementNewbieCount(1);
                        dismiss();
                        break;
                }
                break;
        }
    }
}
