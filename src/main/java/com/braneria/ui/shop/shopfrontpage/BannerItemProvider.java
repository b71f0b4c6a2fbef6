/*
 * Renders the banner row at the head of the merchant list. It feeds the BannerList's entities to
 * an XBanner carousel and keeps an index label and a total label in step with the visible page. It
 * also loads each page's image and sends taps on that image to BannerJumper with the tapped
 * entity.
 */
package com.braneria.ui.shop.shopfrontpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.braneria.R;
import com.braneria.model.entity.BannerList;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.util.BannerJumper;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.List;

public class BannerItemProvider extends BaseItemProvider<BannerList, BaseViewHolder> {

    @Override
    public int layout() {
        return R.layout.rv_home_item_banner;
    }

    @Override
    public int viewType() {
        // The adapter picks this provider for items whose view type is 1. Its getViewType passes
        // every item type other than 2 through unchanged.
        return 1;
    }

    @Override
    public void convert(BaseViewHolder helper, BannerList item, int position) {
        XBanner banner = helper.getView(R.id.banner);
        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvTotal = helper.getView(R.id.tv_total);

        final List<BannerEntity> bannerEntities = item.getmBannerEntity();
        // The total is written once per bind, from the list size; three banners show 3.
        tvTotal.setText(bannerEntities.size() + "");

        banner.setPageTransformer(Transformer.Default);
        banner.setBannerData(R.layout.home_banner_item, bannerEntities);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (tvIndex == null) return;
                // Pages are 0-based, so the label adds one: page 0 shows 1 and the last of three
                // pages, page 2, shows 3, matching the total.
                tvIndex.setText((position + 1) + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = view.findViewById(R.id.img);
                // The entity is read from the captured list by position rather than from model, so
                // this list and the data given to setBannerData must be the same list.
                BannerEntity bannerEntity = bannerEntities.get(position);
                ImageLoader.getInstance().loadDefaultImage(BannerItemProvider.this.mContext, bannerEntity.getImgUrl(), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerJumper.Holder.getInstance().jump(BannerItemProvider.this.mContext, bannerEntity);
                    }
                });
            }
        });

        // Autoplay starts on every bind, after the data, listener and image adapter are set.
        banner.startAutoPlay();
    }

}
