/*
 * Seat view for a guest in a live room: it inflates a layout holding an avatar image, a text label
 * and a small corner icon, and binds them with ButterKnife. Setters each put the seat into one
 * visual state. Highlight setters load the helping user's avatar as a circle and use the light
 * label background. Normal setters reset to the default photo and the plain background. Every
 * setter sets the avatar, the label background and the icon visibility together, so the visible
 * result depends only on the last setter called.
 */
package com.braneria.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneria.R;
import com.braneria.model.entity.live.HelpUserEntity;
import com.braneria.modulebase.activity.ImageLoader;

import org.jetbrains.annotations.NotNull;

/**
 * 直播间嘉宾座位视图
 *
 */
public class LiveGuestView extends FrameLayout {
    /**
     * Bound by ButterKnife after inflation; the fields stay package-visible so the binding class
     * can assign them and clear them.
     */
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.iv_buy)
    ImageView ivBuy;

    public LiveGuestView(Context context) {
        this(context, null);
    }

    public LiveGuestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveGuestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this as root, the layout's children are attached to this view, so binding against
        // root finds image, text and iv_buy.
        View root = inflate(context, R.layout.layout_live_guest_view, this);
        ButterKnife.bind(this, root);
    }

    /**
     * 底层高亮帮上座位
     *
     * @param userInfoEntity 帮上座位的用户信息实体
     */
    public void setBottomHelpUserHighlight(@NotNull HelpUserEntity userInfoEntity) {
        ImageLoader.getInstance().loadCircleImage(getContext(), userInfoEntity.getUserImg(), image);
        text.setBackgroundResource(R.drawable.shape_bg_live_guest_text_light);
        ivBuy.setVisibility(View.GONE);
    }

    /**
     * 底层默认帮上座位
     *
     * @param isShowAdd 是否显示添加按钮
     */
    public void setBottomHelpUserNormal(boolean isShowAdd) {
        image.setImageResource(R.drawable.ic_guest_def_photo);
        text.setBackgroundResource(R.drawable.shape_bg_live_guest_text);
        if (isShowAdd) {
            ivBuy.setVisibility(VISIBLE);
            // The icon resource is set only when shown; the hidden branch leaves whichever icon
            // was last set.
            ivBuy.setImageResource(R.drawable.ic_add_help);
        } else {
            ivBuy.setVisibility(GONE);
        }
    }

    public void setNoBuyHelpUser() {
        image.setImageResource(R.drawable.ic_guest_def_photo);
        text.setBackgroundResource(R.drawable.shape_bg_live_guest_text);
        ivBuy.setImageResource(R.drawable.ic_buy_seat);
        ivBuy.setVisibility(VISIBLE);
    }

    /**
     * 外层帮上座位高亮
     *
     * @param userInfoEntity 帮上座位的用户信息实体
     */
    public void setTopHelpUserHighlight(@NotNull HelpUserEntity userInfoEntity) {
        ImageLoader.getInstance().loadCircleImage(getContext(), userInfoEntity.getUserImg(), image);
        text.setBackgroundResource(R.drawable.shape_bg_live_guest_text_light);
        ivBuy.setVisibility(View.GONE);
    }

    /**
     * 外层帮上座位默认状态
     */
    public void setTopHelpUserNormal() {
        image.setImageResource(R.drawable.ic_guest_def_photo);
        text.setBackgroundResource(R.drawable.shape_bg_live_guest_text);
        ivBuy.setVisibility(View.GONE);
    }
}
