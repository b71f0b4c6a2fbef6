// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/** A round avatar image. */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the account's avatar, or nothing when it has none. */
    public void loadBuddyAvatar(String account) {
        String avatar = UserInfoHelper.getUserImg(account);
        if (TextUtils.isEmpty(avatar)) {
            setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(avatar).apply(RequestOptions.circleCropTransform()).into(this);
    }
}
