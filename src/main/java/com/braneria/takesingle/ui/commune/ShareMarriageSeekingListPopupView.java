package com.braneria.takesingle.ui.commune;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.entity.MarriageSeekingEntity;
import com.braneria.modulebase.react.module.QRCodeHelper;
import com.braneria.takesingle.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.netease.nim.uikit.common.ToastHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Centered popup whose layout comes from the caller. When the entity is non-null, onCreate() fills the
 * title, content, photo, background color and QR code from it. onShow() can render the scroll view into
 * a gallery image.
 */
public class ShareMarriageSeekingListPopupView extends CenterPopupView {
    private Context context;
    private String text;
    private CloseRoomListener closeRoomListener;
    public MarriageSeekingEntity entity;
    ScrollView scrollView;
    ImageView photoView, qrCodeView;
    public TextView titleView;
    /**
     * A no-arg Handler uses the looper of the thread that builds this view, so the Timer callback
     * in onShow() reaches dismiss() on that thread instead of the timer thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    private int layoutId;

    public void setCloseRoomListener(ShareMarriageSeekingListPopupView.CloseRoomListener closeRoomListener) {
        this.closeRoomListener = closeRoomListener;
    }

    public ShareMarriageSeekingListPopupView(@NonNull Context context, int layoutId, MarriageSeekingEntity entity) {
        super(context);
        this.layoutId = layoutId;
        this.context = context;
        this.entity = entity;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView title = this.findViewById(R.id.title);
        TextView cotent = this.findViewById(R.id.cotent);
        scrollView = this.findViewById(R.id.scrollview);
        qrCodeView = this.findViewById(R.id.pop_love_marriage_seeking_er_img);
        photoView = this.findViewById(R.id.img);
        if (entity != null) {
            if (title != null) {
                title.setText(entity.getSeekingDescription());
            }
            if (cotent != null) {
                cotent.setText(entity.getSeekingContent());
            }
            if(photoView != null){
                if(TextUtils.isEmpty(entity.getUserPhoto())){
                    photoView.setVisibility(View.GONE);
                } else {
                    // Only the first of the comma-separated photos is shown.
                    String url = entity.getUserPhoto().split(",")[0];
                    // The photo URL's w= and h= values, in any order. For example, "...?w=300&h=400"
                    // gives width "300" and height "400".
                    String width = Uri.parse(url).getQueryParameter("w");
                    String height = Uri.parse(url).getQueryParameter("h");
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) photoView.getLayoutParams();
                    // "H,300:400" makes ConstraintLayout derive the height from the width, so the
                    // image keeps the photo's aspect ratio. A URL without both keeps the layout's.
                    if (width != null && height != null) layoutParams.dimensionRatio = "H,"+width+":"+height;
                    photoView.setLayoutParams(layoutParams);
                    ImageLoader.getInstance().loadRounded(context, url, photoView, 30);
                    photoView.setVisibility(View.VISIBLE);

                }
            }
            if(scrollView != null){
                // Color.parseColor throws IllegalArgumentException on unrecognised input, so
                // getCurrentColor() must be a form like "#RRGGBB".
                scrollView.setBackgroundColor(Color.parseColor(entity.getCurrentColor()));
            }
            if (qrCodeView != null) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                            R.drawable.app_logo);
                    // The QR code carries kid and the color without '#', e.g. "#FF8800" becomes
                    // "FF8800", with the app logo drawn over it.
                    QRCodeHelper.showQRCodeWithLogo("https://share.example/template/shareCard?" +
                            "kid=" + entity.getKid() +
                            "&color=" + entity.getCurrentColor().replace("#",""), qrCodeView, bitmap);
            }
        }

    }

    @Override
    protected void onShow() {
        super.onShow();
            if(scrollView != null){
                // Saves the whole scroll content as a new gallery image, then waits 3000 ms before
                // posting to the handler.
                String savedUri = MediaStore.Images.Media.insertImage(context.getContentResolver(), createScrollBitmap(scrollView), "title" , "description");
                if (savedUri != null) {
                    ToastHelper.showToast(context,"海报保存成功，请稍后！");
                } else {
                    ToastHelper.showToast(context,"海报保存失败");
                }
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(0);
                    }
                }, 3000);
            }

    }


    /**
     * The height is the sum of the children's heights, so content scrolled out of view is captured
     * too. It must run after layout, because createBitmap throws IllegalArgumentException when the
     * width or height is 0.
     */
    public Bitmap createScrollBitmap(ScrollView scrollView) {
        int h = 0;
        Bitmap bitmap = null;
        // get the actual height of a view
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            h += scrollView.getChildAt(i).getHeight();
        }
        // create a bitmap
        bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.ARGB_8888);
        // draw the view on the bitmap
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 返回自定义弹窗的布局
     */
    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    public interface CloseRoomListener {
        void onCloseRoom(View view, boolean isDelete);
    }
}
