/*
 * Exposes YdkImageView to JavaScript as a native component with React Native's image props plus a
 * defaultSrc prop that names a drawable resource used as the placeholder.
 */
package ydk.react.image;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.image.ReactImageManager;
import com.facebook.react.views.image.ReactImageView;

import javax.annotation.Nullable;

public class YdkImageViewManager extends ReactImageManager {

    private static final String REACT_CLASS = "YdkImageView";

    @ReactProp(name = "defaultSrc")
    @Override
    public void setDefaultSource(ReactImageView view, @Nullable String name) {
        view.setDefaultSource(name);
    }

    @Override
    public YdkImageView createViewInstance(ThemedReactContext context) {
        // Passes no global image load listener, and returns the subclass so that defaultSrc
        // reaches its override.
        return new YdkImageView(context, this.getDraweeControllerBuilder(), null, this.getCallerContext());
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
