/*
 * Binds each marriage-seeking post to a list row: title, collapsible content, an optional photo
 * sized from width and height values in its URL, and colours and drawables picked by the post's
 * gender and row position. convert runs once per row, calls ImageViewHolder.setImageWithRatio for
 * the photo and registers the child clicks the hosting fragment handles.
 */
package com.braneria.ui.marriageseeking.marriageseekinglist;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.MarriageSeekingEntity;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.modulebase.widgets.CollapsibleTextView;
import com.braneria.utils.UserSessionUtils;

import java.util.List;

public class MarriageSeekingListAdapter extends BaseQuickAdapter<MarriageSeekingEntity, MarriageSeekingListAdapter.ImageViewHolder> {

    /**
     * Row position modulo 4 picks the entry in each palette, so colours repeat every four rows.
     * The woman* arrays serve any gender other than 1.
     */
    String[] womanBgColors={"#FC5074"  ,"#FF7865" ,"#FF972F","#B467F5"};  //粉色
    String[] womanTextColors={"#FF5276","#FF6565" ,"#FF972F","#B467F5"};
    String[] manBgColors= {"#5781F8" ,"#00A3FF", "#06D1D8","#7F67F8"};  //蓝色
    String[] manTextColors={"#5781F8","#3CA8F6", "#06D1D8","#7F67F8"};

    public MarriageSeekingListAdapter(@Nullable List<MarriageSeekingEntity> data) {
        super(R.layout.love_marriage_seeking_item, data);
    }

    @Override
    protected void convert(@NonNull MarriageSeekingListAdapter.ImageViewHolder helper, MarriageSeekingEntity item) {

        ((CollapsibleTextView) helper.getView( R.id.content)).setFoldView(helper.getView( R.id.cl_open));
        ((CollapsibleTextView) helper.getView( R.id.content)).setOnFlodListener(new CollapsibleTextView.OnFlodListener() {
            @Override
            public void folded(boolean fold) {
               ((ImageView) helper.getView(
                        R.id.img_open)).setSelected(!fold);
                ((TextView)helper.getView(R.id.tv_open)).setText(fold?"展开":"收起");
            }

        });


        helper.setText(R.id.title, item.getSeekingDescription()).setText(R.id.content, item.getSeekingContent());
        // The photo is shown only for a non-empty URL containing "&h", because setImageWithRatio
        // reads the height from the h= parameter. Otherwise GONE removes the view from the layout.
        if (!item.getUserPhoto().isEmpty() && item.getUserPhoto().indexOf("&h")!=-1){
            helper.getView(R.id.img).setVisibility(View.VISIBLE);
            LogUtil.printObject("========>"+"getSeekingDescription"+item.getSeekingDescription()+"getUserPhoto"+item.getUserPhoto());
            helper.setImageWithRatio(R.id.img,item.getUserPhoto());
        }else {
            helper.getView(R.id.img).setVisibility(View.GONE);
        }

                // Example: a post with gender 1 at position 5 takes manBgColors[1] and
                // manTextColors[1]. Any other gender at that position takes the woman* entries at
                // index 1.
                helper.getView(R.id.bg).setBackgroundColor(Color.parseColor(item.getGender() == 1?manBgColors[helper.getPosition()%4]:womanBgColors[helper.getPosition()%4])) ;
        ((TextView)helper.getView(R.id.btn)).setTextColor(Color.parseColor(item.getGender() == 1?manTextColors[helper.getPosition()%4]:womanTextColors[helper.getPosition()%4]));
        ImageLoader.getInstance().loadRes(mContext,item.getGender()==1?R.drawable.bg_love_marriage_seeking_item_man:R.drawable.bg_love_marriage_seeking_item_woman,(ImageView)helper.getView(R.id.bg_ad));
        ImageLoader.getInstance().loadRes(mContext,item.getGender()==1?R.drawable.love_marriage_seeking_item_line_man:R.drawable.love_marriage_seeking_item_line_woman,(ImageView)helper.getView(R.id.bottom_img));
        // The invite button is hidden when the post's gender equals the signed-in user's gender.
        // Its text is still set for that case.
        helper.getView(R.id.btn). setVisibility(item.getGender() == UserSessionUtils.getUserGender()?View.GONE:View.VISIBLE);
        helper.setText(R.id.btn, item.getGender() == UserSessionUtils.getUserGender()?"查看资料":item.getGender() == 1 ? "邀他相亲" : "邀她相亲");
       // Stores the row's background colour on the entity, so later readers of this entity see the
       // colour the row was drawn with.
       item.setCurrentColor(item.getGender()==1?manBgColors[helper.getPosition()%4] : womanBgColors[helper.getPosition()%4]);
        // The bottom line image is hidden on the last row only.
        helper.getView(R.id.bottom_img).setVisibility(helper.getPosition() == getData().size() - 1?View.GONE:View.VISIBLE);
        // These are the ids the fragment's child-click listener switches on.
        helper.addOnClickListener(R.id.more, R.id.btn, R.id.img);
    }

    /**
     * Row holder that adds setImageWithRatio to the quick adapter's view lookups.
     */
    protected static class ImageViewHolder extends BaseViewHolder {

        public ImageViewHolder(View view) {
            super(view);
        }

        /**
         * 控件 类型为ImageView 设置高度
         * viewId
         */
        @Deprecated
        public ImageViewHolder setImageWithRatio(@IdRes int viewId, String url) {
            ImageView view = getView(viewId);
            // Example: for a URL ending "?w=300&h=400", width is the text after "w=" up to the
            // first "&" ("300"), and height is everything after "h=" ("400"). That gives the ratio
            // "H,300:400". Integer.parseInt throws NumberFormatException on non-digit text.
            if (!url.isEmpty() && url.indexOf("&")>url.indexOf("w=")+2){
                String width=url.substring(url.indexOf("w=")+2,url.indexOf("&"));
                String height=url.substring(url.indexOf("h=")+2);
                LogUtil.printObject("=========>"+"width"+width+"=========>"+"height"+height+"==========>url"+url);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
                layoutParams.dimensionRatio = "H,"+width+":"+height;
                layoutParams.height=layoutParams.width/Integer.parseInt(height)*Integer.parseInt(width);
                view.setLayoutParams(layoutParams);
                LogUtil.printObject("p=========>"+"width"+view.getWidth()+"p=========>"+"height"+view.getHeight());
                // Loads the URL into the view with its top corners rounded by 30.
                ImageLoader.getInstance().loadTopRounded(view.getContext(), url, view, 30);
            }

            return this;
        }
    }
}
