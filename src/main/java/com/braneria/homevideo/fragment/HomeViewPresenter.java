/*
 * Supports the video feed view. It builds request maps for the list, detail, like and share
 * endpoints, subscribes through the shared scheduler transform, registers each subscription with
 * addDisposable and passes successful data back to the view. pageNo and pageSize are public and
 * shared with the fragment, which sets pageNo to 1 on refresh and advances or wraps it after each
 * list response, so requestVideoList sends whatever page the view last chose. It also shows the
 * share popup, downloads a video to external storage on a background thread with a progress
 * dialog, checks for and launches another app's activity, and runs a spin animation.
 */
package com.braneria.homevideo.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.homevideo.base.BasePresenter;
import com.braneria.homevideo.pop.HomeViewSharePopupView;
import com.braneria.modulebase.entity.ShareModel;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.enums.PopupPosition;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ydk.core.permissions.PermissionRequest;

public class HomeViewPresenter extends BasePresenter<HomeViewContract.View2> implements HomeViewContract.Presenter {
    /**
     * The next page to request. requestVideoList and refresh read it; the fragment's showVideoList
     * and its refresh listener write it.
     */
    public int pageNo = 1;
    /**
     * The same page size is sent with every list request.
     */
    public int pageSize = 20;

    public HomeViewPresenter(HomeViewContract.View2 view2) {
        super(view2);
    }

    @Override
    public void requestVideoDetail(long shortVideoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("shortVideoId", shortVideoId);
        // Nothing is done with the result: the response and any error are both dropped.
        addDisposable(apiService.getShortVideoDetail(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> {
                        },
                        throwable -> {
                        }));
    }

