/*
 * Checks how BaseActivity's onError2 turns request failures into toasts, using a minimal activity
 * built under Robolectric. The nested activity supplies a layout, no toolbar and an empty
 * presenter, so the test reaches only the base class's error handling.
 */
package com.braneria.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.braneria.R;
import com.braneria.modulebase.base.presenter.AbstractPresenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.valdaren.network.http.token.TokenIllegalStateException;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The smallest concrete BaseActivity; the test reads no view from its layout, so any existing
     * layout resource serves.
     */
    public static class ScreenActivity extends BaseActivity<AbstractPresenter<MvpView>> {
        @Override
        protected int getLayoutResId() {
            return R.layout.view_load_more_footer;
        }

        @Override
        protected void initToolBar() {
        }

        @Override
        protected AbstractPresenter<MvpView> createPresenter() {
            return new AbstractPresenter<MvpView>(this) {
            };
        }
    }

    private ScreenActivity start() {
        ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class);
        // Set before setup, so the theme is already in place when onCreate inflates the layout.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        return controller.setup().get();
    }

    @Test
    public void requestFailuresBecomeTheirToastAndTokenErrorsStaySilent() {
        ScreenActivity activity = start();

        // A token failure shows no toast at all. This check must come first: once any toast has
        // been shown, getTextOfLatestToast would return that older one instead of null.
        activity.onError2(new TokenIllegalStateException("token expired"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Each assertion reads only the newest toast, so each failure type is checked right after
        // its own call.
        activity.onError2(new SocketTimeoutException("timeout"));
        assertEquals("网络状态不稳定，连接失败！", ShadowToast.getTextOfLatestToast());

        activity.onError2(new JSONException("bad json"));
        assertEquals("数据格式错误，解析失败！", ShadowToast.getTextOfLatestToast());
    }
}
