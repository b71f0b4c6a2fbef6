/*
 * Retrofit service whose single call fetches a raw response body from a URL given with each
 * request.
 */
package com.braneria.ui.file;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileApi {
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
