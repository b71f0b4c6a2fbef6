/*
 * Attached popup menu for the live room with delete, block, report and share entries on a
 * transparent background. Each entry's click goes to one listener from the caller. The delete
 * entry and the v1 view appear only when showDelete is true, and share is always hidden.
 */
package com.braneria.widgets.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.lxj.xpopup.core.AttachPopupView;

/**
 * 直播间底部更多弹窗
 */

public class LiveMoreMsgPopupView extends AttachPopupView {

    /**
     * Decides, once per initPopupContent, whether the delete entry and v1 are visible.
     */
    private boolean showDelete;
    /**
     * Shared by all four entries, so the listener must tell them apart by view id.
     */
    private View.OnClickListener clickListener;

    public LiveMoreMsgPopupView(@NonNull Context context , View.OnClickListener clickListener , boolean showDelete) {
        super(context);
        this.clickListener = clickListener;
        this.showDelete = showDelete;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_live_more_msg_popup_view;
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        View detele= findViewById(R.id.detele);
        detele.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        // Each visibility change is mirrored to VdsAgent so the tracker sees the same state as the
        // view.
        VdsAgent.onSetViewVisibility(detele,showDelete?View.VISIBLE:View.GONE);

        View v1 =findViewById(R.id.v1);
        v1.setVisibility(showDelete ? View.VISIBLE : View.GONE);
        VdsAgent.onSetViewVisibility(v1, showDelete?View.VISIBLE:View.GONE);

        View share =findViewById(R.id.share);
        // Share is hidden no matter what the arguments are, though it still gets the click
        // listener below.
        share.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(share, View.GONE);


        findViewById(R.id.detele).setOnClickListener(clickListener);
        findViewById(R.id.pull_black).setOnClickListener(clickListener);
        findViewById(R.id.report).setOnClickListener(clickListener);
        findViewById(R.id.share).setOnClickListener(clickListener);
    }

}
