// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;

/** A bubble showing an image message's picture from its file. */
public class MsgViewHolderPicture extends MsgViewHolderBase {
    protected ImageView thumbnail;

    public MsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        thumbnail = new ImageView(context);
        thumbnail.setAdjustViewBounds(true);
        thumbnail.setMaxHeight(context.getResources().getDisplayMetrics().widthPixels / 2);
        contentContainer.addView(thumbnail);
    }

    @Override
    protected void bindContentView() {
        String path = ((ImageAttachment) message.getAttachment()).getPath();
        thumbnail.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path));
    }
}
