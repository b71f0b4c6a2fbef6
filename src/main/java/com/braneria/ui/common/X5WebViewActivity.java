/*
 * Hosts a web page in a Tencent X5 WebView and links it to native file picking, sharing and
 * payment. initViews reads the URL, title and hideRight flag from the intent, sets up the toolbar,
 * configures the WebView and its JavaScript bridge, then loads the page. File choosers park their
 * callback in a field until a permission grant opens an image picker. Pay requests go through the
 * presenter, and onOrderCreated runs Alipay or WeChat and reports back to the page through
 * notifyPayResult. Pending file callbacks are answered with null whenever a request ends without a
 * result.
 */
package com.braneria.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.faceunity.R;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.base.BaseActivity;
import com.braneria.contract.pay.PayContract;
import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.live.ExtEntity;
import com.braneria.model.entity.web.WebJsHttpHeaderEntity;
import com.braneria.model.entity.web.WebPayEntity;
import com.braneria.modulebase.base.GlideImageEngine;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.entity.WebViewExtrasEntity;
import com.braneria.modulebase.pay.AlipayHelper;
import com.braneria.modulebase.pay.WechatPayHelper;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.ShareHelper;
import com.braneria.modulebase.util.LogUtils;
import com.braneria.presenter.common.X5WebViewPresenter;
import com.braneria.widgets.popup.SharePopupView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx_activity_result2.RxActivityResult;

import ydk.core.util.DensityUtils;
import ydk.core.permissions.PermissionRequest;

/**
 * webActivity
 */
@Route(path = "/app/activity/X5WebViewActivity")
public class X5WebViewActivity extends BaseActivity<X5WebViewPresenter> implements PayContract.View2, WebJsBridge.WebJsCallback {

    /**
     * Intent extra key for a WebViewExtrasEntity carrying the URL, title and hideRight flag.
     */
    public static final String EXTRA_WEB_INFO = "extra_web_info";
    @BindView(com.braneria.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.braneria.R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.braneria.R.id.progress)
    ProgressBar progress;
    @BindView(com.braneria.R.id.web_view)
    WebView webView;
    /**
     * Subscription waiting for the image picker result; disposed in onDestroy.
     */
    Disposable pickerDisposable;
    private WebViewExtrasEntity extrasEntity;

    private ShareHelper shareHelper;
    private ShareModel shareModel;
    /**
     * Pending single-URI file request from the page; cleared once answered.
     */
    private ValueCallback<Uri> fileCallback;
    /**
     * Pending multi-URI file request from onShowFileChooser; cleared once answered.
     */
    private ValueCallback<Uri[]> fileCallbackArray;
    /**
     * Id and name of the page's pay call, stored by onPayRequest and sent back by notifyPayResult
     * so the page can match the result; a newer request overwrites them.
     */
    private long invokeId;
    private String invokeName;

    /**
     * Answers any still-pending file request with null so the page's chooser is closed rather than
     * left waiting; does nothing when nothing is pending.
     */
    private void clearFileCallbacks() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        if (fileCallbackArray != null) {
            fileCallbackArray.onReceiveValue(null);
            fileCallbackArray = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return com.braneria.R.layout.activity_x5_webview;
    }

