// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served by any registry), written from the app's calls.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds one view type of a MultipleItemRvAdapter: its layout, its view type, how a row is filled
 * and what a tap on the row does. mContext and mData are set by the adapter before each bind.
 */
public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    /** Called on a tap on the row when the adapter has no OnItemClickListener. */
    public void onClick(V helper, T data, int position) {
    }
}
