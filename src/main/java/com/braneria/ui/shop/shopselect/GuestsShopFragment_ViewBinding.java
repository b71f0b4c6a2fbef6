/*
 * ButterKnife binding for GuestsShopFragment. The constructor looks up the indicator, view pager
 * and banner in the given root view and assigns them to the fragment's fields, and unbind nulls
 * those same fields. A missing id makes the lookup throw, with the quoted field name in the
 * message.
 */
package com.braneria.ui.shop.shopselect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;
import com.stx.xhb.androidx.XBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GuestsShopFragment_ViewBinding implements Unbinder {
    private GuestsShopFragment target;

    @UiThread
    public GuestsShopFragment_ViewBinding(GuestsShopFragment target, View source) {
        this.target = target;

        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPagerGuests = Utils.findRequiredViewAsType(source, R.id.view_pager_guests, "field 'viewPagerGuests'", ViewPager.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'banner'", XBanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuestsShopFragment target = this.target;
        // target doubles as the bound flag, so a second unbind fails at once instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPagerGuests = null;
        target.banner = null;
    }
}
