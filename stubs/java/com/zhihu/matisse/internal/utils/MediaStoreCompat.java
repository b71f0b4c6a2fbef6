// Stand-in for Matisse 0.5's MediaStoreCompat (com.zhihu.matisse.internal.utils): takes a photo into a file shared by a FileProvider.
package com.zhihu.matisse.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaStoreCompat {
    private final Activity activity;
    private CaptureStrategy strategy;
    private Uri currentPhotoUri;

    public MediaStoreCompat(Activity activity) {
        this.activity = activity;
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        this.strategy = strategy;
    }

    /** Starts the camera app writing to a new JPEG file; nothing happens when no camera app can take it. */
    public void dispatchCaptureIntent(Context context, int requestCode) {
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (capture.resolveActivity(context.getPackageManager()) == null) return;
        File dir = strategy.isPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // When no external directory is returned, this stub falls back to internal storage;
        // Matisse instead creates no file, and so starts no camera, when external storage is not
        // mounted.
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File photo = new File(dir, "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        currentPhotoUri = FileProvider.getUriForFile(context, strategy.authority, photo);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, currentPhotoUri);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(capture, requestCode);
    }

    public Uri getCurrentPhotoUri() {
        return currentPhotoUri;
    }
}
