/*
 * Streams a url through the shared HttpClient into a file in java.io.tmpdir, reporting progress
 * per chunk. Each subscription runs the request synchronously on the subscribing thread; an
 * unsuccessful response or a missing body ends the stream with HttpException.
 */
package com.valdaren.network.io.service

import com.valdaren.network.http.HttpClient
import com.valdaren.network.io.entity.DownloadInfo
import io.reactivex.Observable
import okhttp3.ResponseBody
import okio.Okio
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import java.io.File

/**
 * Downloads a url into the app's temporary folder, keeping the url's file name. Emits DownloadInfo
 * progress events and then one completed event with the local path.
 */
class DownloadService {

    private interface FileApi {
        /**
         * Streaming leaves the body unbuffered, so it is read from the connection chunk by chunk.
         */
        @Streaming
        @GET
        fun download(@Url url: String): Call<ResponseBody>
    }

    fun download(url: String): Observable<DownloadInfo> {
        return Observable.create<DownloadInfo> { emitter ->
            val response = HttpClient.client.createService(FileApi::class.java).download(url).execute()
            val body = response.body()
            if (!response.isSuccessful || body == null) {
                emitter.onError(HttpException(response))
                return@create
            }
            val name = url.substringBefore('?').substringAfterLast('/').ifEmpty { "download" }
            val file = File(System.getProperty("java.io.tmpdir"), name)
            // -1 when the server sends no length, and then every event's total is -1.
            val total = body.contentLength()
            var received = 0L
            body.source().use { source ->
                Okio.buffer(Okio.sink(file)).use { sink ->
                    while (true) {
                        val read = source.read(sink.buffer(), 8192)
                        if (read == -1L) break
                        sink.emit()
                        received += read
                        emitter.onNext(DownloadInfo(url, received, total))
                    }
                }
            }
            emitter.onNext(DownloadInfo(url, received, total, true, file.path))
            emitter.onComplete()
        }
    }
}
