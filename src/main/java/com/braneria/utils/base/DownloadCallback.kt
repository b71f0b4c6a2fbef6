/*
 * Receives the result of an enqueued Retrofit call for a response body. A successful body's byte
 * stream and length go to FileUtils.downloadStream, which writes the file and reports to the
 * listener. A non-success status is wrapped in HttpException and routed through onFailure.
 */
package com.braneria.utils.base

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import java.io.File

class DownloadCallback(private val file: File, private val callback: DownloadListener2) : Callback<ResponseBody> {
    // A failure is reported on the main thread, as downloadStream reports its own.
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        GlobalScope.launch(Dispatchers.Main) { callback.onError(Exception(t)) }
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        if (response.isSuccessful) {
            // A successful response whose body is null reports nothing to the listener.
            response.body()?.also {
                val inputStream = it.byteStream()
                FileUtils.downloadStream(inputStream, it.contentLength(), file, callback)
            }
        } else {
            onFailure(call, HttpException(response))
        }
    }
}
