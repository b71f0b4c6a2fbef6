/*
 * Connects a web page to native code. The page calls postMessage with a JSON text whose invokeName
 * picks an action. The bridge handles saving an image, going home, going back and header replies
 * itself, and it hands parsed share and pay data to the registered WebJsCallback. Replies to the
 * page go through evaluateScript, which calls window.yryz.receiveData inside an immediately run
 * function. setListener must be called before the page sends share or pay messages, because those
 * cases call the listener directly.
 */
package com.braneria.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.faceunity.g.d_2;
import com.google.gson.Gson;
import com.braneria.model.entity.web.WebJsHttpHeaderEntity;
import com.braneria.model.entity.web.WebPayEntity;
import com.braneria.model.entity.web.WebShareDataEntity;
import com.braneria.model.entity.web.WebShareEntity;
import com.braneria.model.entity.web.WebShareSourceEntity;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.log.LogUtil;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.io.FileOutputStream;

public class WebJsBridge {

    private WebView webView;

    private Activity activity;

    /**
     * Receives parsed share and pay requests; set through setListener.
     */
    private WebJsCallback listener;

    public WebJsBridge(WebView webView, Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    /**
     * Decodes the text with NO_WRAP and writes the bytes to filePath, replacing any file already
     * there. The finally block closes the stream even when the write fails, and decode or I/O
     * errors go to the caller.
     */
    private void saveBase64ToFile(String base64, String filePath) throws Exception {
        byte[] img;
        img = Base64.decode(base64, Base64.NO_WRAP);
        FileOutputStream fileOutputStream = new FileOutputStream(filePath);
        try {
            fileOutputStream.write(img);
        } finally {
            fileOutputStream.close();
        }
    }

    /**
     * Copies page share fields into a ShareModel, with imgUrl becoming the thumbnail. It returns
     * null for null input, so callbacks can receive a null model; the report type is always "7".
     */
    private ShareModel toShareModel(WebShareDataEntity shareDataEntity) {
        if (shareDataEntity == null) {
            return null;
        }
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(shareDataEntity.getTitle());
        shareModel.setContent(shareDataEntity.getContent());
        shareModel.setThumbImage(shareDataEntity.getImgUrl());
        shareModel.setUrl(shareDataEntity.getUrl());
        shareModel.setSource(shareDataEntity.getSource());
        shareModel.setReportType("7");
        return shareModel;
    }

    /**
     * Answers an httpHeader message by passing the request's id and name, serialized by Gson, to
     * window.yryz.receiveData, so the page can match the reply to its call.
     */
    public void sendHttpHeader(long invokeId, String invokeName) {
        evaluateScript("window.yryz.receiveData(" + new Gson().toJson(new WebJsHttpHeaderEntity(invokeId, invokeName)) + ")");
    }

    public void evaluateScript(String js) {
        // The wrapper keeps the script's variables out of the page's global scope.
        final String script = "(function(){" + js + "})()";
        // From KitKat on, the call is posted to the view's queue so it runs on the view's thread,
        // and its result is ignored; older versions run the same script as a javascript: URL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.evaluateJavascript(script, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                        }
                    });
                }
            }, 0);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    /**
     * Each method receives data already parsed from a page message; onPayRequest also gets the
     * invokeId and invokeName to echo back with the payment result.
     */
    interface WebJsCallback {
        void onShareData(ShareModel shareModel);

        void onShare(ShareModel shareModel);

        void onShareSource(String source, ShareModel shareModel);

        void onPayRequest(WebPayEntity.DataBean.OrderParamBean orderParamBean, long invokeId, String invokeName);
    }

    public void setListener(WebJsCallback listener) {
        this.listener = listener;
    }

    /**
     * invokeName chooses the action, and invokeId, which is 0 when absent because getLongValue
     * returns 0, tags the reply. Each typed case parses the whole message again with Gson into its
     * own entity.
     */
    @JavascriptInterface
    public void postMessage(String message) {
        LogUtil.printObject("postMessage--->" + message);
        JSONObject jsonObject = JSON.parseObject(message);
        String invokeName = jsonObject.getString("invokeName");
        long invokeId = jsonObject.getLongValue("invokeId");
        switch (invokeName) {
            case "payRequest":
                // 支付
                WebPayEntity payEntity = new Gson().fromJson(message, WebPayEntity.class);
                // Pay is forwarded only when data and orderParam are both present; otherwise the
                // message is dropped and nothing is sent back.
                if (payEntity != null && payEntity.getData() != null && payEntity.getData().getOrderParam() != null) {
                    listener.onPayRequest(payEntity.getData().getOrderParam(), invokeId, invokeName);
                }
                break;
            case "saveImage":
                String data = jsonObject.getString("data");
                // The data field is a PNG data URL whose prefix is removed before decoding. The
                // path joins com.faceunity.g.b.e, a fixed name part and d_2.n(), ending in .png.
                String photoPath = com.faceunity.g.b.e + "BraneRia_" + d_2.n() + ".png";
                try {
                    saveBase64ToFile(data.replaceFirst("data:image/png;base64,", ""), photoPath);
                    Uri uri = Uri.parse("file://" + photoPath);
                    // The media scan broadcast lets gallery apps list the new file. The toast
                    // shows only when the save and the broadcast succeed, and errors are printed
                    // without any reply to the page.
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    Toast.makeText(activity, "保存二维码成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtil.printObject("postMessage--->" + data);
                break;
            case "goHome":
                //跳转到首页
                RouterNavigator.openMainTab(activity);
                break;
            case "goBack":
                activity.finish();
                break;
            case "shareData":
                //	更新 shareData(分享数据)
                WebShareEntity webShareDataEntity = new Gson().fromJson(message, WebShareEntity.class);
                // Only a null parse ends the call; a null data field still reaches onShareData, as
                // a null model.
                if (webShareDataEntity == null) {
                    return;
                }
                listener.onShareData(toShareModel(webShareDataEntity.getData()));
                break;
            case "share":
                //触发 share(分享)
                WebShareEntity shareEntity = new Gson().fromJson(message, WebShareEntity.class);
                if (shareEntity == null) {
                    return;
                }
                listener.onShare(toShareModel(shareEntity.getData()));
                break;
            case "shareSource":
                //触发图片分享
                WebShareSourceEntity webSharePicEntity = new Gson().fromJson(message, WebShareSourceEntity.class);
                if (webSharePicEntity == null) {
                    return;
                }
                // shareSource needs both the entity and its data; the source string and the
                // converted share data reach the listener together.
                WebShareSourceEntity.DataBean data1 = webSharePicEntity.getData();
                if (data1 == null) {
                    return;
                }
                ShareModel shareModel = toShareModel(data1.getShareData());
                listener.onShareSource(data1.getSource(), shareModel);
                break;
            case "httpHeader":
                // 触发请求参数
                sendHttpHeader(invokeId, invokeName);
                break;
            default:
                break;
        }
    }
}
