/*
 * Connects PlayerPageNewActivity's view fields to views looked up by id under the given root, and
 * sends clicks on that root to the activity's onClick through a debouncing listener. unbind clears
 * every field and the root's listener. It may run only once, because a second call finds target
 * null and throws.
 */
package com.braneria.ui.player.playerpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.braneria.R;
import com.braneria.widgets.gift.RewardLayout;

import org.pp.va.videoview.CustomGSYVideoPlayer;

public class PlayerPageNewActivity_ViewBinding implements Unbinder {
    private PlayerPageNewActivity target;

    private View viewSource;

    @UiThread
    public PlayerPageNewActivity_ViewBinding(final PlayerPageNewActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayerPageNewActivity_ViewBinding(final PlayerPageNewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // names the field in the message.
        target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", CustomGSYVideoPlayer.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        target.good = Utils.findRequiredViewAsType(source, R.id.good, "field 'good'", TextView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", TextView.class);
        target.gift = Utils.findRequiredViewAsType(source, R.id.gift, "field 'gift'", TextView.class);
        target.rlGiftContent = Utils.findRequiredViewAsType(source, R.id.rl_gift_content, "field 'rlGiftContent'", RewardLayout.class);
        target.sdwFullScreenGift = Utils.findRequiredViewAsType(source, R.id.sdw_full_screen_gift, "field 'sdwFullScreenGift'", SimpleDraweeView.class);
        // @OnClick 未指定 id，点击监听绑定在根视图上
        viewSource = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayerPageNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video_player = null;
        target.ivBack = null;
        target.num = null;
        target.layoutTop = null;
        target.good = null;
        target.like = null;
        target.gift = null;
        target.rlGiftContent = null;
        target.sdwFullScreenGift = null;

        // Removing the root's listener stops later clicks from reaching an unbound activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
