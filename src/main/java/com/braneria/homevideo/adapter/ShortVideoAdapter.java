package com.braneria.homevideo.adapter;

import android.view.View;
import android.widget.ImageView;

import com.braneria.homevideo.R;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.ShortVideoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.like.LikeButton;

import java.util.List;

/**
 * One page per short video: the video area (tiktok_View), the author's avatar, the like button and
 * count, and the share count. The like button carries its row position as its tag and goes to the
 * given click listener; avatar, record and share clicks go to the item child click listener.
 */
public class ShortVideoAdapter extends BaseQuickAdapter<ShortVideoEntity, BaseViewHolder> {
    private final View.OnClickListener likeClickListener;

    public ShortVideoAdapter(List<ShortVideoEntity> data, View.OnClickListener likeClickListener) {
        super(R.layout.item_short_video, data);
        this.likeClickListener = likeClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoEntity item) {
        helper.setText(R.id.ic_heart_tv, String.valueOf(item.getLikes()));
        helper.setText(R.id.ic_shark, String.valueOf(item.getShares()));
        LikeButton likeButton = helper.getView(R.id.ic_heart_img);
        likeButton.setLiked(item.getLikeFlag() == 1);
        likeButton.setTag(helper.getAdapterPosition());
        likeButton.setOnClickListener(likeClickListener);
        ImageLoader.getInstance().loadCircleImage(mContext, item.getUserImg(), (ImageView) helper.getView(R.id.ic_head));
        helper.addOnClickListener(R.id.ic_head, R.id.circleView, R.id.ic_shark);
    }
}
