package ydk.ui.list.item;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a ydk list: its view, and the delegate that binds items into it (one delegate per row).
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    ItemViewDelegate delegate;

    public ItemViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
