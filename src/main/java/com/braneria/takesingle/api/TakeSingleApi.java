/*
 * Declares the HTTP endpoints of the takesingle module for Retrofit, which generates the
 * implementation; BasePresenter obtains it from the shared HttpClient. Each method returns an
 * RxJava Observable wrapping a ResponseEntity, and the request is made only when that Observable
 * is subscribed, once per subscription. Paths have no leading slash, so Retrofit resolves them
 * against the client's base URL and keeps that URL's path. Query maps become URL parameters, and
 * @Body objects are written by the client's converter.
 */
package com.braneria.takesingle.api;

import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.takesingle.entity.DemandHistoryEntity;
import com.braneria.takesingle.entity.DemandHomePageEntity;
import com.braneria.takesingle.entity.DemandInfoFromEntity;
import com.braneria.takesingle.entity.DemandInfoInitEntity;
import com.braneria.takesingle.entity.FeelDemandDetailEntity;
import com.braneria.takesingle.entity.IntroductionEntity;
import com.braneria.takesingle.entity.LoveMatchBean;
import com.braneria.takesingle.entity.LoveServiceBean;
import com.braneria.takesingle.entity.QuestionGradeEntity;
import com.braneria.takesingle.entity.QuestionHistoryEntity;
import com.braneria.takesingle.entity.SeekHelpRequestEntity;
import com.braneria.takesingle.entity.VideoListEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface TakeSingleApi {
    /**
     * 查询导师服务列表
     */
    @GET("braneria-user/v1.4/pt/tutor-top-info/action/user_tutor_list")
    Observable<ResponseEntity<ArrayList<LoveServiceBean>>> fetchTutorServices(@QueryMap Map<String, Object> map);

    /**
     * 获取历史画像数据
     */
    @GET("braneria-user/v1.5/pt/archive-info/action/portrait-history-questionnaire-list/v_3.7")
    Observable<ResponseEntity<List<DemandHistoryEntity>>> fetchHistoryDemands(@Query("kid") long kid);

    /**
     * 获取Banner列表
     */
    @GET("braneria-user/v1.4/pb/advertisements/action/list")
    Observable<ResponseEntity<List<BannerEntity>>> fetchBanners(@Query("type") int type);

    /**
     * 提交登录问卷
     */
    @POST("braneria-user/v1.5/pt/archive-info/action/save-or-update-login-questionnaire")
    Observable<ResponseEntity<Boolean>> saveLoginQuestionnaire(@Body List<DemandInfoFromEntity> questions);

    /**
     * 根据type查询画像列表
     */
    @GET("braneria-user/v1.5/pt/archive-info/action/user-questionnaire-list-by-type")
    Observable<ResponseEntity<ArrayList<DemandInfoFromEntity>>> fetchQuestionnaireListByType(@QueryMap Map<String, Object> map);

    /**
     * 画像问答提交
     */
    @POST("braneria-user/v1.5/pt/archive-info/action/save-or-update-portrait-questionnaire/v_3.7")
    Observable<ResponseEntity<QuestionGradeEntity>> savePortraitQuestionnaire(@Body ArrayList<DemandInfoFromEntity> portraitAnswer);

    /**
     * 保存用户画像信息
     */
    @POST("braneria-user/v1.4/pt/archive-info/action/save-or-update-user-portrait-info")
    Observable<ResponseEntity<Boolean>> saveUserPortraitInfo(@Body HashMap<String, Object> map);

    /**
     * 查询需求首页数据
     */
    @GET("braneria-user/v1.5/pt/archive-info/action/user-require-portraits-home-page")
    Observable<ResponseEntity<DemandHomePageEntity>> fetchDemandHomePage();

    /**
     * 查询用户信息
     */
    @GET("braneria-user/v1.4/pt/archive-info/action/find-user-portrait-info")
    Observable<ResponseEntity<DemandInfoInitEntity>> fetchUserPortraitInfo();

    /**
     * 登录问卷
     */
    @GET("braneria-user/v1.5/pt/archive-info/action/login-questionnaire-list")
    Observable<ResponseEntity<ArrayList<DemandInfoFromEntity>>> fetchLoginQuestionnaires();

    /**
     * 查询我提交的需求详情
     */
    @GET("braneria-user/v1.5/pt/archive-info/action/find-user-requisitions")
    Observable<ResponseEntity<FeelDemandDetailEntity>> fetchUserRequisitions(@QueryMap Map<String, Object> map);

    /**
     * 查询历史问卷答案
     */
    @GET("braneria-user/v1.5/pt/archive-info/action/portrait-history-questionnaire-ans-list-new")
    Observable<ResponseEntity<QuestionHistoryEntity>> fetchQuestionHistory(@QueryMap Map<String, Object> map);

    /**
     * 获取用户画像详情
     */
    @GET("braneria-user/v1.4/pt/archive-info/action/introduction/v_3.7")
    Observable<ResponseEntity<IntroductionEntity>> fetchIntroduction(@Query("kid") long kid);

    /**
     * 根据 kid 获取用户画像问卷
     */
    @GET("braneria-user/v1.5/pt/archive-info/action/portrait-questionnaire-list/v_3.7")
    Observable<ResponseEntity<ArrayList<DemandInfoFromEntity>>> fetchPortraitQuestionnaires(@Query("kid") long kid);

    /**
     * 获取广告中视频列表
     */
    @GET("platform-live/1.5/pt/live-replays/action/find-Ad-Video")
    Observable<ResponseEntity<VideoListEntity>> fetchAdVideos(@QueryMap Map<String, Object> map);

    /**
     * 提交我的需求信息
     */
    @POST("braneria-user/v1.5/pt/archive-info/action/create-user-requisitions")
    Observable<ResponseEntity<Long>> createUserRequisition(@Body SeekHelpRequestEntity entity);

    /**
     * 查询用户列表
     */
    @GET("braneria-user/v1.4/pt/tutor-top-info/action/user_list")
    Observable<ResponseEntity<ArrayList<LoveMatchBean>>> fetchMatchList(@QueryMap Map<String, Object> map);
}
