package ydk.core.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers: a video's thumbnail, and saving a bitmap to a file.
 */
public class ImageUtils {

    /** The first-frame thumbnail of the video at path, or null when it can't be read. */
    public static Bitmap getVideoThumbnail(String path) {
        return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
    }

    /** Saves the bitmap as a JPEG in the app's temporary folder, named from prefix; returns its path. */
    public static String saveTo(Bitmap bitmap, String prefix) {
        try {
            File file = File.createTempFile(prefix, ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getPath();
        } catch (IOException e) {
            return "";
        }
    }
}
