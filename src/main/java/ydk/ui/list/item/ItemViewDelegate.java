package ydk.ui.list.item;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the items of one view type into a row. The adapter makes one delegate per row, through a
 * constructor taking the adapter, and calls convert each time the row shows an item.
 */
public abstract class ItemViewDelegate<A extends RecyclerView.Adapter, V extends ItemViewHolder, T> {
    private final A adapter;

    public ItemViewDelegate(A adapter) {
        this.adapter = adapter;
    }

    public A getAdapter() {
        return adapter;
    }

    public abstract void convert(V holder, T data, int position, boolean isScrolling);

    /** Keeps the delegate with its row, so the adapter finds it again when the row is rebound. */
    public static void attach(ItemViewHolder holder, ItemViewDelegate delegate) {
        holder.delegate = delegate;
    }

    public static ItemViewDelegate of(ItemViewHolder holder) {
        return holder.delegate;
    }
}
