/*
 * Finds one face in a bitmap with android.media.FaceDetector and crops a head-and-shoulders region
 * around it. genFaceBitmap drives the flow: it validates the bitmap and copies it to an even-width
 * RGB_565 bitmap, the format the detector works on. It then detects a face, sizes the crop from
 * the eye distance via computeFaceRegion, and returns the cropped bitmap, a Chinese hint string
 * when the face is too low, too close or too far, or null. The crop is detected again, and it is
 * returned only if a face is still found in it.
 */
package com.braneria.ui.face;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.media.FaceDetector;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FaceHelper {
    private final static String TAG = "FaceHelper";

    private final static boolean DEBUG = false;

    public FaceHelper() {
    }

    /**
     * 检查bitmap是否有效
     */
    private static boolean isValidBitmap(Bitmap srcBitmap, String methodName) {
        // genFaceBitmap returns null when this reports false.
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return false;
        }
        if (srcBitmap.getWidth() == 0 || srcBitmap.getHeight() == 0) {
            return false;
        }

        return true;
    }

    /**
     * 检测headBitmap是否人脸图片，如果是，则返回检测到的人脸数组
     */
    public static FaceDetector.Face[] detectFaces(Bitmap headBitmap) {
        int numberOfFaceDetected = 0;
        FaceDetector.Face[] faces = null;

        // The array length and the detector's max-faces argument are both 1, so at most one face
        // is found and it sits at index 0.
        faces = new FaceDetector.Face[1]; // the number of faces to be detected = 1
        // Any exception, including one from a null bitmap, is printed and leaves the count at 0,
        // so the method returns null.
        try {
            FaceDetector fd = new FaceDetector(headBitmap.getWidth(), headBitmap.getHeight(), 1);
            numberOfFaceDetected = fd.findFaces(headBitmap, faces);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (numberOfFaceDetected == 0) {
            return null;
        }

        return faces;
    }

    /**
     * 计算人脸区域信息
     */
    public static Map<String, Integer> computeFaceRegion(PointF midPoint, Bitmap headBitmap, Map<String, Integer> faceInfo,
                                                         float eyesDistance) {
        // 获取截取的区域宽和高
        int width = (int) eyesDistance * 4;
        // The cast applies before the multiply, so eyesDistance 60.8 gives width 240 and height
        // 300. Both are then capped to the bitmap size.
        int height = (int) eyesDistance * 5;

        // 如果头像宽或高小于截取宽或高,则设置截取宽或高为图像宽和高
        if (width > headBitmap.getWidth()) {
            width = headBitmap.getWidth();
        }
        if (height > headBitmap.getHeight()) {
            height = headBitmap.getHeight();
        }
        // 求上半身最左上角x，y
        float x = midPoint.x - width / 2;
        // width / 2 is integer division. The top edge sits two unrounded eye distances above the
        // face center.
        float y = midPoint.y - eyesDistance * 2;

        if (x < 0) {
            x = 0;
        }
        if (y < 0) {
            y = 0;
        }

        // 如果截取宽度超过右边界
        if ((width + x) > headBitmap.getWidth()) {
            // This shifts the crop left by the overflow, for example a bitmap 300 wide with width
            // 240 and x 100 moves x to 60.
            x -= (x + width - headBitmap.getWidth());
            if (x < 0) {
                x = 0;
            }
        }

        // 如果截取高度超过下边界，则从顶部开始截取
        if ((height + y) > headBitmap.getHeight()) {
            // Vertical overflow is not shifted; the crop restarts at the top. Because height was
            // capped to the bitmap height, it then fits.
            y = 0;
        }

        // Coordinates are truncated to int, and the same map passed in is filled and returned.
        faceInfo.put("faceX", (int) x);
        faceInfo.put("faceY", (int) y);
        faceInfo.put("width", width);
        faceInfo.put("height", height);
        return faceInfo;
    }

    /**
     * 复制为RGB_565格式，并保证宽度为偶数
     */
    public static Bitmap makeEvenWidth(Bitmap srcBitmap) {
        // The copy is a new bitmap, so the caller's bitmap is not recycled here. An odd width
        // drops the last column (641 becomes 640) and recycles the intermediate copy. A width of 1
        // yields null.
        Bitmap destBitmap = srcBitmap.copy(Bitmap.Config.RGB_565, false);
        int width = destBitmap.getWidth();
        int height = destBitmap.getHeight();

        if (width % 2 != 0) { // must be even width
            width--;
            if (width != 0) {
                Bitmap tempBitmap = destBitmap;
                destBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, width, height);
                tempBitmap.recycle();
            } else {
                // it is just width = 1, degenerate bitmap
                destBitmap = null;
            }
        }
        return destBitmap;
    }

    /**
     * 生成人脸bitmap，位置或距离不合适时返回提示文字
     */
    public static Object genFaceBitmap(Bitmap srcBitmap) {
        if (!isValidBitmap(srcBitmap, "genFaceBitmap()")) {
            return null;
        }
        // A null result here reaches detectFaces, which catches the failure and returns null.
        Bitmap destBitmap = makeEvenWidth(srcBitmap);
        FaceDetector.Face[] arrayFaces = detectFaces(destBitmap);
        if (arrayFaces == null) return null;
        Map<String, Integer> mapFaceInfo = new HashMap<>();
        PointF midPoint = new PointF();
        arrayFaces[0].getMidPoint(midPoint); // 获取人脸中心点
        float eyesDistance = arrayFaces[0].eyesDistance(); // 获取人脸两眼的间距
        // The region is filled in before the checks below, which read only midPoint and
        // eyesDistance.
        computeFaceRegion(midPoint, destBitmap, mapFaceInfo, eyesDistance);

        // The checks run in order: a face center in the lower half, then eye distance over 200
        // pixels, then under 50 pixels.
        if (midPoint.y > destBitmap.getHeight() / 2) {
            return "请正对着人脸";
        }
        if (eyesDistance > 200) {
            return "距离太近";
        }
        if (eyesDistance < 50) {
            return "距离太远";
        }
        Bitmap headBmp = Bitmap.createBitmap(destBitmap, mapFaceInfo.get("faceX"),
                mapFaceInfo.get("faceY"), mapFaceInfo.get("width"),
                mapFaceInfo.get("height"));
        Log.e(TAG, "y=" + midPoint.y + "x=" + midPoint.x
                + "eyes=" + eyesDistance);
        // The crop is detected again, giving null if no face remains in it.
        arrayFaces = detectFaces(headBmp);
        if (arrayFaces == null || arrayFaces.length != 1) return null;
        return headBmp;
    }
}
