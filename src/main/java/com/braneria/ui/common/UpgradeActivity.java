/*
 * Shows an upgrade dialog filled from Bugly Beta's pending upgrade info and lets the user start or
 * cancel the download. initViews reads that info and registers a download listener whose callbacks
 * turn the start button into a progress readout. onDestroy removes the listener. Cancel either
 * closes the dialog or exits the whole app, depending on the upgrade type. The back key is
 * swallowed.
 */
package com.braneria.ui.common;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braneria.R;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.base.ui.activity.AbstractActivity;
import com.braneria.modulebase.util.LogUtils;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

import ydk.core.util.DensityUtils;

public class UpgradeActivity extends AbstractActivity {

    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.start)
    Button btnStart;
    /**
     * Total size of the upgrade package, read once in initViews and used as the denominator of the
     * progress percentage.
     */
    long fileSize;

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initViews() {

        // With no pending upgrade there is nothing to show, so the activity closes before any view
        // is touched.
        if (Beta.getUpgradeInfo() == null) {
            this.finish();
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) llContent.getLayoutParams();
        // The content panel takes three quarters of the screen width, e.g. 810 px on a 1080 px
        // wide screen.
        lp.width = DensityUtils.getScreenWidth(this) * 3 / 4;
        llContent.setLayoutParams(lp);

        this.setFinishOnTouchOutside(false);
        version.setText("版本号：" + Beta.getUpgradeInfo().versionName);
        content.setText(Beta.getUpgradeInfo().newFeature);
        fileSize = Beta.getUpgradeInfo().fileSize;

        Beta.registerDownloadListener(new DownloadListener() {
            @Override
            public void onReceive(DownloadTask task) {
                LogUtils.trace("onReceive----->" + task.getSavedLength());
                // Saved bytes over total bytes, scaled to a percentage: 5,242,880 of 10,485,760
                // bytes gives 50.0, shown as "50.00 %".
                float percent = task.getSavedLength() / (float) fileSize * 100;
                // The button stays disabled from the first progress event on, so start cannot be
                // pressed again mid-download.
                btnStart.setEnabled(false);
                btnStart.setClickable(false);
                btnStart.setText(String.format("%.2f", percent) + " %");
            }

            @Override
            public void onCompleted(DownloadTask task) {
                LogUtils.trace("onCompleted----->" + task.getSavedLength());
                btnStart.setText("下载完成");
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
            }
        });

    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener holds this dialog's button, so it is removed once the activity is gone.
        Beta.unregisterDownloadListener();
    }

    @OnClick({R.id.start, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start:
                Beta.startDownload();
                break;
            case R.id.cancel:
                Beta.cancelDownload();
                // Upgrade info is read again here; if none remains, the dialog just closes.
                UpgradeInfo info = Beta.getUpgradeInfo();
                if (info == null) {
                    this.finish();
                    return;
                }
                // When upgradeType is 2, cancelling leaves the app through ActivityStack instead
                // of only closing this dialog.
                if (info.upgradeType == 2) {
                    ActivityStack.getInstance().exitApp();
                } else {
                    this.finish();
                }

                break;
        }
    }

    /**
     * Consumes only the back key's down event by returning true, so back does nothing; every other
     * key returns false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 屏蔽返回键
        return event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }
}
