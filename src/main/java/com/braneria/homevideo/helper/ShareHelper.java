package com.braneria.homevideo.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.braneria.videocache.disk.FileNameGenerator;
import com.braneria.videocache.disk.HashFileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The short-video cache of the pager (边播边存): a video is stored in the "video-cache" folder of
 * the app's cache while it plays, and once stored whole, getProxyUrl answers the local copy instead
 * of the network URL, under the name the video cache gives it (HashFileNameGenerator). Storing stops
 * while the pages are dragged and goes on once they settle.
 */
public class ShareHelper {
    private final File cacheDir;
    private final FileNameGenerator fileNames = new HashFileNameGenerator();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Set<String> waiting = new LinkedHashSet<>();
    private volatile boolean paused;

    private ShareHelper(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ShareHelper create(Context context) {
        return new ShareHelper(new File(context.getCacheDir(), "video-cache"));
    }

    /**
     * The URL the player should open for url: the stored copy when there is one, else url itself,
     * which is then stored in the background.
     */
    public String getProxyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        File file = cacheFile(url);
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        if (url.startsWith("http")) {
            synchronized (waiting) {
                waiting.add(url);
            }
            if (!paused) {
                storeWaiting();
            }
        }
        return url;
    }

    /** The pages are being dragged: stop storing. */
    public void onPageScrolling(int position, boolean reverse) {
        paused = true;
    }

    /** The pages have settled: go on storing what is still waiting. */
    public void onPageIdle(int position, boolean reverse) {
        paused = false;
        storeWaiting();
    }

    public void release() {
        paused = true;
        executor.shutdownNow();
    }

    private void storeWaiting() {
        if (executor.isShutdown()) {
            return;
        }
        executor.execute(() -> {
            while (!paused) {
                String url;
                synchronized (waiting) {
                    if (waiting.isEmpty()) {
                        return;
                    }
                    url = waiting.iterator().next();
                }
                // A stored or failed video leaves the queue (a failed one is tried again when it is
                // asked for again); one stopped by a drag waits for the next idle.
                if (store(url) || !paused) {
                    synchronized (waiting) {
                        waiting.remove(url);
                    }
                }
            }
        });
    }

    /** Downloads url into a part file and renames it when whole; false when stopped or failed. */
    private boolean store(String url) {
        File file = cacheFile(url);
        File part = new File(cacheDir, file.getName() + ".download");
        HttpURLConnection connection = null;
        try {
            if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                return false;
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (paused) {
                        return false;
                    }
                    out.write(buffer, 0, read);
                }
            }
            return part.renameTo(file);
        } catch (Exception e) {
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            part.delete();
        }
    }

    private File cacheFile(String url) {
        return new File(cacheDir, fileNames.generate(url));
    }
}
