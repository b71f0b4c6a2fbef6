/*
 * Shows one user's album of photos and videos in a vertical list and lets media be added or
 * deleted through the presenter. onViewCreated reads the user id from the arguments and builds the
 * adapter, and initData asks the presenter to load the album, which comes back through showAlbums.
 * Adding starts from a bus event with code 86, which is only received between onStart and onStop.
 * That event asks for camera and storage permission, offers a video or image choice, and opens a
 * picker; onActivityResult then wraps the picked paths in an UploadAlbumModel for uploadPhotos.
 * Deleting needs a confirmation dialog before deletePhoto is called.
 */
package com.braneria.ui.user.userinfo.tab.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braneria.R;
import com.braneria.model.entity.user.UploadAlbumModel;
import com.braneria.modulebase.base.GlideImageEngine;
import com.braneria.modulebase.base.ui.fragment.BaseFragment;
import com.braneria.modulebase.dialog.AlertDialogFragment;
import com.braneria.modulebase.entity.AlbumEntity;
import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.MediaUtils;
import com.braneria.modulebase.util.VideoUtils;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.ui.common.photo_browser.PhotoBrowserActivity;
import com.braneria.ui.player.playerpage.PlayerPageTwoActivity;
import com.braneria.ui.user.userinfo.adapter.UserPhotoAdapter;
import com.braneria.utils.UserSessionUtils;
import com.orhanobut.hawk.Hawk;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ydk.core.permissions.PermissionRequest;

public class UserInfoPhotoFragment extends BaseFragment<UserPhotoPresenter> implements UserPhotoContract.View {

    /**
     * onActivityResult tells the two picker results apart by these codes, so the two values must
     * differ.
     */
    private static final int REQUEST_CODE_IMAGE = 23;
    private static final int REQUEST_CODE_VIDEO = 24;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private UserPhotoAdapter adapter;

    /**
     * Read from the "queryUserId" argument in onViewCreated and passed to the presenter in
     * initData.
     */
    private long userId;

    /**
     * Stores the id under "queryUserId", the key onViewCreated reads back, so the fragment must be
     * created here or getArguments has nothing to read.
     */
    public static UserInfoPhotoFragment newInstance(long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("queryUserId", userId);
        UserInfoPhotoFragment fragment = new UserInfoPhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The free slots are 9 minus the items already in the adapter. For example, 6 shown items
     * allow up to 3 picks, and 9 or more items give a toast with no picker. Camera capture is on
     * and saves through the given file provider authority.
     */
    private void openImagePicker() {
        List<AlbumEntity> list = adapter.getData();
        int remainCount = 9 - list.size();
        if (remainCount <= 0) {
            showToast("最多上传9张相片");
            return;
        }
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.SlMatisse)
                .countable(false)
                .capture(true)
                .showSingleMediaType(true)
                .captureStrategy(new CaptureStrategy(true, "com.valdaren.braneria.fileProvider"))
                .maxSelectable(remainCount)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(-1)
                .imageEngine(new GlideImageEngine())
                .forResult(REQUEST_CODE_IMAGE);
    }

    /**
     * Uses the same 9-item cap as the image picker, but only one MP4 can be chosen.
     */
    private void openVideoPicker() {
        List<AlbumEntity> list = adapter.getData();
        int remainCount = 9 - list.size();
        if (remainCount <= 0) {
            showToast("最多上传9张相片");
            return;
        }
        Matisse.from(this)
                .choose(MimeType.of(MimeType.MP4))
                .theme(R.style.SlMatisse)
                .countable(true)
                .showSingleMediaType(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(-1)
                .imageEngine(new GlideImageEngine())
                .forResult(REQUEST_CODE_VIDEO);
    }

    private void checkPermissionAndPick() {
        // The result is tracked with addDisposable; errors from the request are only logged.
        addDisposable(new PermissionRequest(activity)
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The switch below depends on this item order: index 0 opens the video
                        // picker and index 1 the image picker.
                        new AlertDialog.Builder(activity)
                                .setItems(new String[]{"视频", "图片"}, (dialog, which) -> {
                                    switch (which) {
                                        case 0: {
                                            openVideoPicker();
                                            break;
                                        }
                                        case 1: {
                                            openImagePicker();
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }).show();
                    } else if (permission.shouldShowRationale) {
                        // 用户拒绝了该权限，没有选中『不再询问』
                        showToast("权限未开启，影响正常使用");
                    } else {
                        showToast("用户拒绝，并且选择不再提示");
                    }
                }, throwable -> LogUtil.info(throwable.getMessage())));
    }

