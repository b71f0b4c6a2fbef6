/*
 * Binds a mixed list of video rows and ad rows, picking the layout registered in the constructor
 * for each item type. Video rows fill a title, a month and a preview widget, and show an author
 * label only when pageSource is 2; taps on the preview go to the adapter's child click listener.
 * Ad rows load a cover image and open the banner through BannerJumper when tapped.
 */
package com.braneria.ui.emotional_institution.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.model.entity.home.HotVideoEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.util.BannerJumper;
import com.braneria.modulebase.widgets.LLPreVideoView;

import java.util.List;

public class VideoListAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * These values must match what each item's getItemType returns, or the item has no registered
     * layout.
     */
    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_AD = 1;
    /**
     * Only the value 2 changes binding: it turns on the author line.
     */
    private int pageSource;

    public VideoListAdapter(@Nullable List<MultiItemEntity> data, int pageSource) {
        super(data);
        this.pageSource = pageSource;
        addItemType(TYPE_VIDEO, R.layout.rv_emotional_institution_vido_list_item_video);
        addItemType(TYPE_AD, R.layout.rv_emotional_institution_ad_item_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The branch follows the holder's view type, and the instanceof checks skip binding when
        // the item's class does not fit that type.
        final int itemType = helper.getItemViewType();
        switch (itemType) {
            case TYPE_VIDEO:
                if (item instanceof HotVideoEntity) {
                    HotVideoEntity hotVideoEntity = (HotVideoEntity) item;
                    TextView tv_desc = helper.getView(R.id.tv_desc);
                    TextView tv_time = helper.getView(R.id.tv_time);
                    LLPreVideoView video = helper.getView(R.id.pre_video);
                    tv_desc.setText(hotVideoEntity.getTitle());
                    tv_time.setText(hotVideoEntity.getCreateMonth());
                    video.setVideoInfo(hotVideoEntity.getCoverUrl(),
                            hotVideoEntity.getTitle(),
                            hotVideoEntity.getCreateMonth(),
                            hotVideoEntity.getViewQuantity(),
                            hotVideoEntity.getLikeNum(),
                            hotVideoEntity.getVideoTime());
                    // Registers the preview as a child click target; the click is delivered to the
                    // item child click listener, not handled here.
                    helper.addOnClickListener(R.id.pre_video);
                    // The video's source is only shown for page source 2
                    if (!TextUtils.isEmpty(hotVideoEntity.getHost())) {
                        if (pageSource == 2) {
                            helper.setText(R.id.tv_author, "本视频来自：" + hotVideoEntity.getHost());
                        }
                    } else if (pageSource == 2) {
                        helper.setText(R.id.tv_author, "");
                    }
                }
                break;
            case TYPE_AD:
                if (item instanceof BannerEntity) {
                    final BannerEntity bannerEntity = (BannerEntity) item;
                    ImageLoader.getInstance().loadDefaultImage(mContext, bannerEntity.getCoverUrl(), (ImageView) helper.getView(R.id.ad_img));
                    // A new listener is set on every bind, capturing this row's entity, so a
                    // recycled row opens the banner it now shows.
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            BannerJumper.Holder.getInstance().jump(mContext, bannerEntity);
                        }
                    });
                }
                break;
        }
    }
}
