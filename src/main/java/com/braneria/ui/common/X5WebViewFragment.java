/*
 * Shows a web page in an X5 WebView and acts as the native side of WebJsBridge. onViewCreated
 * reads the URL that newInstance put in the arguments, sets up the view, exposes the bridge as
 * ReactNativeWebView and loads the page. For a pay request, the fragment stores the request ids,
 * has the presenter create an order, and pays it through Alipay or WeChat in onOrderCreated.
 * callbackToJs then sends the result back to the page. Share requests open a popup, and an
 * EventBus event scrolls the page to the top.
 */
package com.braneria.ui.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.braneria.R;
import com.braneria.contract.pay.PayContract;
import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.live.ExtEntity;
import com.braneria.model.entity.web.WebJsHttpHeaderEntity;
import com.braneria.model.entity.web.WebPayEntity;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.pay.AlipayHelper;
import com.braneria.modulebase.pay.WechatPayHelper;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.common.X5WebViewPresenter;
import com.braneria.widgets.popup.SharePopupView;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class X5WebViewFragment extends BaseFragment<X5WebViewPresenter> implements PayContract.View2, WebJsBridge.WebJsCallback {
    public static final String EXTRA_WEB_URL = "extra_web_url";
    /**
     * The page URL from the arguments; its host decides which links stay inside the view.
     */
    private String url;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * 网页调用参数
     */
    private long invokeId;
    /**
     * Set by onPayRequest and read by callbackToJs; a newer pay request overwrites them, so each
     * reply carries the latest request's ids.
     */
    private String invokeName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_x5_webview;
    }

    /**
     * Turns on JavaScript, zoom, the wide viewport, DOM storage and an app cache with no size cap,
     * then attaches the bridge and both clients. url must already be set, because the link check
     * reads it.
     */
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        //扩大比例的缩放
        settings.setUseWideViewPort(true);

        settings.setDefaultTextEncodingName("utf-8");
        //缓存相关的设置
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // The bridge gets this fragment as its listener before it is exposed. The page's
        // window.ReactNativeWebView.postMessage calls then reach onPayRequest and onShare here.
        WebJsBridge webJsBridge = new WebJsBridge(webView, activity);
        webJsBridge.setListener(this);
        webView.addJavascriptInterface(webJsBridge, "ReactNativeWebView");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
            }

            @Override
            public void onReceivedIcon(WebView webView, Bitmap bitmap) {
                super.onReceivedIcon(webView, bitmap);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedSslError(WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                // Any SSL error cancels the load, so a page with a certificate error does not
                // show.
                sslErrorHandler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Only pages of the site first opened stay here, where they reach the app's bridge;
                // any other opens outside the app.
                if (!TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(X5WebViewFragment.this.url).getHost())) {
                    // For example, if the start page is on one host, a link to another host goes
                    // to an outside app. A tel: link does too, since its host is null.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // No app on the device opens the link, so it stays unopened.
                    }
                    return true;
                }
                // A link on the start host, even on another path, takes the default handling
                // inside this view.
                return super.shouldOverrideUrlLoading(webView, url);
            }

        });
    }

    /**
     * Stores url under EXTRA_WEB_URL, which onViewCreated reads; a fragment created without these
     * arguments stays blank.
     */
    public static X5WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        X5WebViewFragment fragment = new X5WebViewFragment();
        bundle.putString(EXTRA_WEB_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected X5WebViewPresenter createPresenter() {
        return new X5WebViewPresenter(this);
    }

    /**
     * 回调网页
     */
    public void callbackToJs(int code, String data) {
        // Builds the reply from the stored ids plus the code and data. Unlike
        // WebJsBridge.evaluateScript, it evaluates at once instead of posting to the view's queue.
        WebJsHttpHeaderEntity entity = new WebJsHttpHeaderEntity(invokeId, invokeName, data);
        entity.setCode(code);
        final String script = "(function(){window.yryz.receiveData(" + new Gson().toJson(entity) + ")})()";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                }
            });
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView, which checks isRegistered first.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets this cleanup run only once per view, even if called again.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPermissionsGranted() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVideoListF(EventMsgEntity msgEventBus) {
        // Only code 72 acts, scrolling the container back to the top; any other code is ignored.
        switch (msgEventBus.getCode()) {
            case 72:
                scroll.scrollTo(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle extra = getArguments();
        // With no arguments the method returns before the web view is set up, so nothing loads.
        if (null == extra) {
            return;
        }
        url = extra.getString(EXTRA_WEB_URL);
        // initWebView runs before loadUrl, so the bridge and link check are ready for the first
        // page.
        initWebView();
        LogUtil.printObject("X5WebViewActivity---url-->" + url);
        webView.loadUrl(url);
    }

    /**
     * 支付
     */
    @Override
    public void onPayRequest(WebPayEntity.DataBean.OrderParamBean orderParamBean, long invokeId, String invokeName) {
        // Saved so callbackToJs can tag the payment result with this request's id and name.
        this.invokeId = invokeId;
        this.invokeName = invokeName;
        presenter.payOrder(orderParamBean);
    }

    @Override
    public void onOrderCreated(CreatePayOrderEntity entity, int payWay) {
        // payWay 1 pays through Alipay and 2 through WeChat, and any other value does nothing.
        // Each path reports 200 with the pay number on success and 500 on failure.
        if (entity == null) {
            return;
        }
        ExtEntity extEntity = entity.getExt();
        if (payWay == 1) {
            AlipayHelper helper = new AlipayHelper();
            addDisposable(helper.pay2(activity, extEntity.getOrderStr())
                    .subscribe(s -> {
                        callbackToJs(200, entity.getPayNo());
                        // Alipay success also posts an EventMsgEntity with code 9 on EventBus.
                        EventBus.getDefault().post(new EventMsgEntity<>(9));
                    }, throwable -> callbackToJs(500, entity.getPayNo())));
        } else if (payWay == 2) {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
            // If WeChat is not installed, a toast shows and no result goes back to the page.
            if (!wxapi.isWXAppInstalled()) {
                showToast("没有安装微信");
                return;
            }
            WechatPayHelper helper = new WechatPayHelper();
            // The request fields come from the order's ext data, except packageValue, which is the
            // fixed "Sign=WXPay".
            PayReq req = new PayReq();
            req.appId = entity.getExt().getAppid();
            req.partnerId = entity.getExt().getPartnerid();
            req.prepayId = entity.getExt().getPrepayid();
            req.packageValue = "Sign=WXPay";
            req.nonceStr = entity.getExt().getNoncestr();
            req.timeStamp = entity.getExt().getTimestamp();
            req.sign = entity.getExt().getSign();
            LogUtil.printObject("sendReq--->" + new Gson().toJson(req));
            addDisposable(helper.pay(wxapi, req)
                    .subscribe(s -> callbackToJs(200, entity.getPayNo()),
                            throwable -> callbackToJs(500, entity.getPayNo())));
        }
    }

    @Override
    public void onShareData(ShareModel shareModel) {

    }

    @Override
    public void onShare(ShareModel shareModel) {
        // The model may be null when the page sent no share data; moveUpToKeyboard(false) keeps
        // the popup from moving up when a keyboard opens.
        new XPopup.Builder(activity)
                .moveUpToKeyboard(false)
                .asCustom(new SharePopupView(activity, 1, shareModel))
                .show();
    }

    @Override
    public void onShareSource(String s, ShareModel shareModel) {

    }

}