    @Override
    protected UserPhotoPresenter createPresenter() {
        return new UserPhotoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info_photo;
    }

    @Override
    public void showAlbums(List<AlbumEntity> list, boolean update) {
        // Code 3 is posted only when update is true, which is after an upload or delete; the first
        // load passes false and posts nothing.
        if (update) EventBus.getDefault().post(new EventMsgEntity<>(3));
        adapter.setNewData(list);
        // An empty list shows the empty placeholder in place of the list.
        if (list.isEmpty()) {
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        presenter.loadAlbums(userId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled picker does nothing; a null or empty path list
        // also returns before any upload.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> list = Matisse.obtainPathResult(data);
            if (list == null || list.size() == 0) {
                return;
            }
            // The owner id comes from the session user stored under "user_info" in Hawk, not from
            // the userId field.
            UserEntity userEntity = Hawk.get("user_info");
            UploadAlbumModel model = new UploadAlbumModel();
            model.setUserId(userEntity.getUserId());
            // These are local paths for now; uploadPhotos swaps them for the uploaded URLs before
            // saving.
            model.setPictureUrls(list);
            presenter.uploadPhotos(model);

        } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == Activity.RESULT_OK) {
            List<String> list = Matisse.obtainPathResult(data);
            if (list == null || list.size() == 0) {
                return;
            }
            String videoPath = list.get(0);
            // The duration in seconds must be from 2 to 15 inclusive. For example, 1 is rejected,
            // 15 is accepted and 16 is rejected.
            long duration = VideoUtils.getVideoDurationSeconds(activity, Uri.parse(videoPath));
            LogUtil.trace("duration-------->" + duration);
            if (duration < 2) {
                showToast("视频时长不能小于2秒");
                return;
            }
            if (duration > 15) {
                showToast("视频时长不能超过15秒");
                return;
            }
            UserEntity userEntity = Hawk.get("user_info");
            UploadAlbumModel model = new UploadAlbumModel();
            model.setUserId(userEntity.getUserId());
            // The single video path takes the same upload route as images.
            model.setPictureUrls(list);
            presenter.uploadPhotos(model);
        }
    }

    /**
     * Events arrive on the main thread and only while the fragment is registered, from onStart to
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMsgEntity event) {
        if (null == event)
            return;
        // 86: request camera permission and pick media
        if (event.getCode() == 86) {
            checkPermissionAndPick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so each start or stop cycle
        // registers once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        userId = getArguments().getLong("queryUserId");

        rvPhoto.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is told whether the shown user is the current session user.
        adapter = new UserPhotoAdapter(UserSessionUtils.isCurrentUser(userId), activity, new ArrayList<>());

        rvPhoto.setAdapter(adapter);
        adapter.setOnItemChildClickListener((quickAdapter, view1, position) -> {
            List<AlbumEntity> list = adapter.getData();
            // Position comes from the adapter; an empty list or null item ends the click.
            if (list.isEmpty()) return;
            AlbumEntity entity = list.get(position);
            if (null == entity)
                return;
            if (view1.getId() == R.id.iv_photo) { // 点击图片
                // A tap on the photo opens the player when MediaUtils treats the URL as a video,
                // and the photo browser otherwise.
                if (MediaUtils.isVideoFile(entity.getPictureUrl())) {
                    PlayerPageTwoActivity.start(activity, entity.getPictureUrl());
                } else {
                    PhotoBrowserActivity.start(activity, entity.getPictureUrl());
                }
            } else if (view1.getId() == R.id.iv_del) { // 删除
                // The delete runs only from the confirm callback; the cancel callback does
                // nothing, and both return null.
                AlertDialogFragment.create("删除后将无法恢复，确认删除吗？", "确认", "取消", () -> {
                    presenter.deletePhoto(entity);
                    return null;
                }, () -> {
                    return null;
                })
                        .show(getChildFragmentManager(), "alertDialogFragment");
            }
        });
    }
}
