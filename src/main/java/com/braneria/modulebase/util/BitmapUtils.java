/*
 * Static bitmap helpers: decoding a Base64 image string, rasterising any Drawable into a Bitmap,
 * and writing a Bitmap as a JPEG under external storage. After writing, it asks the media scanner
 * to index the file and shows a toast. The methods share no state and can be called independently.
 */
package com.braneria.modulebase.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * <p>
 * 功能描述：关于bitmap的工具类属于
 */

public class BitmapUtils {

    /**
     * <p>
     * 功能描述：把Base64对bitmap进行解码获取bitmap
     * @param base64Str 传入对应的Base64对应的字符串
     * @return Bitmap
     */
    public static Bitmap decodeBase64Bitmap(String base64Str) {
        // BitmapFactory.decodeByteArray returns null when the decoded bytes are not a supported
        // image.
        byte[] decodeBytes = Base64.decode(base64Str,Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodeBytes,0,decodeBytes.length);
    }


    /**
     * <p>
     * 功能描述：Drawable转Bitmap
     * @param drawable 需要转Bitmap的drawable图片
     * @return Bitmap转换后的图片
     */
    public static Bitmap drawableToBitmap(Drawable drawable)//Drawable转换成Bitmap
    {
        Bitmap bitmap;
        // A BitmapDrawable with a non-null bitmap is returned as its getBitmap() result without
        // any drawing; any other drawable is painted onto a new canvas.
        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() != null) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        // Drawables with no intrinsic size, such as ones reporting -1, get a 1x1 bitmap, because
        // createBitmap rejects zero or negative dimensions.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the caller's drawable so it fills the whole bitmap, e.g. 48x48 for a
        // 48x48 icon.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    /**
     * <p>
     * 功能描述：保存bitmap到本地
     * @param bmp 需要保存的bitmap
     * @return 是否保存成功
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        final String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "braneria";
        File appDir = new File(filePath);
        if (!appDir.exists()) {
            // mkdir creates only this one folder level directly under external storage.
            appDir.mkdir();
        }
        // The file is named with the save time in milliseconds, so two saves in the same
        // millisecond target the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSaveSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();

            //把文件插入到系统图库
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent before the compress result is checked, so the file is
            // announced even when compress returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

            if (!isSaveSuccess) {
                return false;
            } else {
                // 提示用户已经保存成功
                Toast toast = Toast.makeText(context, "保存成功" + file.getAbsolutePath(), Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
