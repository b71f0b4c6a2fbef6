/*
 * Starts an asynchronous Retrofit GET for a file URL and hands the outcome to the caller's
 * callback.
 */
package com.braneria.ui.file;

import android.text.TextUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FileDownloader {
    public static void download(String url, Callback<ResponseBody> callback) {
        // The builder requires a base URL, but an absolute URL passed through @Url replaces it.
        // For an empty or null url nothing is enqueued, so the callback is never called.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.app.example/gateway/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        FileApi fileApi = retrofit.create(FileApi.class);
        if (!TextUtils.isEmpty(url)) {
            Call<ResponseBody> call = fileApi.downloadFile(url);
            call.enqueue(callback);
        }
    }
}
