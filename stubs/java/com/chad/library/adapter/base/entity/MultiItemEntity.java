// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served by any registry), written from the app's calls.
package com.chad.library.adapter.base.entity;

/** An item of a multi-type list: its type picks the layout the adapter inflates for it. */
public interface MultiItemEntity {
    int getItemType();
}
