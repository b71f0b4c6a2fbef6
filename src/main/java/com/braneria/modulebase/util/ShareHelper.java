package com.braneria.modulebase.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.braneria.modulebase.entity.ShareModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a ShareModel's page (url, title, content). WeChat goes through its SDK; the app carries
 * no QQ or Weibo SDK, so those go through the system share sheet.
 */
public class ShareHelper {

    private final Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /**
     * scene 0 shares to a WeChat chat, 1 to Moments.
     */
    public void shareToWeChat(int scene, ShareModel shareModel) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareModel.getUrl();
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = shareModel.getTitle();
        message.description = shareModel.getContent();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * type is the QQ target the callers name (1 for both friends and Qzone); the share sheet lets
     * the user pick it.
     */
    public void shareToQQ(int type, ShareModel shareModel) {
        share("分享到QQ", shareModel);
    }

    public void shareToWeibo(ShareModel shareModel) {
        share("分享到微博", shareModel);
    }

    private void share(String chooserTitle, ShareModel shareModel) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
        String text = TextUtils.isEmpty(shareModel.getContent()) ? shareModel.getTitle() : shareModel.getTitle() + "\n" + shareModel.getContent();
        send.putExtra(Intent.EXTRA_TEXT, text + "\n" + shareModel.getUrl());
        Intent chooser = Intent.createChooser(send, chooserTitle);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
