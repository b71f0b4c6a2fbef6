/*
 * Opens the native photo browser from JavaScript under the name ImagePreviewer. It turns a map of
 * image URLs and a start index into an ImagePreviewerModel, then launches PhotoBrowserActivity at
 * that index.
 */
package com.braneria.react.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.braneria.modulebase.entity.ImagePreviewerModel;
import com.braneria.ui.common.photo_browser.PhotoBrowserActivity;

import java.util.ArrayList;
import java.util.List;

import imagecache.react.ReactBridgeUtils;

public class ImagePreviewerModule extends ReactContextBaseJavaModule {

    public ImagePreviewerModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "ImagePreviewer";
    }

    @ReactMethod
    public void show(ReadableMap readableMap, Promise promise) {
        // The promise rejects with E_IMAGE_PREVIEW on any exception. That includes a failed map
        // conversion, a null model or list, or the raw cast to ArrayList when the list is another
        // type. On success it resolves null once the launch call returns.
        try {
            ImagePreviewerModel model = ReactBridgeUtils.toObject(readableMap,ImagePreviewerModel.class);
            List<String> imageUrls=model.getImageUrls();
            int currentIndex = model.getCurrentIndex();
            PhotoBrowserActivity.startWithIndex(getCurrentActivity(),(ArrayList)imageUrls,currentIndex);
            promise.resolve(null);
        } catch (Exception e) {
            promise.reject("E_IMAGE_PREVIEW", e);
        }
    }
}
