/*
 * Sends a local file as a multipart POST through a Retrofit interface and reports progress while
 * doing it. send does all its work only when the stream is subscribed, on the io scheduler. It
 * wraps the file in ProgressBody, which emits an UploadInfo after each chunk it writes, runs the
 * call synchronously, and then ends the stream. upload, uploadFile and uploadHead differ only in
 * the folder name each sends.
 */
package com.braneria.modulebase.service

import com.braneria.modulebase.entity.ResponseEntity
import com.valdaren.network.http.HttpClient
import com.valdaren.network.io.entity.UploadInfo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Okio
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import java.io.File
import java.io.IOException

/**
 * Uploads a local file to the file store of the API server. Each upload emits UploadInfo progress
 * events and then one completed event with the stored file's URL; an answer other than code 200
 * ends it with an IOException carrying the server's message. A video service stores under "video".
 */
class UploadService @JvmOverloads constructor(private val video: Boolean = false) {

    /**
     * Retrofit builds this through HttpClient.client.createService on every send.
     */
    private interface FileApi {
        @Multipart
        @POST("platform-support/v1.4/pt/files/action/upload")
        fun upload(@Part("folder") folder: RequestBody, @Part file: MultipartBody.Part): Call<ResponseEntity<String>>
    }

    /**
     * With video true the folder is "video"; otherwise it is "image".
     */
    fun upload(path: String?): Observable<UploadInfo> = send(path, if (video) "video" else "image")

    /**
     * With video true the folder is "video"; otherwise it is "file".
     */
    fun uploadFile(path: String?): Observable<UploadInfo> = send(path, if (video) "video" else "file")

    /**
     * Always "head", whatever video is.
     */
    fun uploadHead(path: String?): Observable<UploadInfo> = send(path, "head")

    private fun send(path: String?, folder: String): Observable<UploadInfo> {
        // Created lazily, so each new subscription uploads the file again. An exception thrown
        // inside this block, such as one from execute, reaches the subscriber as onError.
        return Observable.create<UploadInfo> { emitter ->
            val file = File(path.orEmpty())
            // Progress events come from inside execute on this same thread, so all of them arrive
            // before the final event.
            val body = ProgressBody(file, emitter)
            val part = MultipartBody.Part.createFormData("file", file.name, body)
            // execute blocks until the answer arrives; subscribeOn(Schedulers.io()) keeps that
            // wait off the caller's thread.
            val response = HttpClient.client.createService(FileApi::class.java)
                .upload(RequestBody.create(MediaType.parse("text/plain"), folder), part)
                .execute()
            val entity = response.body()
            when {
                // An HTTP status outside 2xx ends the stream with the raw response wrapped in
                // HttpException.
                !response.isSuccessful -> emitter.onError(HttpException(response))
                // A 2xx answer with no body, or with an envelope code other than 200, ends with
                // IOException; with no body the message is null.
                entity == null || entity.intCode != 200 -> emitter.onError(IOException(entity?.msg))
                else -> {
                    // Current and total are both the file length, so the final event reads as 100%
                    // done, and it carries the envelope's data.
                    emitter.onNext(UploadInfo(file.path, file.length(), file.length(), true, entity.data))
                    emitter.onComplete()
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    private class ProgressBody(private val file: File, private val emitter: ObservableEmitter<UploadInfo>) : RequestBody() {
        override fun contentType(): MediaType? = MediaType.parse("application/octet-stream")

        /**
         * Gives the exact byte count, so the multipart body declares its full size up front.
         */
        override fun contentLength(): Long = file.length()

        override fun writeTo(sink: BufferedSink) {
            val total = file.length()
            var sent = 0L
            // use closes the file source even if the write throws partway through.
            Okio.source(file).use { source ->
                while (true) {
                    // Reads at most 8192 bytes straight into the sink's buffer and returns -1 at
                    // end of file; a 20000-byte file with full reads reports 8192, 16384 and then
                    // 20000.
                    val read = source.read(sink.buffer(), 8192)
                    if (read == -1L) break
                    // Flushes each chunk before counting it, so sent tracks bytes handed on to the
                    // connection and not bytes still buffered.
                    sink.flush()
                    sent += read
                    emitter.onNext(UploadInfo(file.path, sent, total))
                }
            }
        }
    }
}
