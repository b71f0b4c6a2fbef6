/*
 * Draws the recent-search section of the merchant search home page as wrapping labels built from
 * the entity's keyword list. Like the hot section, it builds a new flexbox layout manager and
 * LabelAdapter on each bind. A tap posts the event with code 46 and the tapped keyword, the same
 * code the hot section sends, so a receiver cannot tell the two sections apart by code.
 */
package com.braneria.ui.search.merchants.e;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.braneria.R;
import com.braneria.model.entity.SearchMerchantsMultipleEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.ui.search.merchants.d.LabelAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * des: 搜索商家首页 --- 最近搜索
 */
public class RecentMerchantsProvider extends BaseItemProvider<SearchMerchantsMultipleEntity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, SearchMerchantsMultipleEntity item, int position) {
        RecyclerView rvRecent = helper.getView(R.id.rv_recent_merchants);
        
        // 刷新最近搜索
        List<String> recentList = item.getMerchants();
        FlexboxLayoutManager recentLayoutManager = new FlexboxLayoutManager(mContext);
        // Row direction with wrapping lets labels of different widths flow onto as many lines as
        // they need.
        recentLayoutManager.setFlexDirection(FlexDirection.ROW);
        //主轴为水平方向，起点在左端
        recentLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //按正常方向换行
        recentLayoutManager.setAlignItems(AlignItems.STRETCH);
        //各项拉伸对齐
        rvRecent.setLayoutManager(recentLayoutManager);
        LabelAdapter recentLabelAdapter = new LabelAdapter(recentList);
        rvRecent.setAdapter(recentLabelAdapter);
        
        recentLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike the hot section, this makes no call to UserPrefs; the tap only posts the
                // keyword.
                String keyWord = recentLabelAdapter.getData().get(position);
                EventBus.getDefault().post(new EventMsgEntity<>(46, keyWord));
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.rv_search_merchants_recent;
    }

    @Override
    public int viewType() {
        // Matches getViewType's value 1 for recent-search entities.
        return 1;
    }
}
