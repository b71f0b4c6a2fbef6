/*
 * Picks camera picture and preview sizes that match the display's aspect ratio and writes them
 * into the given Camera.Parameters. setupCameraSize computes the long-over-short screen ratio and
 * calls findBestSize twice, once for supported picture sizes and once for supported preview sizes.
 * findBestSize sorts each list widest first and returns the widest exact ratio match at least 640
 * pixels wide, falling back to a 16:9 match.
 */
package com.braneria.ui.face;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class CameraPreviewHelper {

    // 如果找到最佳预览图像，返回该Size对象
    private static Camera.Size findBestSize(List<Camera.Size> sizes, float screenRatio) {
        // A size matches only when its width/height float equals the target exactly, for example
        // 1280x720 gives the same float as 16.0f / 9.0f. Returns null when neither pass finds a
        // match, and sorts the caller's list in place.
        Camera.Size bestSize = null;
        // Sorting widest first makes the first match in each loop the largest qualifying size.
        Collections.sort(sizes, new SizeComparator());
        for (Camera.Size size : sizes) {
            float sizeRatio = (float) size.width / (float) size.height;// 计算当前循环中的这个size对应的ratio
            if (sizeRatio == screenRatio && size.width >= 640) {
                bestSize = size;
                break;
            }
        }
        // The second pass runs only when the screen ratio found nothing, so a 2160x1080 screen
        // (ratio 2.0) can still fall back to 1920x1080.
        if (bestSize == null) {
            for (Camera.Size size : sizes) {
                float sizeRatio = (float) size.width / (float) size.height;
                if (sizeRatio == 16.0f / 9.0f && size.width >= 640) {
                    bestSize = size;
                    break;
                }
            }
        }
        return bestSize;
    }

    public static void setupCameraSize(Context context, Camera.Parameters parameters) { //根据屏幕宽高比设置拍照和预览尺寸
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        // These values swap with orientation, but taking max over min below gives the same ratio
        // either way.
        int width = display.getWidth();//获取当前手机的宽
        int height = display.getHeight();//获取当前手机的高
        List<Camera.Size> listSizes = parameters.getSupportedPictureSizes();

        // Longer display side over shorter side, e.g. 1920x1080 gives about 1.778, the same float
        // as 16.0f / 9.0f.
        float screenRatio = (float) Math.max(width, height) / Math.min(width, height);
        Camera.Size size = findBestSize(listSizes, screenRatio);
        // Without a match, the current picture size is kept, so setPictureSize always receives
        // real dimensions.
        if (size == null) {
            size = parameters.getPictureSize();
        }
        parameters.setPictureSize(size.width, size.height);

        size = findBestSize(parameters.getSupportedPreviewSizes(), screenRatio);//返回的Size是预览图片的尺寸值
        Log.e("mScreenHeight", width + "+++" + height);
        // Unlike the picture size, a missing preview match leaves the preview size unchanged.
        if (size != null) {
            Log.e("preSize", size.width + "+++" + size.height);
            parameters.setPreviewSize(size.width, size.height);
        }
    }

    /**
     * Orders by width alone, largest first, so sizes with equal widths and different heights
     * compare as equal.
     */
    private static class SizeComparator implements Comparator<Camera.Size> {
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            if (lhs.width > rhs.width) {
                return -1;
            } else if (lhs.width < rhs.width) {
                return 1;
            } else {
                return 0;
            }
        }
    }

}
