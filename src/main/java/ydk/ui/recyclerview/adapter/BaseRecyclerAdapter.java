/*
 * Maps adapter positions onto three bands: an optional fetch-more row at position 0, the caller's
 * items, and an optional load-more row after them. Each extra row counts only while its listener
 * and LoadingView are both set and its gone flag is false, so counts, view types and bind indexes
 * shift with it. Binding an extra row whose LoadingView is in its default status marks it loading
 * and posts its listener. The caller then passes the results to a complete or end method, which
 * adds them, resets or ends the status and notifies.
 */
package ydk.ui.recyclerview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ydk.ui.list.item.ItemViewHolder;
import ydk.ui.widget.loadmore.LoadingView;

/**
 * A list adapter over the caller's own list, with an optional row above the items that fetches
 * older items when it comes into view (fetch more) and an optional row below them (load more).
 * Positions count that top row: the first item is at getFetchMoreViewCount().
 */
public abstract class BaseRecyclerAdapter<T, K extends ItemViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * Reserved view types for the extra rows; getDataItemViewType must never return either, or an
     * item would be built and bound as a loading row.
     */
    private static final int FETCH_MORE_VIEW = 0x10000111;
    private static final int LOAD_MORE_VIEW = 0x10000222;

    public interface OnFetchMoreListener {
        void onFetchMoreRequested();
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected final RecyclerView recyclerView;
    private final List<T> mData;
    private LoadingView fetchMoreView;
    private LoadingView loadMoreView;
    private OnFetchMoreListener onFetchMoreListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean fetchMoreGone;
    private boolean loadMoreGone;

    public BaseRecyclerAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        // The caller's list is kept and changed in place, not copied; a null list starts an empty
        // one.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract int getDataItemViewType(T item);

    protected abstract K onCreateDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDataViewHolder(K holder, T item, int position);

    public List<T> getData() {
        return mData;
    }

    public int getDataSize() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public LoadingView getFetchMoreView() {
        return fetchMoreView;
    }

    public void setFetchMoreView(LoadingView fetchMoreView) {
        this.fetchMoreView = fetchMoreView;
    }

    public LoadingView getLoadMoreView() {
        return loadMoreView;
    }

    public void setLoadMoreView(LoadingView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public OnFetchMoreListener getOnFetchMoreListener() {
        return onFetchMoreListener;
    }

    public void setOnFetchMoreListener(OnFetchMoreListener onFetchMoreListener) {
        this.onFetchMoreListener = onFetchMoreListener;
        // Setting or clearing a listener can add or remove an extra row, so every position may
        // move and a full refresh is needed. The view should be set first, since its setter does
        // not notify.
        notifyDataSetChanged();
    }

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
        notifyDataSetChanged();
    }

    public int getFetchMoreViewCount() {
        return onFetchMoreListener != null && fetchMoreView != null && !fetchMoreGone ? 1 : 0;
    }

    private int getLoadMoreViewCount() {
        return onLoadMoreListener != null && loadMoreView != null && !loadMoreGone ? 1 : 0;
    }

    /** The adapter position of the last item. */
    public int getBottomDataPosition() {
        // With the fetch row shown and 5 items this is 1 + 5 - 1 = 5; with no row and no items it
        // is -1.
        return getFetchMoreViewCount() + mData.size() - 1;
    }

    public void appendData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    /** Puts older items above the current ones; more can be fetched. */
    public void fetchMoreComplete(List<T> newData) {
        // Prepends in the order given: [a, b] before [c] yields [a, b, c]. The default status lets
        // the next bind of the top row request again.
        mData.addAll(0, newData);
        setStatus(fetchMoreView, LoadingView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    /** Puts the last older items above the current ones; nothing more is fetched (gone: the row goes). */
    public void fetchMoreEnd(List<T> newData, boolean gone) {
        mData.addAll(0, newData);
        setStatus(fetchMoreView, LoadingView.STATUS_END);
        // Only the end methods set the gone flags; once true, the row drops out of every count
        // until an end call passes false.
        fetchMoreGone = gone;
        notifyDataSetChanged();
    }

    /** Appends newer items; more can be loaded. */
    public void loadMoreComplete(List<T> newData) {
        mData.addAll(newData);
        setStatus(loadMoreView, LoadingView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    /** Appends the last newer items; nothing more is loaded (gone: the row goes). */
    public void loadMoreEnd(List<T> newData, boolean gone) {
        mData.addAll(newData);
        setStatus(loadMoreView, LoadingView.STATUS_END);
        loadMoreGone = gone;
        notifyDataSetChanged();
    }

    private static void setStatus(LoadingView view, int status) {
        if (view != null) {
            view.setStatus(status);
        }
    }

    @Override
    public int getItemCount() {
        return getFetchMoreViewCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int fetchCount = getFetchMoreViewCount();
        if (position < fetchCount) {
            return FETCH_MORE_VIEW;
        }
        // Example: fetch row, 3 items and load row give 5 positions; position 0 is the fetch row,
        // positions 1 to 3 the items at indexes 0 to 2, position 4 the load row.
        int index = position - fetchCount;
        if (index < mData.size()) {
            return getDataItemViewType(mData.get(index));
        }
        return LOAD_MORE_VIEW;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Extra rows get a plain ItemViewHolder around the LoadingView's row, with no delegate
        // attached.
        if (viewType == FETCH_MORE_VIEW) {
            return (K) new ItemViewHolder(fetchMoreView.createView(parent));
        }
        if (viewType == LOAD_MORE_VIEW) {
            return (K) new ItemViewHolder(loadMoreView.createView(parent));
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Dispatches on the holder's view type, fixed when it was created, rather than recomputing
        // it from the position.
        int viewType = holder.getItemViewType();
        if (viewType == FETCH_MORE_VIEW) {
            // The top row came into view: ask for older items once, while there are items to go before.
            if (fetchMoreView.getStatus() == LoadingView.STATUS_DEFAULT && !mData.isEmpty()) {
                fetchMoreView.setStatus(LoadingView.STATUS_LOADING);
                // Posted so the listener runs after this bind pass rather than inside
                // onBindViewHolder, where RecyclerView rejects change notifications; the loading
                // status set first keeps later binds from asking again until a complete or end
                // call.
                recyclerView.post(onFetchMoreListener::onFetchMoreRequested);
            }
            fetchMoreView.convert(holder.itemView);
        } else if (viewType == LOAD_MORE_VIEW) {
            if (loadMoreView.getStatus() == LoadingView.STATUS_DEFAULT && !mData.isEmpty()) {
                loadMoreView.setStatus(LoadingView.STATUS_LOADING);
                recyclerView.post(onLoadMoreListener::onLoadMoreRequested);
            }
            loadMoreView.convert(holder.itemView);
        } else {
            // Turns the position into a list index: with the fetch row shown, position 1 is index
            // 0, and the index, not the position, is what the subclass receives.
            int index = position - getFetchMoreViewCount();
            onBindDataViewHolder(holder, mData.get(index), index);
        }
    }
}