    @Override
    protected void initToolBar() {
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // Scripts must run both for the page itself and for the bridge object added below.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);

        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        WebJsBridge webJsBridge = new WebJsBridge(webView, this);
        webJsBridge.setListener(this);
        // Page scripts reach the bridge as window.ReactNativeWebView; its callbacks arrive on this
        // activity through setListener.
        webView.addJavascriptInterface(webJsBridge, "ReactNativeWebView");
        WebChromeClient webChromeClient = new WebChromeClient() {

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Full-screen custom views are refused by reporting them hidden straight away.
                customViewCallback.onCustomViewHidden();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                // Each chooser entry point only stores its callback and asks for permission; the
                // picker itself opens from onPermissionsGranted.
                fileCallback = uploadMsg;
                requestStoragePermission();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String defaultType) {
                fileCallback = uploadMsg;
                requestStoragePermission();
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                fileCallback = uploadMsg;
                requestStoragePermission();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                fileCallbackArray = filePathCallback;
                requestStoragePermission();
                // Returning true tells the WebView that the stored callback will be answered
                // later.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress view may already be unbound when a late progress event arrives.
                if (progress == null) return;
                progress.setVisibility(View.VISIBLE);
                progress.setProgress(newProgress);
                // A finished load hides the bar. Unless hideRight is "1", logged-in users then get
                // the more icon with a report-only share model.
                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);

                    if (TextUtils.equals(extrasEntity.getHideRight(), "1")) {
                        return;
                    }
                    if (LoginNavigator.isLoggedIn()) {
                        // Every load that reaches 100 replaces any model set earlier through
                        // onShareData.
                        shareModel = new ShareModel();
                        shareModel.setTitle(extrasEntity.getShowTitle());
                        shareModel.setReportType("7");
                        ArrayList<String> source = new ArrayList<>();
                        source.add("report");
                        shareModel.setSource(source);
                        ivMore.setVisibility(View.VISIBLE);
                    }
                }
            }

        };
        webView.setWebChromeClient(webChromeClient);
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Only pages of the site first opened stay here, where they reach the app's bridge;
                // any other opens outside the app.
                if (!TextUtils.equals(Uri.parse(s).getHost(), Uri.parse(extrasEntity.getUrl()).getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(s)));
                    } catch (ActivityNotFoundException e) {
                        // No app on the device opens the link, so it stays unopened.
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Any certificate error cancels the load, so such a page is not shown.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }
        };
        webView.setWebViewClient(webViewClient);
    }

    /**
     * The presenter runs the permission request and calls onPermissionsGranted when it is granted.
     */
    private void requestStoragePermission() {
        presenter.requestPermissions(new PermissionRequest(this));
    }

    @Override
    public void onShareSource(final String source, final ShareModel model) {
        // A null model is ignored; sharing is posted to the UI thread because bridge calls can
        // arrive on another thread.
        if (model == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                // "weChatMoment" shares with scene 1 and "weChat" with 0; "qq" and "qZone" both
                // call shareToQQ with 1; any other source does nothing.
                switch (source) {
                    case "weChatMoment":
                        shareHelper.shareToWeChat(1, model);
                        break;
                    case "weChat":
                        shareHelper.shareToWeChat(0, model);
                        break;
                    case "qq":
                        shareHelper.shareToQQ(1, model);
                        break;
                    case "qZone":
                        shareHelper.shareToQQ(1, model);
                        break;
                }
            }
        });
    }

    @Override
    protected void initViews() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The parcelable extra is used first; without it, the plain string extras url, showTitle
        // and hideRight are copied into a new entity.
        extrasEntity = getIntent().getParcelableExtra(EXTRA_WEB_INFO);
        if (extrasEntity == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String url = bundle.getString("url");
                String showTitle = bundle.getString("showTitle");
                String hideRight = bundle.getString("hideRight");
                extrasEntity = new WebViewExtrasEntity();
                extrasEntity.setUrl(url);
                extrasEntity.setShowTitle(showTitle);
                extrasEntity.setHideRight(hideRight);
            }

        }
        String showTitle = extrasEntity.getShowTitle();
        boolean hasTitle = true;
        // An empty title hides the whole toolbar, and ImmersionBar is told not to fit system
        // windows, so the page reaches under the status bar.
        if (TextUtils.isEmpty(showTitle)) {
            toolbar.setVisibility(View.GONE);
            hasTitle = false;
        } else {
            tvTitle.setText(showTitle);
        }
        ImmersionBar.with(this).fitsSystemWindows(hasTitle).navigationBarColor(com.braneria.R.color.colorPrimary).statusBarDarkFont(true, 0.2f).navigationBarDarkIcon(true, 0.2f).init();
        initWebView();

        LogUtils.printObject("X5WebViewActivity---url-->" + extrasEntity.getUrl());
        // The load is posted, so it runs after initViews returns and after the settings, clients
        // and bridge are in place.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(extrasEntity.getUrl());
            }
        });
        // The page loads only after this method returns, so shareHelper exists before any page
        // script can call onShareSource.
        shareHelper = new ShareHelper(this);
    }

    @Override
    public void onPermissionsGranted() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(com.braneria.R.style.SlMatisse)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.valdaren.braneria.fileProvider"))
                .maxSelectable(1)
                .gridExpectedSize(DensityUtils.dp2px(this, 120.0F))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageEngine());

        // The picker activity is started directly, and its result comes back through
        // RxActivityResult.
        Intent intent = new Intent(this, MatisseActivity.class);
        pickerDisposable = RxActivityResult.on(this).startIntent(intent).subscribe(result -> {
            // The single-URI callback receives only the first selected image; the array callback
            // receives all of them.
            List<Uri> uris = Matisse.obtainResult(result.data());
            if (fileCallback != null) {
                fileCallback.onReceiveValue(uris.get(0));
                fileCallback = null;
            }
            if (fileCallbackArray != null) {
                Uri[] obj = uris.toArray(new Uri[0]);
                fileCallbackArray.onReceiveValue(obj);
                fileCallbackArray = null;
            }
            // Whatever is still pending is answered with null; on an error, both pending requests
            // get null.
            clearFileCallbacks();
        }, throwable -> clearFileCallbacks());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed, the picker subscription disposed and pending file requests
        // answered, so nothing is left waiting on a closed activity.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (pickerDisposable != null) {
            pickerDisposable.dispose();
        }
        clearFileCallbacks();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the activity; it never steps back through the page's history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({com.braneria.R.id.iv_more, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.braneria.R.id.iv_more:
                // The popup shares the current shareModel, as last set by onProgressChanged or
                // onShareData.
                new XPopup.Builder(this).moveUpToKeyboard(false)
                        .asCustom(new SharePopupView(this, 1, shareModel))
                        .show();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onPayRequest(WebPayEntity.DataBean.OrderParamBean orderParamBean, long invokeId, String invokeName) {
        // Only one pay call is tracked at a time; these values tag the result sent back to the
        // page.
        this.invokeId = invokeId;
        this.invokeName = invokeName;
        presenter.payOrder(orderParamBean);
    }

    @Override
    public void onMessage(String msg) {
        super.onMessage(msg);
        showToast(msg);
        // Any message or warning from the presenter also ends a pending file request with null.
        clearFileCallbacks();
    }

    @Override
    public void onWarning(String msg) {
        super.onWarning(msg);
        showToast(msg);
        clearFileCallbacks();
    }

    @Override
    public void onOrderCreated(CreatePayOrderEntity entity, int payWay) {
        // A null entity is ignored; payWay 1 pays through Alipay with the order string, payWay 2
        // through WeChat, and any other value does nothing.
        if (entity == null) return;
        ExtEntity ext = entity.getExt();
        if (payWay == 1) {
            addDisposable(new AlipayHelper().pay2(this, ext.getOrderStr())
                    .subscribe(payResult -> {
                                notifyPayResult(200, entity.getPayNo());
                                // The sticky event stays posted, so subscribers that register
                                // later still receive it.
                                EventBus.getDefault().postSticky(new EventMsgEntity<>(9));
                            },
                            throwable -> {
                                notifyPayResult(500, entity.getPayNo());
                            }));
        } else if (payWay == 2) {
            final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
            api.registerApp("YOUR_WECHAT_APP_ID");
            // Without WeChat installed, only a toast is shown and the page gets no result.
            if (!api.isWXAppInstalled()) {
                showToast("没有安装微信");
            } else {
                WechatPayHelper wechatPayHelper = new WechatPayHelper();
                // Payment fields come from the order's ext data; packageValue is the fixed
                // "Sign=WXPay".
                final PayReq req = new PayReq();
                req.appId = entity.getExt().getAppid();
                req.partnerId = entity.getExt().getPartnerid();
                req.prepayId = entity.getExt().getPrepayid();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = entity.getExt().getNoncestr();
                req.timeStamp = entity.getExt().getTimestamp();
                req.sign = entity.getExt().getSign();
                LogUtils.printObject("sendReq--->" + new Gson().toJson(req));

                addDisposable(wechatPayHelper.pay(api, req)
                        .subscribe(isPaySuccess -> notifyPayResult(200, entity.getPayNo()),
                                throwable -> notifyPayResult(500, entity.getPayNo())));
            }
        }
    }

    @Override
    public void onShare(ShareModel shareModel) {
        if (shareModel != null) {
            new XPopup.Builder(this).moveUpToKeyboard(false)
                    .asCustom(new SharePopupView(this, 1, shareModel))
                    .show();
        }
    }

    @Override
    public void onShareData(ShareModel shareModel) {
        if (shareModel != null) {
            this.shareModel = shareModel;
        }
    }

    @Override
    protected X5WebViewPresenter createPresenter() {
        return new X5WebViewPresenter(this);
    }


    /**
     * Builds a WebJsHttpHeaderEntity from the stored invokeId, invokeName and payNo, with code 200
     * for success or 500 for failure. It passes that entity's JSON to window.yryz.receiveData in
     * the page as "(function(){window.yryz.receiveData({...})})()".
     */
    public void notifyPayResult(int resultState, String payNo) {
        WebJsHttpHeaderEntity entity = new WebJsHttpHeaderEntity(invokeId, invokeName, payNo);
        entity.setCode(resultState);
        String script = "(function(){window.yryz.receiveData(" + new Gson().toJson(entity) + ")})()";
        //回传数据给H5
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }
}
