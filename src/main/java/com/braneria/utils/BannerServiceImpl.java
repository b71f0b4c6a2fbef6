package com.braneria.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.service.BannerService;
import com.braneria.modulebase.util.RouterNavigator;

/**
 * Registered with ARouter under this path and looked up through BannerService.
 */
@Route(path = "/service/BannerService")
public class BannerServiceImpl implements BannerService {
    @Override
    public void init( Context context) {

    }

    @Override
    public void openBanner(Context context, BannerEntity bannerEntity) {
        String url = bannerEntity.getLinkUrl();
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("braneria://")) {
                UrlSchemeHandler.handleSchemeUrl(context, url);
            } else {
                RouterNavigator.openWebUrlWithTitle(context, bannerEntity.getLinkUrl(), bannerEntity.getTitle());
            }
        }
    }
}
