/*
 * Pairs the shop front page view and presenter. The presenter loads channels, paged records by
 * page number and type, and merchant-apply data. The view receives banners, a records page, the
 * apply entity and the channel list.
 */
package com.braneria.ui.shop.shopfrontpage;

import com.braneria.model.entity.MerchantApplyEntity;
import com.braneria.model.entity.guests.ChannelEntity;
import com.braneria.model.entity.shop.RecordsBean;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.BannerEntity;

import java.util.List;

public interface ShopFrontPageContract {
    public interface View2 extends MvpView {
        void showBanners(List<BannerEntity> entities);

        void showRecord(RecordsBean recordsBean);

        void showMerchantApply(MerchantApplyEntity entity);

        void showChannels(List<ChannelEntity> channels);
    }

    public interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {
        void loadChannels();

        /**
         * `page` and `type` are passed as given; the paging base is not defined here.
         */
        void loadPage(int page, int type);

        void loadMerchantApply();
    }
}
