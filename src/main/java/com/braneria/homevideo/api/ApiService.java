package com.braneria.homevideo.api;

import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.ShortVideoEntity;
import com.braneria.modulebase.entity.ShortVideoListEntity;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The short-video endpoints the homevideo presenters call. Every parameter travels in the query
 * string.
 */
public interface ApiService {

    // 短视频详情（播放时上报）
    @GET("platform-live/v1.4/pt/short-videos/action/video-detail")
    Observable<ResponseEntity<ShortVideoEntity>> getShortVideoDetail(@QueryMap Map<String, Object> params);

    // 喜欢视频／取消喜欢视频：isLike, shortVideoId
    @GET("platform-live/v1.4/pt/short-videos/action/like-video")
    Observable<ResponseEntity<Boolean>> likeShortVideo(@QueryMap Map<String, Object> params);

    // 查询用户视频列表：queryUserId, pageNo, pageSize
    @GET("platform-live/v1.4/pt/short-videos/action/show-user-video")
    Observable<ResponseEntity<ShortVideoListEntity>> getShortVideoList(@QueryMap Map<String, Object> params);

    // 推荐视频列表：pageNo, pageSize
    @GET("platform-live/v1.4/pt/short-videos/action/recommend-video")
    Observable<ResponseEntity<ShortVideoListEntity>> getRecommendVideoList(@QueryMap Map<String, Object> params);

    // 分享视频：shortVideoId
    @GET("platform-live/v1.4/pt/short-videos/action/share-video")
    Observable<ResponseEntity<Boolean>> shareShortVideo(@QueryMap Map<String, Object> params);

    // 收藏视频：shortVideoId; its one caller (the short-video list) records a share with it and counts the share
    @GET("platform-live/v1.4/pt/short-videos/action/share-video")
    Observable<ResponseEntity<Boolean>> collectShortVideo(@QueryMap Map<String, Object> params);

    // 删除视频：shortVideoId
    @GET("platform-live/v1.4/pt/short-videos/action/del-video")
    Observable<ResponseEntity<Boolean>> deleteShortVideo(@QueryMap Map<String, Object> params);
}
