/*
 * Connects MatchDetailActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view, casts it to the field's type and assigns it. Back, more and chat each get a
 * debounced listener that calls target.onClick. unbind reverses this by nulling every field and
 * removing those three listeners, and it may be called only once.
 */
package com.braneria.ui.matchmaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.valdaren.braneria.R;

public class MatchDetailActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as already cleared.
     */
    private MatchDetailActivity target;

    /**
     * Clickable views are kept so unbind can detach their listeners; chatView has no matching
     * field on the activity.
     */
    private View ivBackView;
    private View ivMoreView;
    private View chatView;

    @UiThread
    public MatchDetailActivity_ViewBinding(MatchDetailActivity target) {
        // Uses the window's decor view as the search root, so it must run after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MatchDetailActivity_ViewBinding(final MatchDetailActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw when the id is absent from source, and the quoted
        // description names the field in the error message.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, com.faceunity.R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, com.faceunity.R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        // The debounced listener drops rapid repeat taps before forwarding to the activity's
        // single onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.iv_more, "field 'ivMore' and method 'onClick'");
        target.ivMore = Utils.castView(view, com.braneria.R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title_img = Utils.findRequiredViewAsType(source, com.braneria.R.id.title_img, "field 'title_img'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.braneria.R.id.name, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, com.braneria.R.id.content, "field 'content'", TextView.class);
        target.tag = Utils.findRequiredViewAsType(source, com.braneria.R.id.tag, "field 'tag'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_status_two = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_status_two, "field 'tv_status_two'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.faceunity.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.contentLevel = Utils.findRequiredViewAsType(source, com.braneria.R.id.content_level, "field 'contentLevel'", ImageView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_chat, "field 'tvChat'", TextView.class);
        // The chat container only triggers onClick; no field on the activity holds it.
        view = Utils.findRequiredView(source, com.braneria.R.id.ll_chat, "method 'onClick'");
        chatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.appbar = null;
        target.ivBack = null;
        target.ivMore = null;
        target.title_img = null;
        target.name = null;
        target.content = null;
        target.tag = null;
        target.tv_status = null;
        target.tv_status_two = null;
        target.toolbar = null;
        target.contentLevel = null;
        target.tvChat = null;
        // Listeners are removed so the views no longer hold the anonymous listeners and, through
        // them, the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        chatView.setOnClickListener(null);
        chatView = null;
    }
}
