/*
 * Draws the hot-keyword section of the merchant search home page as a wrapping row of labels. Each
 * bind builds a fresh flexbox layout manager and LabelAdapter over the entity's keyword list.
 * Tapping a label saves it as a recent search under merchant type 3 and then posts an event with
 * code 46 that carries the keyword, so the keyword is saved before the event is posted.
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
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.search.merchants.d.LabelAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * des: 搜索商家首页 --- 热门搜索关键字
 */
public class HotMerchantsProvider extends BaseItemProvider<SearchMerchantsMultipleEntity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, SearchMerchantsMultipleEntity item, int position) {
        RecyclerView rvHotMerchants = helper.getView(R.id.rv_hot_merchants);
        List<String> list = item.getMerchants();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        // Row direction with wrapping lets labels of different widths flow onto as many lines as
        // they need.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //主轴为水平方向，起点在左端
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //按正常方向换行
        layoutManager.setAlignItems(AlignItems.STRETCH);
        //各项拉伸对齐
        rvHotMerchants.setLayoutManager(layoutManager);
        LabelAdapter labelAdapter = new LabelAdapter(list);
        rvHotMerchants.setAdapter(labelAdapter);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String data = labelAdapter.getData().get(position);
                // Unlike a tap on a recent search, a tapped hot keyword is recorded in recent
                // searches, always under type 3 whatever merchant type the search page uses.
                UserPrefs.addRecentMerchant(data, 3);
                EventBus.getDefault().post(new EventMsgEntity(46, data));
            }
        });
    }

    @Override
    public int layout() {
        return R.layout.rv_search_merchants_hot;
    }

    @Override
    public int viewType() {
        // Must equal the value getViewType returns for hot-keyword entities, 2, or these rows are
        // not drawn by this provider.
        return 2;
    }
}
