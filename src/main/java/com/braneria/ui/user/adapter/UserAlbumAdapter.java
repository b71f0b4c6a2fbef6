/*
 * Shows the user's photo wall as image cells. Each cell is bound from a plain URL string that goes
 * straight to the image loader.
 */
package com.braneria.ui.user.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.modulebase.activity.ImageLoader;

import java.util.List;

/**
 * 我的相册 照片墙
 */
public class UserAlbumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
	public UserAlbumAdapter(@Nullable List<String> data) {
		super(R.layout.layout_user_album_item, data);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, String s) {
		// The string is used as-is as the image address, with no resizing or empty check before
		// the load.
		ImageLoader.getInstance().loadDefaultImage(mContext, s, (ImageView) helper.getView(R.id.iv_image));
	}
}
