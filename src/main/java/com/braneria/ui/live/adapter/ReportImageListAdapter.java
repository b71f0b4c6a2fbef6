/*
 * Backs a grid of chosen image paths for a report, with one extra add cell at the end. The paths
 * sit in an internal list that the add, clear and remove methods change before notifying the grid.
 * Each image cell shows its picture and a delete button that removes that path. The add cell
 * passes the current list to the registered OnAddClickListener.
 */
package com.braneria.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.braneria.modulebase.activity.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ReportImageListAdapter extends BaseAdapter {

    private Context context;
    /**
     * 数据源
     */
    private List<String> images;
    private OnAddClickListener listener;

    public ReportImageListAdapter(Context context) {
        this.context = context;
        // The list starts empty and is never replaced, so getCount always yields at least the add
        // cell.
        this.images = new ArrayList<>();
    }

    public void addImage(String imagePath) {
        images.add(imagePath);
        notifyDataSetChanged();
    }

    public void addImages(List<String> imagePaths) {
        images.addAll(imagePaths);
        notifyDataSetChanged();
    }

    public void clearImages() {
        images.clear();
        notifyDataSetChanged();
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    /**
     * Returns the live list, so a caller's edits change what the grid shows after the next notify.
     */
    public List<String> getImages() {
        return images;
    }

    @Override
    public int getCount() {
        // One extra cell for the "add" button
        return images != null ? images.size() + 1 : 1;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A cell is inflated only when no recycled view is supplied. The holder is stored as
            // the view tag, so reused cells skip the id lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_image_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The index just past the last path is the add cell. With 2 paths, positions 0 and 1 show
        // images, and position 2 shows the add button with the photo and delete views hidden.
        if (position == images.size()) {
            holder.ivPhoto.setVisibility(View.GONE);
            holder.llAdd.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(holder.llAdd, View.VISIBLE);
            holder.ivDel.setVisibility(View.GONE);
        } else {
            holder.ivPhoto.setVisibility(View.VISIBLE);
            holder.llAdd.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(holder.llAdd, View.GONE);
            holder.ivDel.setVisibility(View.VISIBLE);
            String imageUrl = getItem(position);
            ImageLoader.getInstance().loadDefaultImage(context, imageUrl, holder.ivPhoto);
        }
        // Both listeners are set on every bind, even on hidden views, so a recycled cell always
        // carries handlers for its current position.
        holder.llAdd.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Passes the live path list so the listener can see which images are already chosen.
            listener.onAddClick(images);
        });
        holder.ivDel.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            // Removes the path at the position captured at this bind, then redraws so the add cell
            // moves up one place.
            images.remove(position);
            notifyDataSetChanged();
        });
        return convertView;
    }

    public void removeImage(int position) {
        images.remove(position);
        notifyDataSetChanged();
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddClickListener {

        void onAddClick(List<String> images);
    }

    /**
     * Holds the three views of a grid cell, which ButterKnife fills from the cell's view.
     */
    static class ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.ll_add)
        LinearLayout llAdd;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
