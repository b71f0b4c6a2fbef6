/*
 * Exposes an ImageView to React Native under the name QRViewModule. Each time its value prop is
 * set, the view shows that text as a 600 px black-on-white QR code built through QRCodeHelper's
 * builder.
 */
package com.braneria.modulebase.react.module;

import android.graphics.Color;
import android.widget.ImageView;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import javax.annotation.Nonnull;

/**
 * @function: 二维码
 */
public class QRCodeViewManager  extends SimpleViewManager<ImageView> {
    private final String NAME = "QRViewModule";

    @ReactProp(name = "value")
    public void setValue(ImageView imageView, String content){
        // Null or empty content sets a null bitmap on the view.
        QRCodeHelper.builder(content).setBackgroundColor(Color.WHITE).setForegroundColor(Color.BLACK).setSize(600).into(imageView);
    }

    @Override
    @Nonnull
    public String getName() {
        return NAME;
    }

    @Override
    @Nonnull
    protected ImageView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        return new ImageView(reactContext);
    }
}
