/*
 * Backs the merchant search home list, where each entity is drawn by the item provider whose view
 * type matches the entity's type. Recent searches use view type 1 and hot keywords use view type
 * 2. getViewType passes types 1 to 3 through and maps any other type to 0.
 */
package com.braneria.ui.search.merchants.d;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.braneria.model.entity.SearchMerchantsMultipleEntity;
import com.braneria.ui.search.merchants.e.HotMerchantsProvider;
import com.braneria.ui.search.merchants.e.RecentMerchantsProvider;

import java.util.List;

/**
 * des: 搜索商家首页列表 adapter
 */
public class SearchMerchantsMultipleAdapter extends MultipleItemRvAdapter<SearchMerchantsMultipleEntity, BaseViewHolder> {

    public SearchMerchantsMultipleAdapter(@Nullable List<SearchMerchantsMultipleEntity> data) {
        super(data);
        // Runs the library's provider setup, which calls registerItemProvider; the list has no
        // providers until this returns.
        finishInitialize();
    }

    /**
     * Registers the hot-keyword and recent-search providers; their viewType() values, 2 and 1, match the
     * view types getViewType returns.
     */
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HotMerchantsProvider());
        mProviderDelegate.registerProvider(new RecentMerchantsProvider());
    }

    @Override
    protected int getViewType(SearchMerchantsMultipleEntity searchMerchantsMultipleEntity) {
        if (searchMerchantsMultipleEntity.getType() == 1){
            return 1;
        } else if (searchMerchantsMultipleEntity.getType() == 2){
            return 2;
        }else if (searchMerchantsMultipleEntity.getType() == 3){
            return 3;
        }
        return 0;
    }
}
