// Stand-in for Matisse 0.5's Matisse (com.zhihu.matisse), written from the app's calls: the system picker in place of Matisse's own grid.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The last SelectionCreator is the picking in progress; the results are read back through it (filters, limit, capture). */
public final class Matisse {
    static SelectionCreator current;
    final Activity activity;
    final Fragment fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return current = new SelectionCreator(this, mimeTypes);
    }

    /** The stand-in's own: the picker intent of the picking in progress, for MatisseActivity. */
    public static Intent pickerIntent(Activity activity) {
        return current.pickerIntent(activity);
    }

    /** The picked Uris (data, or clipData for several, or the camera's file), without those a filter refuses, at most maxSelectable. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (current != null && current.captureUri != null) {
            uris.add(current.captureUri);
        }
        if (current == null) return uris;
        Context context = current.matisse.activity.getApplicationContext();
        List<Uri> kept = new ArrayList<>();
        for (Uri uri : uris) {
            IncapableCause cause = check(context, uri);
            if (cause != null) Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
            else if (kept.size() < current.maxSelectable) kept.add(uri);
        }
        return kept;
    }

    /** File paths of obtainResult's Uris; content the media store has no file for is copied under the cache dir. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : obtainResult(data)) {
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                continue;
            }
            Context context = current.matisse.activity.getApplicationContext();
            String path = null;
            try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getColumnIndex(MediaStore.MediaColumns.DATA) >= 0) path = c.getString(c.getColumnIndex(MediaStore.MediaColumns.DATA));
            } catch (RuntimeException ignored) {
                // a provider without a DATA column
            }
            paths.add(path != null && new File(path).exists() ? path : copyToCache(context, uri));
        }
        return paths;
    }

    private static IncapableCause check(Context context, Uri uri) {
        String type = context.getContentResolver().getType(uri);
        if (type == null && "file".equals(uri.getScheme())) type = java.net.URLConnection.guessContentTypeFromName(uri.getPath());
        long size = 0;
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (c != null && c.moveToFirst()) size = c.getLong(0);
        } catch (RuntimeException ignored) {
            // no size known
        }
        long duration = 0;
        if (type != null && type.startsWith("video/")) {
            android.media.MediaMetadataRetriever r = new android.media.MediaMetadataRetriever();
            try {
                r.setDataSource(context, uri);
                String d = r.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (d != null) duration = Long.parseLong(d);
            } catch (RuntimeException ignored) {
                // unreadable video: duration stays 0
            }
        }
        Item item = new Item(uri, type, size, duration);
        for (Filter filter : current.filters) {
            IncapableCause cause = filter.filter(context, item);
            if (cause != null) return cause;
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        File dir = new File(context.getCacheDir(), "matisse");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + uri.getLastPathSegment().replaceAll("[^\\w.-]", "_"));
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
