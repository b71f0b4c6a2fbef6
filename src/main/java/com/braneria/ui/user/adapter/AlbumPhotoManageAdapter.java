/*
 * Renders the photo-wall management grid, with each thumbnail requested at a third of the screen
 * width. Outside edit mode a tap opens the video player for video URLs and the photo browser for
 * anything else; in edit mode a tap toggles the item's checked flag. setEditMode changes the mode
 * and clears every flag.
 */
package com.braneria.ui.user.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braneria.R;
import com.braneria.model.entity.user.AlbumPhotoManageModel;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.util.MediaUtils;
import com.braneria.ui.common.photo_browser.PhotoBrowserActivity;
import com.braneria.ui.player.playerpage.PlayerPageTwoActivity;
import ydk.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙管理图片列表
 */
public class AlbumPhotoManageAdapter extends BaseQuickAdapter<AlbumPhotoManageModel, BaseViewHolder> {

	private boolean editMode=false;
	private int screenWidth;

	public AlbumPhotoManageAdapter(Activity activity,List<AlbumPhotoManageModel> data) {
		super(R.layout.layout_photo_item, data);
		screenWidth = DensityUtils.getScreenWidth(activity);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper,final AlbumPhotoManageModel item) {
		final String url=item.getUrl();
		if(!TextUtils.isEmpty(url)){
			//获取视频封面
			String imgUrl= MediaUtils.videoSnapshotUrl(url);
			// The URL goes through videoSnapshotUrl and is requested at a third of the screen
			// width, for example 360 on a 1080-pixel-wide screen.
			ImageLoader.getInstance().loadDefaultImage(mContext, MediaUtils.thumbnailUrl(imgUrl,screenWidth/3), (ImageView) helper.getView(R.id.iv_photo));
		}
		ImageView imageView_video = helper.getView(R.id.iv_album_video);
		// Both branches set visibility because a recycled cell keeps whatever state its previous
		// item left.
		if (MediaUtils.isVideoFile(url)) {
			imageView_video.setVisibility(View.VISIBLE);
		} else {
			imageView_video.setVisibility(View.GONE);
		}
		//编辑模式下点击标记item
		if(item.isChecked()){//选中背景蒙蒙
			helper.getView(R.id.iv_checked).setVisibility(View.VISIBLE);
		}else{
			helper.getView(R.id.iv_checked).setVisibility(View.GONE);
		}
		helper.getView(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				if (editMode) {
					item.setChecked(!item.isChecked());
					// The checked flag lives on the model, so the list is redrawn to show or hide
					// the overlay.
					notifyDataSetChanged();
				} else {
					if (MediaUtils.isVideoFile(url)) {
						PlayerPageTwoActivity.start(mContext,url);
					} else {
						PhotoBrowserActivity.start(mContext, item.getUrl());
					}
				}
			}
		});

	}

	public void setEditMode(boolean editMode) {
		this.editMode=editMode;
		// The same item objects are unchecked and placed in a fresh list, and setNewData redraws
		// the grid from it.
		List<AlbumPhotoManageModel> newData=new ArrayList<>();
		List<AlbumPhotoManageModel> data=getData();
		for(int i=0;i<data.size();i++){
			AlbumPhotoManageModel item=data.get(i);
			item.setChecked(false);
			newData.add(item);
		}
		setNewData(newData);
	}
}
