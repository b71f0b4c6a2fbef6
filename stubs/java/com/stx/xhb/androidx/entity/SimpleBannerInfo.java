// Stand-in for XBanner androidx 1.x (com.stx.xhb.androidx), written from the app's calls.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo implements BaseBannerInfo {
    @Override
    public String getXBannerTitle() {
        return null;
    }
}
