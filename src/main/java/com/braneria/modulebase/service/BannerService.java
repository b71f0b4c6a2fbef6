package com.braneria.modulebase.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.braneria.modulebase.entity.BannerEntity;

/**
 * Opens a banner's link; the app registers its implementation with ARouter at
 * /service/BannerService.
 */
public interface BannerService extends IProvider {

    void openBanner(Context context, BannerEntity bannerEntity);
}
