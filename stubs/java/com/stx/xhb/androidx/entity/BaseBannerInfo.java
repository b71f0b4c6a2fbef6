// Stand-in for XBanner androidx 1.x (com.stx.xhb.androidx), written from the app's calls.
package com.stx.xhb.androidx.entity;

/** One banner's data: what to show and its title. */
public interface BaseBannerInfo {
    Object getXBannerUrl();

    String getXBannerTitle();
}
