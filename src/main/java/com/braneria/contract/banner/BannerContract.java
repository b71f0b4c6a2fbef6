package com.braneria.contract.banner;

import com.braneria.model.entity.guests.ChannelEntity;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.BannerEntity;

import java.util.List;

/**
 * Banners and channels arrive through separate callbacks. The presenter declares only loadChannels.
 */
public interface BannerContract {
    interface View2 extends MvpView {
        void showBanners(List<BannerEntity> banners);

        void showChannels(List<ChannelEntity> channels);
    }

    /**
     * The base is written fully qualified because the nested name Presenter hides it.
     */
    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadChannels();
    }
}
