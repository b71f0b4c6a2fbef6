/*
 * Binds each pushed-ad entry into one ad_official_item2 row, showing its title, content, date
 * string and an unread dot. The list given to the constructor becomes the adapter's data, and
 * convert runs once per bound row.
 */
package com.braneria.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.modulebase.entity.ADsPushEntity;

import java.util.List;

public class AdPushAdapter extends BaseQuickAdapter<ADsPushEntity, BaseViewHolder> {
    public AdPushAdapter(@Nullable List<ADsPushEntity> datas) {
        super(R.layout.ad_official_item2, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ADsPushEntity item) {
        // The title id comes from com.faceunity.R, and the other ids come from this package's R.
        helper.setText(com.faceunity.R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvBrif, item.getContent());
        helper.setText(R.id.tvDateTime, item.getDateStr());
        // 未读状态为空时也显示红点
        helper.getView(R.id.unreadDot)
                .setVisibility(item.getUnread() == null || item.getUnread() ? View.VISIBLE : View.GONE);
    }
}
