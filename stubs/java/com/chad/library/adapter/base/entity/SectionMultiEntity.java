// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, not served by any registry), written from the app's calls.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/** A row of a sectioned multi-type list: either a header with its text, or an item wrapping t. */
public abstract class SectionMultiEntity<T> implements Serializable, MultiItemEntity {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionMultiEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionMultiEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
