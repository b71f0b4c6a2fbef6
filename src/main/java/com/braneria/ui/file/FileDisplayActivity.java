/*
 * Takes the file url from the intent and starts the download in onCreate. The callback saves the
 * body under the cache's file folder and shows it in mSuperFileView; if the reader refuses it, the
 * callback starts the intent OpenFileUtil builds and closes this screen. A failed status or a
 * failed write ends in onFailure, which logs and shows a toast while the screen stays open.
 * onDestroy stops the reader before releasing the ButterKnife binding.
 */
package com.braneria.ui.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.braneria.R;
import com.braneria.modulebase.util.OpenFileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a file sent in chat: downloads it with FileDownloader into the cache and displays it in
 * SuperFileView2; a type the reader can't show is handed to another app through OpenFileUtil.
 */
public class FileDisplayActivity extends AppCompatActivity {
    public static final String EXTRA_URL = "url";

    AppCompatImageView ivBack;
    SuperFileView2 mSuperFileView;
    private Unbinder unbinder;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, FileDisplayActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        unbinder = ButterKnife.bind(this);
        String url = getIntent().getStringExtra(EXTRA_URL);
        FileDownloader.download(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // The name is the url's last path segment with any directory part dropped, so
                // /docs/report.pdf gives file/report.pdf. A url with no path segment gives the
                // name "null".
                File file = new File(getCacheDir(), "file/" + new File(String.valueOf(Uri.parse(url).getLastPathSegment())).getName());
                // Both cases go through onFailure with the HTTP status in the message, for example
                // "download failed: 404".
                if (!response.isSuccessful() || !save(response.body(), file)) {
                    onFailure(call, new IOException("download failed: " + response.code()));
                } else if (!isDestroyed() && !mSuperFileView.displayFile(file)) {
                    startActivity(OpenFileUtil.openFile(FileDisplayActivity.this, file.getPath()));
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                FileLogger.error(t.getMessage());
                Toast.makeText(FileDisplayActivity.this, "文件加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static boolean save(ResponseBody body, File file) {
        file.getParentFile().mkdirs();
        // Both streams are closed even when the copy throws.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The copy runs until read returns -1 at the end of the body.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            FileLogger.error(e.getMessage());
            return false;
        }
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        mSuperFileView.onStopDisplay();
        unbinder.unbind();
        super.onDestroy();
    }
}
