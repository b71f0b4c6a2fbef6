// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.business.session.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns a picker's result into an image file to send. */
public class SendImageHelper {

    public interface Callback {
        /** isOrig: the picked original is sent rather than a reduced copy. */
        void sendImage(File file, boolean isOrig);
    }

    /** Copies the image the result's data Uri points at into the cache folder and hands the copy on. */
    public static void sendImageAfterSelfImagePicker(Activity activity, Intent data, Callback callback) {
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        String name = uri.getLastPathSegment() == null ? "image" : new File(uri.getLastPathSegment()).getName();
        File dir = new File(activity.getCacheDir(), "image");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            file.delete();
            return;
        }
        callback.sendImage(file, true);
    }
}
