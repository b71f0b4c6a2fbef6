/*
 * Injects the message view pager from an inflated view into a MessageFragment, then clears it
 * again. The constructor does the lookup and unbind releases it, and each binding may be unbound
 * only once.
 */
package com.braneria.ui.message.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment  fragment;

    @UiThread
    public MessageFragment_ViewBinding(MessageFragment fragment, View source) {
        this.fragment = fragment;
        // Required fields
        fragment.viewPagerMessage = Utils.findRequiredViewAsType(source, R.id.view_pager_message, "field 'viewPagerMessage'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.fragment;
        // A second unbind call ends up here, because the first call set the stored fragment to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.viewPagerMessage = null;
    }
}
