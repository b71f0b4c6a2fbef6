/*
 * Extends React Native's image view so that a named drawable resource can serve as the loading
 * placeholder, drawn centred without scaling.
 */
package ydk.react.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.react.views.image.GlobalImageLoadListener;
import com.facebook.react.views.image.ReactImageView;
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;

import javax.annotation.Nullable;

class YdkImageView extends ReactImageView {
    @Nullable
    private Drawable defaultDrawable;

    public YdkImageView(Context context, AbstractDraweeControllerBuilder draweeControllerBuilder, @Nullable GlobalImageLoadListener globalImageLoadListener, @Nullable Object callerContext) {
        super(context, draweeControllerBuilder, globalImageLoadListener, callerContext);
    }

    /**
     * The placeholder is set after the base update, so it replaces whatever placeholder that
     * update configured; with no stored drawable the hierarchy keeps what the base class set.
     */
    @Override
    public void maybeUpdateView() {
        super.maybeUpdateView();
        GenericDraweeHierarchy hierarchy = this.getHierarchy();
        if (defaultDrawable != null) {
            hierarchy.setPlaceholderImage(defaultDrawable, ScalingUtils.ScaleType.CENTER);
        }
    }

    @Override
    public void setDefaultSource(@Nullable String name) {
        defaultDrawable = ResourceDrawableIdHelper.getInstance().getResourceDrawable(getContext(), name);
    }
}
