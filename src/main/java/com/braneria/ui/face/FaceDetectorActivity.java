/*
 * Runs a live face-capture screen: the preview surface's callback opens the camera, preview frames
 * are converted to small upright bitmaps on worker threads, and the camera's face-detection
 * callback waits until a single face has been held for a second before cropping the latest
 * converted frame and showing it. The shown face is saved to a file, handed to the presenter for
 * upload two seconds later, then sent for detection, and the result list replaces the capture
 * overlay. A gallery pick follows the same crop-and-show path from a decoded image. The isBusy
 * flag gates both frame conversion and face handling; it is set while the camera is released or
 * reopened and while a capture is being processed.
 */
package com.braneria.ui.face;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.R;
import com.braneria.adapter.face.FaceListAdapter;
import com.braneria.base.BaseActivity;
import com.braneria.contract.live.FaceContract;
import com.braneria.model.entity.home.FaceEntity;
import com.braneria.modulebase.activity.ImageLoader;
import com.braneria.modulebase.base.ui.view.ResizeAbleSurfaceView;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.ClickThrottle;
import com.braneria.modulebase.util.ImageUtils2;
import com.braneria.modulebase.widgets.FaceBgView;
import com.braneria.modulebase.widgets.RoundImageView;
import com.braneria.presenter.live.FaceDetectorPresenter;
import com.braneria.utils.PermissionUtils;
import com.netease.nim.uikit.common.ToastHelper;
import com.valdaren.network.io.entity.UploadInfo;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The route group and path must match the pair used in launch.
 */
@Route(group = "need_login", path = "/app/activity/FaceDetectorActivity")
public class FaceDetectorActivity extends BaseActivity<FaceDetectorPresenter> implements FaceContract.View2, View.OnClickListener, Camera.PreviewCallback {

    /**
     * Request code for the gallery pick; onActivityResult handles only this code.
     */
    public static final int REQUEST_PICK_IMAGE = 18;
    /**
     * Matched in onRequestPermissionsResult, where a grant reopens the camera.
     */
    public final static int REQUEST_CAMERA_PERMISSION = 0x100;
    public final static int REQUEST_EXTRA = 0x1001;
    private static final String TAG = FaceDetectorActivity.class.getSimpleName();
    /**
     * 传感器采集间隔 ms
     */
    private final long frameIntervalMs = 500;
    /**
     * 人脸连续检测间隔ms
     */
    private final int faceHoldMs = 1000;
    /**
     * Hint image in the face overlay, shown while no single face is in view and no result layout
     * is attached.
     */
    private ImageView faceHintView;
    private ResizeAbleSurfaceView previewSurface;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Overlay that draws detected face rectangles through the matrix from buildFaceMatrix; refresh
     * clears it.
     */
    private DrawFacesView facesView;
    /**
     * Latest converted preview frame. It is cleared on each camera open or switch and whenever a
     * new conversion starts, so the detection listener waits for a fresh frame.
     */
    private Bitmap previewBitmap;

    private RecyclerView recyclerView;
    /**
     * Used both as the camera id passed to Camera.open and as a facing value; starts on the front
     * camera.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    /**
     * Lets the first surfaceCreated open the camera unconditionally; later creations reopen it
     * only when no result layout is on screen.
     */
    private boolean isFirstOpen = true;
    private TextView nameText, homeButtonText, contentText;
    /**
     * Inflated once in initViews. faceLayout stays attached, imageLayout shows detection results
     * and loginLayout shows the captured face; the last two are attached and detached as results
     * come and go.
     */
    private View faceLayout, imageLayout, loginLayout;
    //在识别过程中获取
    private boolean isBusy;
    /**
     * Time the current single-face streak started, 0 meaning no streak. A capture needs the streak
     * to last faceHoldMs: a face first seen at 10000 ms allows a capture from 11000 ms.
     */
    private long lastFaceTime = 0;
    private ImageView backIcon, switchIcon, albumIcon;
    private RoundImageView loginAvatar;
    private FaceBgView loginAvatarBg;
    /**
     * Holds the pending upload timer so onDestroy can cancel it.
     */
    private Timer detectTimer;

