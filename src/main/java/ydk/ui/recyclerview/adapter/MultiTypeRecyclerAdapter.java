package ydk.ui.recyclerview.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ydk.ui.list.item.ItemViewDelegate;
import ydk.ui.list.item.ItemViewHolder;

/**
 * An adapter whose items come in several view types; each type has a row layout and a delegate
 * class (built with this adapter) that binds an item into the row.
 */
public abstract class MultiTypeRecyclerAdapter<T, K extends ItemViewHolder> extends BaseRecyclerAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends ItemViewDelegate>> delegates = new SparseArray<>();

    public MultiTypeRecyclerAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    protected void addItemType(int viewType, int layoutResId, Class<? extends ItemViewDelegate> delegateClass) {
        layouts.put(viewType, layoutResId);
        delegates.put(viewType, delegateClass);
    }

    protected abstract int getViewType(T item);

    /** The key that tells one item from another (e.g. a message's uuid). */
    protected abstract String getItemKey(T item);

    @Override
    protected int getDataItemViewType(T item) {
        return getViewType(item);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected K onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layouts.get(viewType), parent, false);
        K holder = (K) new ItemViewHolder(view);
        try {
            ItemViewDelegate.attach(holder, (ItemViewDelegate) delegates.get(viewType).getConstructors()[0].newInstance(this));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + delegates.get(viewType), e);
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onBindDataViewHolder(K holder, T item, int position) {
        ItemViewDelegate.of(holder).convert(holder, item, position,
                recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
    }
}
