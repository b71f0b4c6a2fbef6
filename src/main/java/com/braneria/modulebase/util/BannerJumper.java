package com.braneria.modulebase.util;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.service.BannerService;
import com.braneria.modulebase.service.PickViewService;

/**
 * Reaches the app's banner and picker services (BannerService, PickViewService) through ARouter,
 * so that the modules can open a banner or read the province list.
 */
public class BannerJumper {

    public static final class Holder {
        private static final BannerJumper INSTANCE = new BannerJumper();

        public static BannerJumper getInstance() {
            return INSTANCE;
        }
    }

    /**
     * braneria:// links go through the scheme handler, other links open in the web page.
     */
    public void jump(Context context, BannerEntity bannerEntity) {
        ARouter.getInstance().navigation(BannerService.class).openBanner(context, bannerEntity);
    }

    public LiveData<String> loadProvinces(Context context) {
        return ARouter.getInstance().navigation(PickViewService.class).loadPcaData(context);
    }
}