    /**
     * Releases any open camera, opens the one whose id is cameraFacing, and routes preview frames
     * to onPreviewFrame and faces to FaceDetectionListenerImpl. isBusy is cleared last, so frames
     * and faces are ignored until the preview and face detection are running.
     */
    private void openCamera() {
        previewBitmap = null;
        // releaseCamera sets isBusy, so callbacks stop while the new camera is being set up.
        releaseCamera();
        try {
            camera = Camera.open(cameraFacing);
            camera.setPreviewCallback(this);
            camera.setFaceDetectionListener(new FaceDetectionListenerImpl());
            configureCamera(camera);
            if (previewSurface.getHolder() != null)
                camera.setPreviewDisplay(previewSurface.getHolder());
        } catch (Exception e) {
            ToastHelper.showToast(FaceDetectorActivity.this, "相机打开失败");
        }
        // After a failed open, isBusy stays true, so no frame or face is processed until a later
        // open succeeds.
        if (camera == null)
            return;
        camera.startPreview();
        // startFaceDetection reads the camera's parameters and must follow startPreview, so it
        // runs only after a successful open.
        startFaceDetection();
        isBusy = false;
    }

    /**
     * Registers the surface callback once per activity; onStart calls this every time, and the
     * holder check prevents duplicate registrations.
     */
    private void bindSurfaceCallback() {
        if (surfaceHolder != null)
            return;
        surfaceHolder = previewSurface.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // When the permission check fails, the camera is left closed and only a toast is
                // shown.
                if (!PermissionUtils.requestStoragePermissionAndCamera(FaceDetectorActivity.this)) {
                    ToastHelper.showToast(FaceDetectorActivity.this, "请开启权限");
                    return;
                }
                // While the progress dialog is showing, a new surface leaves the camera closed.
                if (getProgressDialog().isShowing()) {
                    return;
                }
                // The first creation always opens the camera. Later ones, after returning from the
                // background, reopen it only when neither result layout is on screen, so a
                // displayed result stays on a stopped preview.
                if (isFirstOpen) {
                    openCamera();
                    isFirstOpen = false;
                } else if (!ViewUtils.isEitherAttached(imageLayout, loginLayout)) {
                    /*
                     * 回到前台 重新开启预览
                     */
                    openCamera();
                }

                // Clears face boxes left over from before the surface was recreated.
                if (facesView != null)
                    facesView.refresh();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (surfaceHolder.getSurface() == null) {
                }

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The surface the preview draws to is going away, so the camera is released;
                // surfaceCreated reopens it.
                releaseCamera();
            }
        });
    }

    /**
     * Sets JPEG quality, continuous-picture focus when supported and the size chosen by
     * CameraPreviewHelper, and turns the display 90 degrees for portrait. The edited parameters
     * take effect only at the final setParameters call.
     */
    private void configureCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        parameters.setJpegQuality(90);//全局质量
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        CameraPreviewHelper.setupCameraSize(FaceDetectorActivity.this, parameters);
        // Reads a fresh parameter set only to log the supported preview sizes; it is not the set
        // being configured.
        List<Camera.Size> sizeList = camera.getParameters().getSupportedPreviewSizes();
        Log.e(TAG, "preview sizes = " + sizeList);
        camera.cancelAutoFocus();
        camera.setDisplayOrientation(90);
        camera.setParameters(parameters);
    }

    /**
     * Navigates through the router with the same path and group as the class annotation.
     */
    public static void launch(Context context) {
        ARouter.getInstance().build("/app/activity/FaceDetectorActivity", "need_login").navigation(context);
    }

    /**
     * Sets isBusy first, so callbacks that arrive during teardown are ignored. The preview
     * callback is cleared before stopPreview and release, and the null check lets onPause, onStop,
     * surfaceDestroyed and onDestroy all call this in turn.
     */
    private void releaseCamera() {
        isBusy = true;
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Maps Camera.Face rectangles, whose coordinates run from -1000 to 1000 on each axis, to view
     * pixels. The matrix rotates by 90 degrees, scales the 2000-unit span to the surface size,
     * then moves the origin to the surface centre. On a 1080x1920 surface the point (0,0) lands at
     * (540,960). The front camera gets a negative vertical scale.
     */
    private Matrix buildFaceMatrix() {

        Matrix matrix = new Matrix();
        int facing = new Camera.CameraInfo().facing;
        boolean mirror = (facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
        matrix.setScale(mirror ? -1 : 1, 1);
        Log.e(TAG, "camera position = " + cameraFacing + "\n");
        matrix.postRotate(90);
        matrix.postScale(((float) previewSurface.getWidth() / 2000f), cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -((float) previewSurface.getHeight() / 2000f) : ((float) previewSurface.getHeight() / 2000f));
        matrix.postTranslate(((float) previewSurface.getWidth() / 2f), (float) previewSurface.getHeight() / 2f);
        return matrix;
    }

    /**
     * Sizes the preview surface to the full display, then lays the face-box view and the face
     * controls over it. imageLayout and loginLayout are only inflated here and are attached when a
     * result is shown.
     */
    @Override
    protected void initViews() {
        previewSurface = (ResizeAbleSurfaceView) findViewById(R.id.resizeAbleSurfaceView);
        DisplayMetrics dis = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用
        d.getMetrics(dis);
        previewSurface.setSize(dis.widthPixels, dis.heightPixels);
        facesView = new DrawFacesView(this);
        faceLayout = View.inflate(this, R.layout.view_face, null);
        imageLayout = View.inflate(this, R.layout.face_img, null);
        loginLayout = View.inflate(this, R.layout.face_img_login, null);
        faceHintView = faceLayout.findViewById(R.id.img);
        recyclerView = imageLayout.findViewById(com.faceunity.R.id.recyclerView);
        homeButtonText = faceLayout.findViewById(R.id.btn_home);
        backIcon = faceLayout.findViewById(R.id.ic_back);
        switchIcon = faceLayout.findViewById(R.id.camera_switching);
        albumIcon = faceLayout.findViewById(R.id.album);
        nameText = faceLayout.findViewById(R.id.name);
        contentText = faceLayout.findViewById(R.id.content);
        loginAvatar = loginLayout.findViewById(R.id.img_title_login);
        loginAvatarBg = loginLayout.findViewById(R.id.img_title_login_bg);

        backIcon.setOnClickListener(this);
        albumIcon.setOnClickListener(this);
        switchIcon.setOnClickListener(this);
        addContentView(facesView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addContentView(faceLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 切换摄像头
     */
    public void switchCamera() {
        // Sets isBusy and clears previewBitmap so neither callback uses a frame from the old
        // camera.
        isBusy = true;
        previewBitmap = null;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();//获得摄像头的个数

        // On each pass the camera's facing is compared with cameraFacing, cameraFacing is set to
        // back or front, and openCamera releases the previous camera. With back at id 0 and front
        // at id 1, starting from front ends on back and starting from back ends on front.
        for (int cameraId = 0; cameraId < numberOfCameras; cameraId++) {
            Camera.getCameraInfo(cameraId, cameraInfo);
            if (cameraInfo.facing != cameraFacing) {
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
            } else {
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
            openCamera();
        }
    }

    /**
     * Wraps the preview buffer as a YuvImage in the camera's preview format, compresses it to JPEG
     * and decodes that, rotates the result to portrait, then shrinks it so the longer side is at
     * most 800 px. Returns null if any step throws.
     */
    public Bitmap convertPreviewToBitmap(byte[] data, Camera camera) {
        try {
            int w = camera.getParameters().getPreviewSize().width;
            int h = camera.getParameters().getPreviewSize().height;
            int format = camera.getParameters().getPreviewFormat();
            YuvImage image = new YuvImage(data, format, w, h, null);
            //压缩为JPEG 质量80
            ByteArrayOutputStream outstr = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, w, h), 80, outstr);
            byte[] bytes = outstr.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Matrix m = new Matrix();
            m.reset();
            int rotate;
            // Front frames are flipped vertically and turned 270 degrees; back frames are turned
            // 90 degrees. Both turn about the bitmap centre.
            if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                m.postScale(1, -1);
                rotate = 270;
            } else {
                rotate = 90;
            }
            m.postRotate(rotate, bitmap.getWidth() / 2, bitmap.getHeight() / 2);//旋转相机首像的角度
            // The copy uses RGB_565, 2 bytes per pixel, and is mutable.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true).copy(Bitmap.Config.RGB_565, true);
            // A 1280x720 frame, rotated to 720x1280, gives size 1280 and scale 1.6 and becomes
            // 450x800. Frames whose longer side is 800 or less keep their size.
            int size = createBitmap.getHeight() > createBitmap.getWidth() ? createBitmap.getHeight() : createBitmap.getWidth();
            float scale = size / 800f;
            if (scale > 1) {
                createBitmap = Bitmap.createScaledBitmap(createBitmap, (int) (createBitmap.getWidth() / scale), (int) (createBitmap.getHeight() / scale), false);
            }
            return createBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected FaceDetectorPresenter createPresenter() {
        return new FaceDetectorPresenter(this);
    }

    /**
     * Skips null and already-recycled bitmaps, so repeated calls on the same bitmap do nothing.
     */
    public void recycleBitmap(Bitmap b) {
        if (b != null && !b.isRecycled())
            b.recycle();
    }

    /**
     * 显示识别到的人脸放大的图像
     */
    public void showRecognizedFace(final Bitmap bitmap) {
        // A missing bitmap ends the attempt and clears isBusy so detection resumes; this is also
        // the path taken when the crop returns null.
        if ((bitmap == null || bitmap.isRecycled()) || loginAvatar == null) {
            isBusy = false;
            return;
        }
        // Stopping the preview leaves the captured face on screen while the upload runs.
        if (camera != null) {
            camera.stopPreview();
        }
        // The layout is detached first because addContentView fails on a view that already has a
        // parent.
        if (loginLayout.getParent() != null)
            ((ViewGroup) loginLayout.getParent()).removeView(loginLayout);
        addContentView(loginLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageLoader.getInstance().loadCircleBitmap(this, bitmap, loginAvatar);
        animateFaceIn(loginAvatarBg, loginAvatar);
        faceHintView.setVisibility(View.GONE);
        // An empty path from the save means no file was written.
        final String url = ImageUtils2.saveBitmapToFile(bitmap, this);
        if (!TextUtils.isEmpty(url)) {
            // The upload runs two seconds later on the timer thread. The task cancels its timer,
            // so the thread ends after this single run, and detectTimer keeps a reference for
            // onDestroy.
            final Timer timer = new Timer();
            detectTimer = timer;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    // Runs on the timer thread, not the UI thread.
                    presenter.uploadPhoto(url, bitmap);
                }
            }, 2000);
        } else {
            // When saving fails, the result layouts are removed and the camera is reopened.
            ViewUtils.removeFromParents(imageLayout, loginLayout);
            openCamera();
        }
    }

    /**
     * Plays face_in on the avatar. The background is hidden while the animation runs and shown
     * again at its end, with each change also reported to VdsAgent. Does nothing if either view is
     * null.
     */
    public void animateFaceIn(final FaceBgView bg, final RoundImageView avatar) {
        if (bg == null || avatar == null) return;
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.face_in);
        avatar.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                avatar.setVisibility(View.VISIBLE);
                bg.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(bg, View.GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                avatar.setVisibility(View.VISIBLE);//保持显示
                bg.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(bg, View.VISIBLE);
                bg.onWindowFocusChanged(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Expects a camera whose preview has started; openCamera calls it right after startPreview. A
     * device that reports zero detectable faces gets a toast and no face callbacks, so captures
     * there can only come from the gallery.
     */
    public void startFaceDetection() {
        // Try starting Face Detection
        Camera.Parameters params = camera.getParameters();
        // start face detection only *after* preview has started
        if (params.getMaxNumDetectedFaces() > 0) {
            // camera supports face detection, so can start it:
            try {
                // Errors are only logged, which leaves the preview running without face callbacks.
                camera.startFaceDetection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast toast = Toast.makeText(FaceDetectorActivity.this, "Device not support face detection", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    @Override
    public void onResponseError(ResponseEntity e) {
        super.onResponseError(e);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .navigationBarColor(R.color.colorPrimary)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .init();
    }

    @Override
    public void showUploadResult(UploadInfo info, Bitmap bitmap) {
        // A null info or an empty URL ends the chain here without touching isBusy.
        if (info != null && !TextUtils.isEmpty(info.getUrl())) {
            presenter.detectFace(info.getUrl(), bitmap);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face;
    }

    @Override
    protected void initData() {
        initViews();
    }

    @Override
    protected void initToolBar() {

    }

    /**
     * Handles only a successful gallery pick. The image is decoded and compressed on a worker
     * thread and cropped with FaceHelper.genFaceBitmap, then shown on the UI thread through
     * showRecognizedFace. Any failure hides the loading dialog, clears isBusy, removes the result
     * layouts and reopens the camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            //从相册获取的图片 无索引 清除之前的脸
            if (facesView != null)
                facesView.refresh();
            // Keeps the preview callbacks from starting their own capture while the picked image
            // is processed.
            previewBitmap = null;
            isBusy = true;
            showLoading("请稍后");
            final Uri uri = data.getData();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (uri != null) {
                        Bitmap bitmap = null;
                        // try-with-resources closes the stream. An IOException leaves bitmap null,
                        // which takes the failure branch below.
                        try (InputStream in = getContentResolver().openInputStream(uri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                            bitmap = ImageUtils2.compressBitmap(bitmap, 50);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (bitmap == null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoading();
                                    isBusy = false;
                                    Toast toast = Toast.makeText(FaceDetectorActivity.this, "识别不成功,请选择人像照片", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    ViewUtils.removeFromParents(imageLayout, loginLayout);
                                    openCamera();
                                }
                            });
                            return;
                        }
                        // genFaceBitmap yields either a Bitmap or a String message. Null or a
                        // String counts as failure.
                        final Object result = FaceHelper.genFaceBitmap(bitmap);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                if (result != null && !(result instanceof String)) {
                                    isBusy = false;
                                    showRecognizedFace((Bitmap) result);
                                } else {
                                    isBusy = false;
                                    Toast toast = Toast.makeText(FaceDetectorActivity.this, "识别不成功,请选择人像照片哦", Toast.LENGTH_SHORT);
                                    toast.show();
                                    VdsAgent.showToast(toast);
                                    ViewUtils.removeFromParents(imageLayout, loginLayout);
                                    openCamera();
                                }
                            }
                        });
                    }
                }
            }).start();
        }
        // Reached only when resultCode is RESULT_OK; other results return before super.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A click passes only if the permission check succeeds and it comes at least 2000 ms after the
     * previous accepted click. Back finishes with RESULT_OK. The other buttons first clear the
     * frame, the face streak and the boxes, then switch camera or open the gallery.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (!PermissionUtils.requestStoragePermissionAndCamera(FaceDetectorActivity.this)) {
            ToastHelper.showToast(FaceDetectorActivity.this, "请开启权限");
            return;
        }
        // Resetting waitStartTime also restarts the no-face timeout of hasWaitElapsed.
        ClickThrottle.waitStartTime = 0;
        if (!ClickThrottle.isNotFastClickWithin(v, (long) (2f * 1000))) {
            return;
        }
        if (v.getId() == R.id.ic_back || v.getId() == R.id.back) {
            //直接退出
            setResult(RESULT_OK, new Intent());
            finish();
            return;
        }
        // Otherwise a frame or streak from before the click could set off a capture right after
        // the switch.
        previewBitmap = null;
        lastFaceTime = 0;
        if (facesView != null)
            facesView.refresh();
        switch (v.getId()) {
            case R.id.camera_switching:

                // If a detection result is on screen, it is removed, isBusy is cleared and the
                // preview restarts with its frame callback before the switch.
                if (imageLayout != null && imageLayout.getParent() != null) {
                    ((ViewGroup) imageLayout.getParent()).removeView(imageLayout);
                    isBusy = false;
                    if (camera != null) {
                        if (v.getId() == R.id.ic_back) {
                            camera.startPreview();
                        } else if (v.getId() == R.id.album) {
                            isBusy = true;
                            camera.stopPreview();
                            pickImage();
                        } else {
                            camera.startPreview();
                        }
                        camera.setPreviewCallback(this);
                    }
                }
                // switchCamera sets isBusy again, and openCamera clears it once the new preview
                // runs.
                switchCamera();
                break;
            case R.id.album:
                //从相册获取图片
                ViewUtils.removeFromParents(imageLayout, loginLayout);
                pickImage();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops an upload that is still waiting out its two seconds.
        if (detectTimer != null)
            detectTimer.cancel();
        releaseCamera();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with RESULT_OK, like the back icon, and returns false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent());
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released whenever the activity leaves the foreground; surfaceCreated
        // reopens it when the surface comes back.
        releaseCamera();
    }

    /**
     * At most one frame is converted every 500 ms, checked by hasDelayElapsed. Conversion runs on a
     * new thread, and the result is stored on the UI thread, so previewBitmap has a single writer.
     */
    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // Frames that arrive while busy are dropped, including those between releaseCamera and the
        // end of openCamera.
        if (isBusy)
            return;
        if (!ClickThrottle.hasDelayElapsed(frameIntervalMs))
            return;
        Log.e("onPreviewFrame", System.currentTimeMillis() + "");
        // The old frame is dropped at once, so the face listener cannot crop it; previewBitmap
        // stays null until the worker posts the new one.
        if (previewBitmap != null) previewBitmap = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = convertPreviewToBitmap(data, camera);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed conversion stores null, so the listener waits for the next
                        // frame.
                        previewBitmap = bitmap;
                    }
                });
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            // An empty grantResults counts as denied; only the first result is checked.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast toast = Toast.makeText(FaceDetectorActivity.this, "请开启权限!", Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            } else {
                openCamera();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the no-face wait on every start, so time spent stopped does not count toward
        // it. Then the surface callback is registered, which opens the camera once the surface
        // exists.
        ClickThrottle.waitStartTime = 0;
        bindSurfaceCallback();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Repeats the release done in onPause; releaseCamera does nothing once camera is null.
        releaseCamera();
    }

    /**
     * Receives each face-detection callback. Exactly one face draws its box and starts or
     * continues a streak; once the streak has lasted faceHoldMs, with a score of at least 50 and a
     * converted frame ready, the latest frame is cropped and shown. Zero or several faces end the
     * streak, show the hint when no result is on screen, and close the screen with a toast once
     * the no-face wait has elapsed.
     */
    private class FaceDetectionListenerImpl implements Camera.FaceDetectionListener {
        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            if (isBusy)
                return;
            // Two or more faces are handled like none, so a capture needs exactly one person in
            // view.
            if (faces.length == 1) {
                ClickThrottle.waitStartTime = 0;
                //检测到脸
                Camera.Face face = faces[0];
                Rect r = face.rect;
                Log.d("FaceDetection", "\t rect position " + r.left + " " + r.top + " " + r.right + " " + r.bottom);
                Matrix matrix = buildFaceMatrix();
                if (!isBusy)
                    facesView.setFaces(matrix, faces);
                if (lastFaceTime == 0)
                    lastFaceTime = System.currentTimeMillis();
                faceHintView.setVisibility(View.GONE);
                // With a face first seen at 5000 ms, a score of 60 and a ready frame, callbacks
                // before 6000 ms only redraw the box, and the first one at or after 6000 ms
                // captures.
                if (!isBusy && face.score >= 50 && previewBitmap != null) {
                    if (System.currentTimeMillis() - lastFaceTime >= faceHoldMs) {
                        // isBusy is set before the crop so later callbacks skip. lastFaceTime is
                        // reset, so the next capture needs a new one-second streak.
                        isBusy = true;
                        lastFaceTime = 0;
                        final Bitmap bitmap = previewBitmap;//人脸数据
                        // Crops the last converted frame, not this callback's frame, synchronously
                        // inside the callback.
                        final Object result = FaceHelper.genFaceBitmap(bitmap);
                        //清除人脸框
                        facesView.refresh();
                        // A String is a message shown to the user, after which detection resumes.
                        // Any other result, null included, goes to showRecognizedFace, which
                        // clears isBusy on null.
                        if (result instanceof String) {
                            ToastHelper.showToast(FaceDetectorActivity.this, result.toString());
                            isBusy = false;
                        } else
                            showRecognizedFace((Bitmap) result);
                    }
                }
            } else {
                facesView.refresh();
                lastFaceTime = 0;
                // The hint stays hidden while a result layout is on screen.
                if (ViewUtils.isEitherAttached(imageLayout, loginLayout)) {
                    faceHintView.setVisibility(View.GONE);
                } else {
                    faceHintView.setVisibility(View.VISIBLE);
                }

                // waitStartTime is reset only by single-face callbacks, clicks and onStart.
                if (ClickThrottle.hasWaitElapsed(ClickThrottle.defaultIntervalMillis)) {
                    Toast toast = Toast.makeText(FaceDetectorActivity.this, "相机采集时间超时", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    finish();
                }
            }
        }
    }

    @Override
    public void onError2(Throwable e) {
        super.onError2(e);
    }

    /**
     * Last step of the capture chain: a non-empty list fills the horizontal result list, the
     * result layout replaces the login layout, and isBusy is cleared. The preview was stopped in
     * showRecognizedFace, so no new frames arrive until the camera is restarted.
     */
    @Override
    public void showFaceResult(List<FaceEntity> ary, final Bitmap bitmap) {
        if (null != ary && ary.size() > 0) {
            // A null or empty list leaves the previous adapter in place, and the image is still
            // shown.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            FaceListAdapter faceListAdapter = new FaceListAdapter(ary);
            recyclerView.setAdapter(faceListAdapter);
        }
        showFaceImage(bitmap);
        isBusy = false;
    }

    /**
     * Removes both result layouts before adding imageLayout so it is never attached twice; the
     * circle image is loaded only for a non-null bitmap.
     */
    public void showFaceImage(final Bitmap bitmap) {
        if (imageLayout.getParent() != null) {
            ((ViewGroup) imageLayout.getParent()).removeView(imageLayout);
        }
        if (loginLayout != null && loginLayout.getParent() != null) {
            ((ViewGroup) loginLayout.getParent()).removeView(loginLayout);
        }
        addContentView(imageLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (bitmap != null)
            ImageLoader.getInstance().loadCircleBitmap(this, bitmap, imageLayout.findViewById(R.id.img_title));

    }

    /**
     * Sets isBusy so the preview callbacks stop before the gallery opens; the pick returns in
     * onActivityResult under REQUEST_PICK_IMAGE.
     */
    public void pickImage() {
        isBusy = true;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }
}
