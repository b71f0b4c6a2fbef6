/*
 * Shows report reason tags as toggle cells in a grid. The whole tag list is supplied through
 * setTags. Each cell reads the entity's select flag to choose its text colour, background and
 * check icon, and a tap flips that flag on the entity itself before redrawing. Selection therefore
 * lives in the entities, and callers read it back through getTags.
 */
package com.braneria.ui.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.model.entity.ByDataClassEntity;

import java.util.List;

public class ReportTagAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stays null until setTags is called, and getCount treats null as zero cells.
     */
    private List<ByDataClassEntity> tags;

    public ReportTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ByDataClassEntity getItem(int position) {
        return tags.get(position);
    }

    public List<ByDataClassEntity> getTags() {
        return tags;
    }

    public void setTags(List<ByDataClassEntity> tags) {
        // Keeps the caller's list itself, so flags toggled by taps are visible in that list.
        this.tags = tags;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tags == null ? 0 : tags.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // A cell is inflated only when no recycled view is given, and its holder is kept as
            // the view tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_report_tag, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ByDataClassEntity tag = getItem(position);
        // Selected tags get grey text, the checked background and a visible icon. Other tags get
        // the other colour, the unchecked background and no icon.
        if (tag.isSelect()) {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.grey));
            holder.rlContent.setBackgroundResource(R.drawable.btn_report_tag_checked_bg);
            holder.ivTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvName.setTextColor(context.getResources().getColor(R.color.color_black_ff999999));
            holder.rlContent.setBackgroundResource(R.drawable.btn_report_tag_unchecked_bg);
            holder.ivTag.setVisibility(View.GONE);
        }
        holder.tvName.setText(tag.getDataValue());
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Nothing clears the other tags, so several can be selected at once. The redraw
                // rebinds this cell with its new look.
                tag.setSelect(!tag.isSelect());
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
