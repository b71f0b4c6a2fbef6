/*
 * Lets JavaScript save a base64 image to the device gallery and show a share panel built from a
 * map of share fields. Each call rejects only on empty input. Otherwise it resolves null once the
 * native call returns.
 */
package com.braneria.react.module;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.braneria.modulebase.entity.RNShareModel;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.util.BitmapUtils;
import com.braneria.widgets.popup.SharePopupView;
import com.lxj.xpopup.XPopup;

import javax.annotation.Nonnull;

import imagecache.react.ReactBridgeUtils;

public class ShareModule extends ReactContextBaseJavaModule {

    public ShareModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    @Nonnull
    @Override
    public String getName() {
        return "ShareModule";
    }

    @ReactMethod
    public void save(@Nullable String base64, Promise promise) {
        if (TextUtils.isEmpty(base64)) {
            promise.reject("E_EMPTY_IMAGE", "Image data is empty");
            return;
        }
        // Decoding and saving run on the calling thread. No result from the save is reported back,
        // and the promise resolves after the call returns.
        Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(base64);
        BitmapUtils.saveBitmapToGallery(getCurrentActivity(), bitmap);
        promise.resolve(null);
    }

    /**
     * 将 RN 层传入的分享信息转换为 ShareModel 并弹出分享面板
     */
    @ReactMethod
    public void share(@Nullable ReadableMap content, Promise promise) {
        if (content == null) {
            promise.reject("E_NO_CONTENT", "Share content is missing");
            return;
        }
        // Fields are copied one by one, and imageUrl from JavaScript becomes the thumbnail image
        // of the ShareModel.
        RNShareModel rnModel = ReactBridgeUtils.toObject(content, RNShareModel.class);
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle(rnModel.getTitle());
        shareModel.setContent(rnModel.getContent());
        shareModel.setThumbImage(rnModel.getImageUrl());
        shareModel.setUrl(rnModel.getUrl());
        shareModel.setSource(rnModel.getSource());
        shareModel.setReportType(rnModel.getReportType());
        shareModel.setKid(rnModel.getKid());
        shareModel.setReportName(rnModel.getReportName());
        // moveUpToKeyboard(false) keeps the panel in place when a keyboard opens. The promise
        // resolves as soon as the panel is shown, not when a share finishes.
        new XPopup.Builder(getCurrentActivity())
                .moveUpToKeyboard(false)
                .asCustom(new SharePopupView(getCurrentActivity(),1, shareModel, false))
                .show();
        promise.resolve(null);
    }
}
