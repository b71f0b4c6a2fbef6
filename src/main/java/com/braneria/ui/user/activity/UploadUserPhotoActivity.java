/*
 * Lets the user take or pick one photo, crops it and uploads it, then returns the resulting URL to
 * the caller. The take-photo and album buttons go through the presenter's permission requests;
 * openCamera and openAlbum start capture or picking. onActivityResult chains the steps: a camera
 * or album result starts a UCrop crop, and the crop result hands the local file path and the
 * caller's mode to presenter.uploadImage. Success finishes with RESULT_OK and the URL under
 * EXTRA_UPLOAD_PATH.
 */
package com.braneria.ui.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract2.ImageUploadContract;
import com.braneria.modulebase.base.GlideImageEngine;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.presenter.user.UploadUserPhotoPresenter;
import com.yalantis.ucrop.UCrop;
import com.valdaren.network.io.entity.UploadInfo;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;
import ydk.core.permissions.PermissionRequest;

import java.io.File;
import java.util.List;

public class UploadUserPhotoActivity extends BaseActivity<UploadUserPhotoPresenter> implements ImageUploadContract.ImageUploadView {
    /**
     * Request codes tell onActivityResult which step has returned; they must differ from each
     * other and from UCrop.REQUEST_CROP.
     */
    private static final int REQUEST_CODE_MATISSE = 0x17;
    private static final int REQUEST_CODE_CAMERA = 0x18;
    /**
     * Result extra under which the uploaded image's URL is handed back to the caller.
     */
    public static final String EXTRA_UPLOAD_PATH = "upload_user_photo_path";
    /**
     * The mode is read in initData and passed unchanged to the presenter's upload; MODE_MULTI is
     * the default when the caller omits EXTRA_MODE.
     */
    public static final String EXTRA_MODE = "extra_mode";
    public static final int MODE_SINGLE = 0x01;
    public static final int MODE_MULTI = 0x02;
    @BindView(R.id.btn_take_photo)
    AppCompatButton btnTakePhoto;
    @BindView(R.id.btn_album)
    AppCompatButton btnAlbum;
    @BindView(R.id.btn_cancel)
    AppCompatButton btnCancel;


    /**
     * Created in initData; it remembers the uri the camera was told to write to, which the camera
     * branch of onActivityResult then crops.
     */
    private MediaStoreCompat cameraHelper;

    private int mode;

    @Override
    protected void initToolBar() {
    }

    /**
     * Sets PNG output, a fixed crop frame, hidden bottom controls and app colours;
     * withMaxResultSize scales the result so neither side exceeds 480 px, e.g. a 960×960 crop is
     * saved as 480×480.
     */
    private UCrop withCropOptions(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();
        //设置图片输出格式
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        //隐藏底部控制栏
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        //设置顶部状态栏颜色
        options.setToolbarColor(ContextCompat.getColor(this, R.color.colorAccent));
        options.setStatusBarColor(ContextCompat.getColor(this, R.color.colorAccent));
        options.setActiveControlsWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setToolbarWidgetColor(ContextCompat.getColor(this, R.color.white));
        options.setRootViewBackgroundColor(ContextCompat.getColor(this, R.color.white));
        options.setLogoColor(ContextCompat.getColor(this, R.color.white));

        options.withMaxResultSize(480, 480);
        return uCrop.withOptions(options);
    }

    /**
     * Ignores a null source. Every crop writes to the same avatar.png in the cache directory, so a
     * new crop overwrites the last one.
     */
    private void startCrop(Uri sourceUri) {
        if (sourceUri == null) return;
        UCrop uCrop = UCrop.of(sourceUri, Uri.fromFile(new File(getCacheDir(), "avatar.png")));
        withCropOptions(uCrop).start(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_user_photo;
    }

    /**
     * Does nothing if initData has not yet created cameraHelper.
     */
    @Override
    public void openCamera() {
        if (cameraHelper != null) cameraHelper.dispatchCaptureIntent(this, REQUEST_CODE_CAMERA);
    }

    /**
     * Images only, with at most one selection, so only the first returned uri is used later.
     */
    @Override
    public void openAlbum() {
        Matisse.from(this).choose(MimeType.ofImage()).theme(R.style.SlMatisse).countable(false).maxSelectable(1).gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size)).restrictOrientation(-1).thumbnailScale(0.7f).imageEngine(new GlideImageEngine()).forResult(REQUEST_CODE_MATISSE);
    }

    @Override
    protected void initData() {
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_MULTI);
        cameraHelper = new MediaStoreCompat(this);
        // Captured photos go to public storage (the true flag) and are shared through the
        // FileProvider with this authority.
        cameraHelper.setCaptureStrategy(new CaptureStrategy(true, "com.valdaren.braneria.fileProvider"));
    }

    /**
     * Hands the given URL back as RESULT_OK and closes the screen.
     */
    @Override
    public void showImage(String keyUrl) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_UPLOAD_PATH, keyUrl);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected UploadUserPhotoPresenter createPresenter() {
        return new UploadUserPhotoPresenter(this);
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled picker or crop, ends the chain here
     * without an upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_MATISSE:
                List<Uri> uris = Matisse.obtainResult(data);
                if (uris != null && uris.size() > 0) {
                    startCrop(uris.get(0));
                }
                break;
            case REQUEST_CODE_CAMERA:
                // Crops the uri that cameraHelper stored when the capture intent was dispatched.
                startCrop(cameraHelper.getCurrentPhotoUri());
                break;
            case UCrop.REQUEST_CROP:
                Uri output = UCrop.getOutput(data);
                LogUtil.printObject("out-------------->" + output);
                // A missing crop output ends the flow with no upload and no result set.
                if (output == null) return;
                String path = output.getPath();
                // Uploads the cropped file by its local path, together with the mode the caller
                // chose.
                presenter.uploadImage(path, mode);
                break;
        }
    }

    @OnClick({R.id.btn_take_photo, R.id.btn_album, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_take_photo:
                // Camera and album each go through a presenter permission request and are not
                // opened directly from the click.
                presenter.requestPermission(new PermissionRequest(this));
                break;
            case R.id.btn_album:
                presenter.requestStoragePermission(new PermissionRequest(this));
                break;
            case R.id.btn_cancel:
                finish();
                break;
        }
    }

    /**
     * Reports success, then returns info's URL under EXTRA_UPLOAD_PATH with RESULT_OK and
     * finishes.
     */
    @Override
    public void onUploadSuccess(UploadInfo info) {
        LogUtil.printObject("上传完成" + info.getUrl());
        showToast("上传完成");
        Intent intent = new Intent();
        intent.putExtra(EXTRA_UPLOAD_PATH, info.getUrl());
        setResult(RESULT_OK, intent);
        finish();
    }
}
