/*
 * Builds image and video URLs carrying the x-oss-process query parameter for resizing, WebP or PNG
 * conversion and video frame capture, plus small file helpers for sizing and for creating
 * directories and files. The image URL builders return "" for null or empty input and leave
 * non-http(s) strings such as local paths unchanged. They join the parameter with & when the URL
 * already has a query, else with ?.
 */
package com.braneria.modulebase.util;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * <p>
 * 功能描述：媒体资源工具类
 */

public class MediaUtils {

    /**
     * <p>
     * 功能描述：阿里云Oss对获取到的图片进行缩放处理
     *
     * @return 阿里云OSS需要显示的地址
     */
    public static String thumbnailUrl(String url, int width) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (url.contains("?")) {
                // For example, a URL ending in a.jpg with width 200 gets
                // ?x-oss-process=image/resize,w_200/format,webp appended.
                return url + "&x-oss-process=image/resize,w_" + width + "/format,webp";
            } else {
                return url + "?x-oss-process=image/resize,w_" + width + "/format,webp";
            }
        }
        return url;
    }

    public static String webpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (url.contains("?")) {
                return url + "&x-oss-process=image/format,webp";
            } else {
                return url + "?x-oss-process=image/format,webp";
            }
        }
        return url;
    }

    public static String fillThumbnailUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (url.contains("?")) {
                // Height comes before width in the parameter string, e.g. 300 wide by 200 high
                // gives resize,m_fill,h_200,w_300.
                return url + "&x-oss-process=image/resize,m_fill,h_" + height + ",w_" + width + "/format,webp";
            } else {
                return url + "?x-oss-process=image/resize,m_fill,h_" + height + ",w_" + width + "/format,webp";
            }
        }
        return url;
    }

    /**
     * 获取文件大小
     */
    public static long fileSize(File file) {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(file);
                // available() on a FileInputStream gives the count of bytes readable without
                // blocking, which is used here as the size; a missing file or an IOException
                // yields 0.
                size = fis.available();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return size;
    }

    public static String squareThumbnailUrl(String originalUrl) {
        if (TextUtils.isEmpty(originalUrl)) {
            return "";
        }
        if (originalUrl.startsWith("http://") || originalUrl.startsWith("https://")) {
            if (originalUrl.contains("?")) {
                // Uses a fixed 100x100 fill resize with PNG output, unlike the WebP output of the
                // other builders.
                return originalUrl + "&x-oss-process=image/resize,m_fill,h_100,w_100/format,png";
            } else {
                return originalUrl + "?x-oss-process=image/resize,m_fill,h_100,w_100/format,png";
            }
        }
        return originalUrl;
    }

    public static File externalStorageDir() {
        return Environment.getExternalStorageDirectory();
    }

    /**
     * <p>
     * 功能描述：calculate the video snapshot url
     *
     * @param originalUrl 传入需要进行缩略图计算的url地址
     * @return 返回阿里云视频的截帧图片地址
     */
    public static String videoSnapshotUrl(String originalUrl) {
        //判断当前是否为视频，如果是视频才需要显示缩略图
        if (isVideoFile(originalUrl)) {
            // Unlike the image builders there is no empty or http check; only URLs that
            // isVideoFile accepts get the snapshot parameter, and others come back unchanged.
            if (originalUrl.contains("?")) {
                originalUrl = originalUrl + "&x-oss-process=video/snapshot,t_1000,f_jpg,m_fast,ar_auto";
            } else {
                originalUrl = originalUrl + "?x-oss-process=video/snapshot,t_1000,f_jpg,m_fast,ar_auto";
            }
        }
        return originalUrl;
    }

    /**
     * <p>
     * 功能描述：简单判断是否为常用的视频格式
     *
     * @param url 需要判断的url地址
     * @return 是否为视频格式
     */
    public static boolean isVideoFile(String url) {
        final String extString = ".";
        // The extension is everything from the last dot, so it must end the string: a.mp4 matches,
        // but a.mp4?x=1 yields .mp4?x=1 and does not. Comparison ignores case.
        int extPos = url.lastIndexOf(extString);
        if (extPos == -1) {  //判断是否存在文件扩展名
            return false;
        }
        String ext = url.substring(extPos);
        boolean isVideoFile = false;
        if (ext.equalsIgnoreCase(".mp4") || ext.equalsIgnoreCase(".3gp") || ext.equalsIgnoreCase(".AVI")
                || ext.equalsIgnoreCase(".WMV") || ext.equalsIgnoreCase(".rmvb") || ext.equalsIgnoreCase(".flv")) {
            isVideoFile = true;
        }
        return isVideoFile;
    }

    public static void makeDirectory(String folderPath) {
        try {
            File dir = new File(folderPath);
            if (!dir.exists()) {
                // mkdir makes only the last path level, and any exception is swallowed, so callers
                // can't tell whether the folder now exists.
                dir.mkdir();
            }
        } catch (Exception e) {
        }
    }

    public static File createFile(String folderPath, String filePath) {
        makeDirectory(folderPath);
        File file = null;
        try {
            // folderPath and filePath are joined with no separator, so folderPath must end with
            // one; the File is returned even if createNewFile failed.
            file = new File(folderPath + filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
