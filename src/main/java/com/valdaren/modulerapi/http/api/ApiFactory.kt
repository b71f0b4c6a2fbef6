package com.valdaren.modulerapi.http.api

import com.braneria.modulebase.entity.HomeEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.valdaren.network.http.HttpClient
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The service the short-video list pages the home feed's liked videos (shortVideoVOS) from: the
 * list opens on the home feed's next page (HomePresenter.currentPage) and reads the same HomeEntity.
 */
object ApiFactory {
    fun getService(): HomeFeedApi = HttpClient.client.createService(HomeFeedApi::class.java)

    interface HomeFeedApi {
        /** The home feed (BraneriaApiService.getHomeFeed) with the gender left out when null. */
        @GET("platform-live/v1.5/pt/home-pages/action/home-feed")
        fun getShortVideoList(@Query("pageNo") pageNo: Int, @Query("pageSize") pageSize: Int,
                              @Query("gender") gender: Int?): Observable<ResponseEntity<HomeEntity>>
    }
}
