package com.braneria.modulebase.widgets.share;

import android.graphics.Color;
import android.widget.TextView;

import com.braneria.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The entries of a share sheet, icon above label; on the dark theme the labels are white.
 */
public class ShareAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {

    private final boolean darkTheme;

    public ShareAdapter(List<ShareItem> data, boolean darkTheme) {
        super(R.layout.item_share, data);
        this.darkTheme = darkTheme;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item) {
        helper.setImageResource(R.id.iv_share_icon, item.getIcon());
        helper.setText(R.id.tv_share_label, item.getLabel());
        ((TextView) helper.getView(R.id.tv_share_label)).setTextColor(darkTheme ? Color.WHITE : Color.BLACK);
    }
}
