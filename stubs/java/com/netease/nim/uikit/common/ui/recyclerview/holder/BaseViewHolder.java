// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of a kit adapter; item holds the kit's per-row holder (a RecentViewHolder or MsgViewHolderBase). */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    public final Object item;

    public BaseViewHolder(View view, Object item) {
        super(view);
        this.item = item;
    }
}
