/*
 * Multi-type list adapter for the merchant screen. It registers the banner, record and enterprise
 * row providers. It picks a row's provider from the item type, remapping type 2 to 3 on TYPE_5
 * screens.
 */
package com.braneria.ui.shop.shopfrontpage;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class EmotionalInstitutionAdapter extends MultipleItemRvAdapter<MultiItemEntity, BaseViewHolder> {

    public int merchantType;

    public EmotionalInstitutionAdapter(@Nullable List<MultiItemEntity> data, int merchantType) {
        super(data);
        // getViewType reads merchantType, so it must be set before rows are bound.
        finishInitialize();
        this.merchantType = merchantType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new BannerItemProvider());
        mProviderDelegate.registerProvider(new RecordsItemProvider());
        mProviderDelegate.registerProvider(new EnterpriseAdapter());
    }

    @Override
    protected int getViewType(MultiItemEntity bean) {
        // On TYPE_5 screens a record item of type 2 is drawn by the provider for type 3, not
        // RecordsItemProvider; every other type passes through.
        if (bean.getItemType() == 2 && merchantType == EmotionalInstitutionPresenter.TYPE_5) {
            return 3;
        }
        return bean.getItemType();
    }
}
