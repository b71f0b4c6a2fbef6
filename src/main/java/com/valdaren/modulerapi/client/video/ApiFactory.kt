package com.valdaren.modulerapi.client.video

import com.braneria.modulebase.entity.PageList
import com.braneria.modulebase.entity.ResponseEntity
import com.braneria.modulebase.entity.VideoEntity
import com.valdaren.network.http.HttpClient
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The service the replay list (ReplayVideoListPresenter) pages the blind-date replays from.
 */
object ApiFactory {
    fun videoService(): VideoApi = HttpClient.client.createService(VideoApi::class.java)

    interface VideoApi {
        /** 相亲回放列表：pageNo, pageSize; the page's replays in records */
        @GET("platform-live/v1.5/pt/live-replays/action/list-page")
        fun getReplayVideoList(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int): Observable<ResponseEntity<PageList<VideoEntity>>>
    }
}
