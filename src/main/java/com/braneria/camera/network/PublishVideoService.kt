/*
 * Retrofit API for publishing a short video: publishVideo sends the entity as the request body and
 * emits the wrapped PublishVideoEntity response as an RxJava Observable.
 */
package com.braneria.camera.network

import com.braneria.camera.entity.PostVideoEntity
import com.braneria.camera.entity.PublishVideoEntity
import com.braneria.modulebase.entity.ResponseEntity
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 发布短视频
 *
 */
interface PublishVideoService {
    @POST("platform-live/v1.4/pt/short-videos/action/publish-video")
    fun publishVideo(@Body entity: PostVideoEntity): Observable<ResponseEntity< PublishVideoEntity>>
}
