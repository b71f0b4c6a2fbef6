// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

/** An adapter whose rows are of several types and that grows at the top as older items are fetched. */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /** Puts older items, oldest first, above the current ones. */
    public void fetchMoreComplete(java.util.List<T> older) {
        data.addAll(0, older);
        notifyItemRangeInserted(0, older.size());
    }

    public void add(T item) {
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }
}
