// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served by any registry), written from the app's calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.util.ProviderDelegate;

import java.util.List;

/**
 * A multi-type list whose rows are bound by item providers, one per view type. Subclasses register
 * the providers in registerItemProvider, map each item to a view type in getViewType, and call
 * finishInitialize from their constructor.
 */
public abstract class MultipleItemRvAdapter<T, V extends BaseViewHolder> extends BaseQuickAdapter<T, V> {
    protected ProviderDelegate mProviderDelegate;
    private SparseArray<BaseItemProvider> mItemProviders;

    public MultipleItemRvAdapter(@Nullable List<T> data) {
        super(data);
    }

    /** Registers the providers and takes each one's layout for its view type. */
    public void finishInitialize() {
        mProviderDelegate = new ProviderDelegate();
        registerItemProvider();
        mItemProviders = mProviderDelegate.getItemProviders();
        for (int i = 0; i < mItemProviders.size(); i++) {
            mLayouts.put(mItemProviders.keyAt(i), mItemProviders.valueAt(i).layout());
        }
    }

    protected abstract int getViewType(T t);

    public abstract void registerItemProvider();

    @Override
    int getDefItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(V helper, T item) {
        BaseItemProvider<T, V> provider = mItemProviders.get(helper.getItemViewType());
        provider.mContext = mContext;
        provider.mData = mData;
        provider.convert(helper, item, helper.getLayoutPosition() - getHeaderLayoutCount());
    }

    /** Without an OnItemClickListener, a tap on a row goes to its provider's onClick. */
    @SuppressWarnings("unchecked")
    @Override
    void onItemViewClick(V holder, View view, int position) {
        BaseItemProvider<T, V> provider = mItemProviders.get(holder.getItemViewType());
        if (hasOnItemClickListener() || provider == null) {
            super.onItemViewClick(holder, view, position);
        } else {
            provider.onClick(holder, getItem(position), position);
        }
    }
}
