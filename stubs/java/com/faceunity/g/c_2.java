// Stand-in for the FaceUnity beauty module (vendor demo module + native nama SDK, not published); its real names are lost, so the short names the app calls are kept.
// File helpers: e = copy, g = delete, i = recording directory, n = cache directory for covers, s = save a bitmap there.
package com.faceunity.g;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class c_2 {
    public static void e(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public static boolean g(File file) {
        return file.delete();
    }

    public static File i(Context context) {
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "recording");
        dir.mkdirs();
        return dir;
    }

    public static String n(Context context) {
        File dir = new File(context.getCacheDir(), "cover");
        dir.mkdirs();
        return dir.getPath();
    }

    /** Writes the bitmap as a JPEG into dir and returns its path, or null when it cannot be written. */
    public static String s(Bitmap bitmap, String dir) {
        File file = new File(dir, "cover_" + d_2.n() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