    /**
     * 喜欢视频／取消喜欢视频
     *
     * @param isLike
     * @param shortVideoId
     * @param position
     */
    @Override
    public void likeVideo(int isLike, long shortVideoId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("isLike", isLike);
        params.put("shortVideoId", shortVideoId);
        // isLike is sent as given. On success, onLikeResult gets the data and the row position;
        // errors are dropped.
        addDisposable(apiService.likeShortVideo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> {
                            if (isSuccess(response)) {
                                view.onLikeResult(response.getData(), position);
                            }
                        },
                        throwable -> {
                        }));
    }

    @Override
    public void checkPermission(PermissionRequest permissionRequest) {
        // There are three outcomes. Granted opens the recorder through onPermissionGranted. A denial that
        // may be asked again gives a warning. A permanent denial asks the user to enable the
        // permissions in settings.
        addDisposable(permissionRequest.requestEachCombined(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(
                        permissionResult -> {
                            if (permissionResult.granted) {
                                LogUtil.printObject("permission------>用户允许权限");
                                view.onPermissionGranted();
                            } else if (permissionResult.shouldShowRationale) {
                                LogUtil.info("permission------>用户拒绝了权限申请");
                                view.onWarning("权限被拒绝，进入视频相亲屋失败");
                            } else {
                                LogUtil.info("permission------>用户拒绝，并且选择不再提示");
                                view.onMessage("进入视频相亲屋失败，请在设置界面开启对应权限");
                            }
                        },
                        throwable -> {
                            view.onError2(throwable);
                        }));
    }

    /**
     * 获取视频列表
     *
     */
    @Override
    public void requestVideoList(String queryUserId) {
        Map<String, Object> params = new HashMap<>();
        // queryUserId goes into the map exactly as given, even when it is null.
        params.put("queryUserId", queryUserId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        addDisposable(apiService.getShortVideoList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> {
                            // Failed responses go to onResponseError and leave pageNo as it is,
                            // since only showVideoList changes it.
                            if (isSuccess(response)) {
                                view.showVideoList(response.getData());
                            } else {
                                view.onResponseError(response);
                            }
                        },
                        throwable -> {
                            view.onError2(throwable);
                        }));
    }

    public HomeViewSharePopupView showSharePopup(Context context, String url, long shortVideoId, String title, String videoId, int allowShare, XPopupCallback popupListener) {
        // Only the URL is set on the share model; the title and ids go to the popup directly.
        ShareModel shareModel = new ShareModel();
        shareModel.setUrl(url);
        HomeViewSharePopupView sharePopup = new HomeViewSharePopupView(context, allowShare, 1, shortVideoId, title, shareModel, new HomeViewSharePopupView.ShareCallback() {
            @Override
            public void onResult(String packageName, String activityName) {
                // Each result is passed to onShareClick with the string videoId and with
                // allowShare as shareType.
                view.onShareClick(url, videoId, packageName, activityName, allowShare);
            }
        });
        // Slides in from the right; popupListener receives the popup's show and dismiss callbacks.
        new XPopup.Builder(context).popupPosition(PopupPosition.Right).setPopupCallback(popupListener).asCustom(sharePopup).show();
        // Returned to the caller; the fragment does not keep it.
        return sharePopup;
    }

    public void downloadAndNotify(Context context, String url, String packageName, String activityName) {
        // downloadVideo later sets the dialog's max to the content length and its progress to the
        // bytes read so far.
        ProgressDialog pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("下载中...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        VdsAgent.showDialog(pd);
        // The download runs on a plain thread. The dialog closes before the one-second pause and
        // the app prompt. If anything throws, the trace is printed, the dialog closes and a failure
        // warning is shown instead of the prompt.
        new Thread() {
            public void run() {
                try {
                    // The file is named after the current millisecond count and saved as an .mp4
                    // file in the lfmf folder.
                    File file = downloadVideo(url, pd, System.currentTimeMillis() + "");
                    if (file == null) {
                        throw new Exception("external storage not mounted");
                    }
                    // The media scanner broadcast receives a file URI built from the saved path,
                    // so the gallery can list the video.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file)));
                    pd.dismiss();
                    Thread.sleep(1000);
                    // onDownloadFinished is called on this worker thread, not on the main thread.
                    view.onDownloadFinished(packageName, activityName);
                } catch (Exception e) {
                    e.printStackTrace();
                    pd.dismiss();
                    // The failure toast is posted to the main looper because this code runs off
                    // the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show());
                }
            }
        }.start();
    }

    /**
     * One dateTaken value (milliseconds) fills all three date columns, with added and modified
     * stored in seconds, and the MIME type is always "video/3gp".
     */
    public static ContentValues buildVideoContentValues(final Context context, final File file, final long dateTaken) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp");
        values.put(MediaStore.Video.Media.DATE_TAKEN, dateTaken);
        // Example: a dateTaken of 1,500,000 ms stores 1500 seconds in DATE_MODIFIED and
        // DATE_ADDED.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, dateTaken / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        // SIZE is file.length() at the moment of the call, so this should run after the file is
        // fully written.
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }

    public static File downloadVideo(String videoUrl, ProgressDialog pd, String title) throws Exception {
        // Returns null when external storage is not mounted; downloadAndNotify turns that into a
        // failure.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            URL url = new URL(videoUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set, to 5000 ms; no read timeout is set here.
            con.setConnectTimeout(5 * 1000);
            // getContentLength returns -1 when the server sends no length, and that value then
            // becomes the dialog's max.
            pd.setMax(con.getContentLength()); // 设置进度条的最大刻度为文件的长度
            InputStream is = con.getInputStream();
            File dirs = new File(Environment.getExternalStorageDirectory().getPath() + "/lfmf");
            if (!dirs.exists()) {
                dirs.mkdir();
            }
            // 接收视频并下载
            File file = new File(dirs, title + ".mp4");
            // Both streams close through try-with-resources, and the connection is disconnected in
            // finally even when a read throws.
            try (FileOutputStream fos = new FileOutputStream(file);
                 BufferedInputStream bis = new BufferedInputStream(is)) {
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    // total counts bytes in an int; for example, after three full 1024-byte reads
                    // it is 3072.
                    total += len;
                    pd.setProgress(total);// 更新进度条
                }
            } finally {
                con.disconnect();
            }
            return file;
        } else {
            return null;
        }
    }


    /**
     * 分享视频
     *
     * @param packageName
     * @param activityName
     */
    @Override
    public void shareVideo(String url, String shortVideoId, String packageName, String activityName) {
        Map<String, Object> params = new HashMap<>();
        params.put("shortVideoId", shortVideoId);
        // Only the video id is sent, and the view gets no callback from this request.
        addDisposable(apiService.shareShortVideo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> isSuccess(response),
                        throwable -> {
                        }));
    }

    @Override
    public void refresh() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        // Same paging and view callback as requestVideoList, but reads the recommend list and sends
        // no user id.
        addDisposable(apiService.getRecommendVideoList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        response -> {
                            if (isSuccess(response)) {
                                view.showVideoList(response.getData());
                            } else {
                                view.onResponseError(response);
                            }
                        },
                        throwable -> {
                            view.onError2(throwable);
                        }));
    }


    public void openApp(Context context, String packageName, String activityName) {
        // Launches the exact component named by packageName and activityName as a launcher main
        // intent; if the package is missing, a short toast is shown instead.
        if (isAppInstalled(context, packageName)) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets a context that is not an activity start the component.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName cn = new ComponentName(packageName, activityName);
            intent.setComponent(cn);
            context.startActivity(intent);
        } else {
            Toast toast = Toast.makeText(context, "没有安装应用", Toast.LENGTH_SHORT);
            toast.show();
            VdsAgent.showToast(toast);
        }
    }

    public boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Goes through every installed package and compares names exactly, so a null packageName
        // never matches.
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String s = packageInfos.get(i).packageName;
                if (s.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


    void startRotateAnimation(ImageView imageView) {
        // Turns the view about its centre, one full turn every 4000 ms, repeating until the
        // animation is cleared.
        RotateAnimation animation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        animation.setInterpolator(lin);

        final int rotateTimes = 1;//旋转的圈数
        animation.setDuration(4000 * rotateTimes);//播放的时长，乘圈数
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        imageView.startAnimation(animation);
    }
}
