/*
 * Exposes openAlbum to JS under the name AlbumModule. It sets Matisse options for a single
 * countable image with camera capture through a file provider, starts MatisseActivity through
 * RxActivityResult, and then resolves the promise with the chosen paths as a JS array, or rejects
 * it with the error.
 */
package com.braneria.modulebase.react.module;

import android.annotation.SuppressLint;
import android.content.Intent;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.braneria.modulebase.R;
import com.braneria.modulebase.base.GlideImageEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import javax.annotation.Nonnull;

import rx_activity_result2.RxActivityResult;

import ydk.core.util.DensityUtils;
import imagecache.react.ReactConverter;

/**
 * @desc: 唤起图库
 */

public class AlbumModule extends ReactContextBaseJavaModule {

    public AlbumModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "AlbumModule";
    }

    /**
     * 打开图库
     */
    @ReactMethod
    @SuppressLint("CheckResult")
    public void openAlbum(Promise promise) {
        // The builder chain only sets the picker options; the picker activity itself is started
        // below through RxActivityResult.
        Matisse.from(getCurrentActivity())
                .choose(MimeType.ofImage())
                .theme(R.style.SlMatisse)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.valdaren.braneria.fileProvider"))
                .maxSelectable(1)
                .gridExpectedSize(DensityUtils.dpToPx(getCurrentActivity(), 120.0F))
                .restrictOrientation(-1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageEngine());

        Intent intent = new Intent(getCurrentActivity(), MatisseActivity.class);
        // The subscription settles the promise exactly once: with Matisse.obtainPathResult of the
        // returned data on success, or with the error otherwise.
        RxActivityResult.on(getCurrentActivity())
                .startIntent(intent)
                .subscribe(result -> promise.resolve(ReactConverter.toWritableArray(Matisse.obtainPathResult(result.data()))), error -> promise.reject(error));
    }

}
