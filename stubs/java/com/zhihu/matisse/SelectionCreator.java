// Stand-in for Matisse 0.5's SelectionCreator (com.zhihu.matisse), written from the app's calls.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The settings of one picking; grid, theme and engine settings are kept for a gallery the system picker does not need. */
public final class SelectionCreator {
    final Matisse matisse;
    final Set<MimeType> mimeTypes;
    final List<Filter> filters = new ArrayList<>();
    int maxSelectable = 1;
    boolean capture, countable, showSingleMediaType;
    CaptureStrategy captureStrategy;
    int themeId, gridExpectedSize, orientation;
    float thumbnailScale = 0.5f;
    ImageEngine imageEngine;
    Uri captureUri;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator addFilter(Filter filter) { filters.add(filter); return this; }

    public SelectionCreator capture(boolean enable) { capture = enable; return this; }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) { captureStrategy = strategy; return this; }

    public SelectionCreator countable(boolean countable) { this.countable = countable; return this; }

    public SelectionCreator gridExpectedSize(int size) { gridExpectedSize = size; return this; }

    public SelectionCreator imageEngine(ImageEngine engine) { imageEngine = engine; return this; }

    /**
     * Matisse throws IllegalArgumentException for a value below one and stops selection at the
     * limit; this stub checks neither and only allows several picks when the value is above one.
     */
    public SelectionCreator maxSelectable(int max) { maxSelectable = max; return this; }

    public SelectionCreator restrictOrientation(int orientation) { this.orientation = orientation; return this; }

    public SelectionCreator showSingleMediaType(boolean single) { showSingleMediaType = single; return this; }

    public SelectionCreator theme(int themeId) { this.themeId = themeId; return this; }

    public SelectionCreator thumbnailScale(float scale) { thumbnailScale = scale; return this; }

    /** Opens the system picker for the chosen types; the result comes to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        // Matisse starts its own gallery, MatisseActivity, and applies these settings there; this
        // stub opens the system content picker instead, so the grid, theme, engine, thumbnail,
        // orientation, countable and filter settings have no effect.
        Intent picker = pickerIntent(matisse.activity);
        if (matisse.fragment != null) matisse.fragment.startActivityForResult(picker, requestCode);
        else matisse.activity.startActivityForResult(picker, requestCode);
    }

    /** ACTION_GET_CONTENT over the mime types (several when maxSelectable > 1), with the camera offered when capture is on and a camera app exists. */
    Intent pickerIntent(Activity activity) {
        Intent get = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType t : mimeTypes) types[i++] = t.toString();
        get.setType(types.length == 1 ? types[0] : types[0].substring(0, types[0].indexOf('/')) + "/*");
        get.putExtra(Intent.EXTRA_MIME_TYPES, types);
        get.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        captureUri = null;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!capture || captureStrategy == null || camera.resolveActivity(activity.getPackageManager()) == null) return get;
        File dir = captureStrategy.isPublic ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = new File(activity.getFilesDir(), Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        captureUri = FileProvider.getUriForFile(activity, captureStrategy.authority, new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
        camera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return Intent.createChooser(get, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
    }
}
