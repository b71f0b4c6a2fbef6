// Stand-in for LikeButton 0.2 (com.like), written from the app's calls.
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A heart toggle; the liked state shows as the view's selected state, for the layout's drawables. */
public class LikeButton extends FrameLayout {
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLiked(Boolean status) {
        liked = Boolean.TRUE.equals(status);
        setSelected(liked);
    }
}
