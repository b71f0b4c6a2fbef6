/*
 * Declares the client's HTTP API as a Retrofit service interface, where each abstract method
 * describes one endpoint: its verb, a path relative to the base URL, and how its arguments become
 * query parameters, a JSON-style body, a header or a path segment. Retrofit generates the
 * implementation, so callers only pick a method, build its arguments and subscribe. Nearly every
 * method returns an RxJava Observable of ResponseEntity wrapping the decoded payload; two return
 * Flowable, and one returns a plain Call for a streamed download. The interface holds no state of
 * its own and enforces no call order, so any sequencing between related endpoints lives in the
 * callers.
 */
package com.braneria.api;

import com.braneria.model.entity.AlipayAuthParamsEntity;
import com.braneria.model.entity.MerchantApplyEntity;
import com.braneria.model.entity.MerchantsEntity;
import com.braneria.model.entity.MerchantsListEntity;
import com.braneria.model.entity.MyLabeBean;
import com.braneria.model.entity.NoticEntity;
import com.braneria.model.entity.SubmitApplyParm;
import com.braneria.model.entity.UpgradeEntity;
import com.braneria.model.entity.emotional_institution.EmotionalInstitutionDetailsEntity;
import com.braneria.model.entity.emtion_guests.EmotionalGuestsEntry;
import com.braneria.model.entity.enterprise.EnterpriseEntity;
import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.model.entity.guests.BlindDateRecordEntity;
import com.braneria.model.entity.guests.ChannelEntity;
import com.braneria.model.entity.guests.CheckUserEntity;
import com.braneria.model.entity.guests.GuestsEntity;
import com.braneria.model.entity.home.FaceEntity;
import com.braneria.model.entity.home.FaceParm;
import com.braneria.model.entity.home.HotVideoListEntity;
import com.braneria.model.entity.home.QueryReconnectEntity;
import com.braneria.model.entity.home.RoomListEntity;
import com.braneria.model.entity.live.AliRtcTokenEntity;
import com.braneria.model.entity.live.ChargeItemEntity;
import com.braneria.model.entity.live.CreatePayOrderEntity;
import com.braneria.model.entity.live.DatingEncyclopediaEntity;
import com.braneria.model.entity.live.FindServiceCardEntity;
import com.braneria.model.entity.live.GiftListEntity;
import com.braneria.model.entity.live.BraneriaCurrencyAccountEntity;
import com.braneria.model.entity.live.OpenRoomEntity;
import com.braneria.model.entity.live.SeatOrderEntity;
import com.braneria.model.entity.main.OfficialEntity;
import com.braneria.model.entity.matchmaker.MatchMakerOnparm;
import com.braneria.model.entity.matchmaker.MatchMakerParam;
import com.braneria.model.entity.matchmaker.MatchmakerEntity;
import com.braneria.model.entity.matchmaker.MerchantIdTypeEntity;
import com.braneria.model.entity.matchmaker.MyorderEntity;
import com.braneria.model.entity.matchmaker.OrderDetailNewEntity;
import com.braneria.model.entity.matchmaker.OrderDetailsEntity;
import com.braneria.model.entity.matchmaker.ServiceEvaluationParm;
import com.braneria.model.entity.messge.MyfriendEntity;
import com.braneria.model.entity.news.ChatMsgListEntity;
import com.braneria.model.entity.news.MessageEntity;
import com.braneria.model.entity.player.PlayerNumEntity;
import com.braneria.model.entity.player.PlayerPayBean;
import com.braneria.model.entity.player.PlayerPayEntity;
import com.braneria.model.entity.player.PlayerVedioEntity;
import com.braneria.model.entity.player.PlayerVipEntity;
import com.braneria.model.entity.search.SearchUserEntity;
import com.braneria.model.entity.shop.RecordsBean;
import com.braneria.model.entity.shop.ShopGuestsEntity;
import com.braneria.model.entity.shop.ShopMatchEntity;
import com.braneria.model.entity.user.LoginEntity;
import com.braneria.model.entity.user.ReportRequestParm;
import com.braneria.model.entity.user.UpdateUserInfoEntity;
import com.braneria.model.entity.user.UploadAlbumModel;
import com.braneria.modulebase.entity.AlbumEntity;
import com.braneria.modulebase.entity.BannerEntity;
import com.braneria.modulebase.entity.DictBatchEntity;
import com.braneria.modulebase.entity.MarriageSeekingEntity;
import com.braneria.modulebase.entity.HomeEntity;
import com.braneria.modulebase.entity.MarriageSeekingListEntity;
import com.braneria.modulebase.entity.MyHeartEntity;
import com.braneria.modulebase.entity.PageList;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.ShortVideoListEntity;
import com.braneria.modulebase.entity.shop.DataListEntity;
import com.braneria.modulebase.entity.shop.ShopDetailsEntity;
import com.braneria.modulebase.entity.shop.ShopListEntity;
import com.braneria.modulebase.entity.shop.ShopSampleDetailsEntity;
import com.braneria.modulebase.entity.shop.ShopSearchEntity;
import com.braneria.modulebase.entity.shop.ShopServiceInfoEntity;
import com.braneria.modulebase.entity.shop.ShopTitleListEntity;
import com.braneria.modulebase.entity.shop.ShopWithDynamicSampleDetailsEntity;
import com.braneria.modulebase.entity.shop.ShopWithGuestDetailsEntity;
import com.braneria.modulebase.entity.shop.ShopWithServiceEntity;
import com.braneria.modulebase.entity.SpecialItemEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.entity.VideoEntity;
import com.braneria.modulebase.entity.VisitorsEntity;
import com.braneria.modulebase.entity.ZipUserDetailEntity;
import com.braneria.takesingle.entity.LoveMatchBean;
import com.braneria.takesingle.entity.LoveServiceBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BraneriaApiService {
    // 获取通知提醒列表
    @GET("braneria-user/v1.4/pt/user-notified-logs/action/get-page")
    Observable<ResponseEntity<NoticEntity>> getNotifiedLogPage(@QueryMap Map<String, Object> params);

    /**
     * This is a GET on a pt path under the platform-live service. The server's Boolean comes back
     * inside ResponseEntity, so callers read the flag from the wrapper rather than from the HTTP
     * status.
     */
    @GET("platform-live/v1.4/pt/super-member-records/action/is-addFriend")
    Observable<ResponseEntity<Boolean>> isSuperMemberAddFriend(@QueryMap Map<String, Object> params);

    //获取app是否到最新版本
    @GET("platform-support/v1.4/pb/upgrades/action/check")
    Observable<ResponseEntity<UpgradeEntity>> checkUpgrade(@Header("appVersion") String appVersion);

    // 获取商家动态分页
    @GET("braneria-user/v1.3/pb/merchant-dynamics/action/list-page")
    Observable<ResponseEntity<EnterpriseEntity>> getMerchantDynamicPage(@QueryMap Map<String, Object> params);

    // 删除视频
    @GET("platform-live/v1.4/pt/short-videos/action/del-video")
    Observable<ResponseEntity> deleteShortVideo(@QueryMap Map<String, Object> params);

    // 获取广告列表
    @GET("braneria-user/v1.4/pb/advertisements/action/list")
    Observable<ResponseEntity<List<BannerEntity>>> getAdvertisementList(@Query("type") int type);

    // 邀请下麦
    @GET("platform-live/v1.5/pt/live-show-activitys/action/invite-exit-room")
    Observable<ResponseEntity> inviteExitRoom(@QueryMap Map<String, Object> params);

    // 获取定制相亲订单详情
    @GET("platform-wallet/v1.5/pt/custom-blind-date/action/get-matchmaker-custom-blind-date-order-detail")
    Observable<ResponseEntity<OrderDetailsEntity>> getMatchmakerCustomBlindDateOrderDetail(@QueryMap Map<String, Object> params);

    // 进入麦位房间
    @GET("platform-live/v1.5/pt/live-show-activitys/action/to-mic-room")
    Observable<ResponseEntity<OpenRoomEntity>> enterMicRoom(@QueryMap Map<String, Object> params);

    @POST("platform-live/v1.5/pt/live-show-activitys/action/get-open-token")
    Observable<ResponseEntity<AliRtcTokenEntity>> getOpenToken(@Body Map<String, Object> params);

    /**
     * This call changes order state but is declared as a GET. Each map entry becomes a query
     * parameter, with its value converted to a string.
     */
    @GET("platform-wallet/v1.5/pt/vip-blind-date-orders/action/update-blind-date-order")
    Observable<ResponseEntity<Boolean>> updateVipBlindDateOrder(@QueryMap Map<String, Object> params);

    /**
     * Returns the same OpenRoomEntity shape as getOpenRoom, enterMicRoom and helperToMic, so one
     * parser can serve all four room responses.
     */
    @GET("platform-live/v1.5/pt/live-show-activitys/action/query-room-activity")
    Observable<ResponseEntity<OpenRoomEntity>> queryRoomActivity(@QueryMap Map<String, Object> params);

    // 关闭求助
    @GET("platform-live/v1.4/pt/live-show/action/send-help-close")
    Observable<ResponseEntity<Boolean>> closeHelpSend(@QueryMap Map<String, Object> params);

    /**
     * The payload is a bare String inside ResponseEntity.
     */
    @GET("braneria-user/v1.4/pt/phone-protection/action/call")
    Observable<ResponseEntity<String>> getPhoneProtectionMsg(@QueryMap Map<String, Object> params);

    /**
     * Despite the get prefix, the payload is a Boolean, not a count or a duration.
     */
    @GET("platform-live/v1.5/pt/online-times/action/get-one")
    Observable<ResponseEntity<Boolean>> getOnlineTimes(@QueryMap Map<String, Object> params);

    // 删除定制相亲订单
    @GET("platform-wallet/v1.5/pt/custom-blind-date/action/delete-custom-blind-date-order")
    Observable<ResponseEntity> deleteCustomBlindDateOrder(@QueryMap Map<String, Object> params);

    /**
     * This is the v1.4 sibling of getUserPage. It decodes only the nested
     * MemberBasicInfoIPageBean, whereas getUserPage decodes the whole GuestsEntity.
     */
    @GET("braneria-user/v1.4/pt/member-class-conditions/action/get-genderPage")
    Observable<ResponseEntity<GuestsEntity.MemberBasicInfoIPageBean>> getGenderPage(@QueryMap Map<String, Object> params);

    /**
     * The typed UploadAlbumModel is serialized as the request body. A null argument makes Retrofit
     * throw before any request is sent.
     */
    @POST("braneria-user/v1.4/pt/user-picture-albums/action/addPic")
    Observable<ResponseEntity<Boolean>> addPic(@Body UploadAlbumModel body);

    // 是否设置支付密码
    @GET("platform-wallet/v1.4/pt/charisma-value-accounts/action/is-set-pwd")
    Observable<ResponseEntity<Integer>> isPayPasswordSet();

    /**
     * Sends only bannerType. The overload below adds merchantId on the same path, and the server
     * tells the two apart by whether that parameter is present.
     */
    @GET("platform-live/v1.5/pt/banner-infos/banners")
    Observable<ResponseEntity<List<BannerEntity>>> getBannerList(@Query("bannerType") int bannerType);

    /** 某店铺的 banner 列表（bannerType、merchantId） */
    @GET("platform-live/v1.5/pt/banner-infos/banners")
    Observable<ResponseEntity<List<BannerEntity>>> getBannerList(@Query("bannerType") int bannerType, @Query("merchantId") long merchantId);

    // 按状态取 banner 列表（CheckUserPresenter.queryStatus）
    @GET("platform-live/v1.5/pt/banner-infos/action/status")
    Observable<ResponseEntity<List<BannerEntity>>> getStatus(@Query("status") int status);

    /**
     * A GET under live-replay-free-records. The PlayerNumEntity payload carries the remaining
     * free-view count.
     */
    @GET("platform-live/v1.5/pt/live-replay-free-records/action/find-free")
    Observable<ResponseEntity<PlayerNumEntity>> queryFreeViews(@QueryMap Map<String, Object> params);//查询剩余免费看录播次数

    /**
     * The body is a Map, so the keys the server expects are fixed only by callers. The payload is
     * typed Object, so callers get whatever the converter produces for it.
     */
    @POST("platform-live/v1.4/pt/gift-msg/action/send-gift-back")
    Observable<ResponseEntity<Object>> sendGiftBack(@Body Map<String, Object> parms);//回赠礼物

    /**
     * Shares the gift-msg resource and the Map-body, Object-payload shape with sendGiftBack; only
     * the action segment differs.
     */
    @POST("platform-live/v1.4/pt/gift-msg/action/send-gift")
    Observable<ResponseEntity<Object>> sendGift(@Body Map<String, Object> parms);//录播页送礼物

    /**
     * The raw ResponseEntity means no payload type is declared; callers can rely only on the
     * wrapper's own fields.
     */
    @GET("platform-live/v1.5/pt/live-show-activitys/action/invite-into-mic")
    Observable<ResponseEntity> inviteIntoMic(@QueryMap Map<String, Object> parms);//邀请上麦

    /**
     * The typed SubmitApplyParm is serialized as the body, and the server answers with a Boolean.
     */
    @POST("braneria-user/v1.4/pt/marriage-seeking-applys/action/submit-apply")
    Observable<ResponseEntity<Boolean>> submitApply(@Body SubmitApplyParm applyParm);//提交征婚申请

    /**
     * This POST creates a member-apply-merchant-logs record. getInstitutionApplyState and
     * cancelInstitutionApply below read and withdraw records on the same resource.
     */
    @POST("braneria-user/v1.4/pt/member-apply-merchant-logs/action/create-log")
    Observable<ResponseEntity> submitMerchantForm(@Body Map<String, Object> body);

    /** 是否已申请加入该商家（merchantId） */
    @GET("braneria-user/v1.4/pt/member-apply-merchant-logs/action/apply-state")
    Observable<ResponseEntity<Boolean>> getInstitutionApplyState(@QueryMap Map<String, Object> params);

    /** 撤回加入该商家的申请（merchantId） */
    @GET("braneria-user/v1.4/pt/member-apply-merchant-logs/action/cancel-apply")
    Observable<ResponseEntity<Boolean>> cancelInstitutionApply(@QueryMap Map<String, Object> params);

    // 商家动态推荐广告分页
    @GET("braneria-user/v1.4/pt/merchant-dynamic-recommends/action/list-page-ad?pageSize=10")
    Observable<ResponseEntity<EmotionalGuestsEntry>> getMerchantDynamicRecommendsAdPage(@Query("pageNo") int pageNo);


    //获取单个用户信息
    @GET("braneria-user/v1.5/pt/member-basic-infos/memberHomePage")
    Observable<ResponseEntity<ZipUserDetailEntity>> getUserInfoHorse(@QueryMap Map<String, Object> params);

    // 查询红娘
    @GET("braneria-user/1.5/pb/merchant-infos/action/merchant-search")
    Observable<ResponseEntity<MerchantsListEntity>> merchantSearch(@QueryMap Map<String, Object> params);

    /**
     * This uses the path segment "1.5" without the "v" that most paths carry; the segment must
     * stay exactly as the server routes it. loginOrRegByVerifyCodeAsync hits the same endpoint but
     * returns a Flowable.
     */
    @POST("braneria-user/1.5/pb/user-accounts/action/loginOrRegByVerifyCode")
    Observable<ResponseEntity<LoginEntity>> loginOrRegByVerifyCode(@Body Map<String, Object> parmMap);

    /**
     * The live-show-activitys family shares this prefix and version for open, enter, exit, invite
     * and token actions. Changing the version on one would split it from the others.
     */
    @GET("platform-live/v1.5/pt/live-show-activitys/action/open-room")
    Observable<ResponseEntity<OpenRoomEntity>> getOpenRoom(@QueryMap Map<String, Object> params);

    // 登出退出
    @POST("braneria-user/v1.4/pt/user-accounts/action/logout")
    Observable<ResponseEntity<Boolean>> logout(@Body Map<String, String> parmMap);

    /**
     * Declares no parameters, so nothing in the URL names the user. getUsableServiceCardNumber
     * below is on a separate v1.3 resource.
     */
    @GET("platform-wallet/v1.4/pt/service-plan-orders/action/find-service-card")
    Observable<ResponseEntity<FindServiceCardEntity>> findServiceCard();//查询用户的服务卡

    // 查询可用服务卡数量
    @GET("platform-wallet/v1.3/pt/braneria-service-card-infos/action/get-usable-service-card-number")
    Observable<ResponseEntity<Integer>> getUsableServiceCardNumber();

    /**
     * A pb path under merchant-infos that decodes into MerchantIdTypeEntity.
     */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/merchant-simple")
    Observable<ResponseEntity<MerchantIdTypeEntity>> merchantIdType(@QueryMap Map<String, Object> params);

    // 按 merchantId 获取商家
    @GET("braneria-user/v1.4/pb/merchant-infos/action/get-merchant")
    Observable<ResponseEntity> getMerchant(@QueryMap Map<String, Object> params);

    /**
     * Decodes into the full GuestsEntity. Compare getGenderPage, which hits a v1.4 action on the
     * same resource.
     */
    @GET("braneria-user/v1.5/pt/member-class-conditions/action/get-userPage")
    Observable<ResponseEntity<GuestsEntity>> getUserPage(@QueryMap Map<String, Object> params);

    /**
     * The response is a list of ChannelEntity wrapped in ResponseEntity.
     */
    @GET("braneria-user/v1.5/pt/member-class-conditions/action/get-List")
    Observable<ResponseEntity<List<ChannelEntity>>> getList(@QueryMap Map<String, Object> params);//获取频道列表

    /**
     * Uses the "1.5" segment without "v". The same action name, selectByUserId, also appears under
     * member-basic-infos with a v1.5 prefix (getUserInfo).
     */
    @GET("braneria-user/1.5/pt/member-dating-matchss/action/selectByUserId")
    Observable<ResponseEntity<MyHeartEntity>> selectByUserId(@QueryMap Map<String, Object> params);//获取心动数量

    /**
     * Posts a GeetestCheckModel body and gets back a String. getGeetestCapInfo calls a pre-process
     * action on the same geetest resource.
     */
    @POST("braneria-user/v1.5/pb/geetest/action/check")
    Observable<ResponseEntity<String>>geetestCheck(@Body GeetestCheckModel body);

    /**
     * Takes no arguments and returns AlipayAuthParamsEntity. It shares the zhima-credit-records
     * resource with getZhimaUserInfo.
     */
    @GET("platform-pay/v1.4/pt/zhima-credit-records/action/getParams")
    Observable<ResponseEntity<AlipayAuthParamsEntity>>getParams();

    @POST("platform-live/v1.4/pt/live-replays/action/share")
    Observable<ResponseEntity<Boolean>> share(@QueryMap Map<String, Object> parms);//分享视频

    /**
     * Changes state through a GET, and the outcome comes back as a Boolean.
     */
    @GET("platform-live/v1.4/pt/live-show/action/set-black")
    Observable<ResponseEntity<Boolean>> setBlack(@QueryMap Map<String, Object> params);

    /**
     * Lives under live-show-rooms rather than live-show-activitys. The raw ResponseEntity carries
     * no typed payload.
     */
    @GET("platform-live/v1.5/pt/live-show-rooms/action/send-warn")
    Observable<ResponseEntity> sendWarn(@QueryMap Map<String, Object> params);

    /**
     * Returns a plain list of MerchantsEntity, unlike merchantSearch, which wraps its results in
     * MerchantsListEntity.
     */
    @GET("braneria-user/1.5/pb/merchant-infos/action/merchant-hot")
    Observable<ResponseEntity<List<MerchantsEntity>>> getMerchantHot(@QueryMap Map<String, Object> params);//获取热门红娘

    /**
     * Declared as ArrayList rather than List, so the converter must build that concrete type.
     */
    @GET("braneria-user/v1.4/pt/user-browser-read-logs/action/showNotification")
    Observable<ResponseEntity<ArrayList<MessageEntity>>> getShowNotificationList();//查询消息

    /**
     * The response decodes into SeatOrderEntity, not the CreatePayOrderEntity that most
     * create-order endpoints here return.
     */
    @POST("platform-wallet/v1.4/pt/invite-relatives-orders/action/create-invite-relatives-order")
    Observable<ResponseEntity<SeatOrderEntity>> createInviteRelativesOrder(@Body Map<String, Object> body);//创建邀请亲友接口

    /**
     * Paired with closeCoupleRoom, which calls pillow-room-end on the same live-show resource,
     * plus startTask and againPillowRoom on the task actions.
     */
    @GET("platform-live/v1.5/pt/live-show/action/pillow-room-begin")
    Observable<ResponseEntity> startPillow(@QueryMap Map<String, Object> params);

    /**
     * Declares no parameters. The BraneriaCurrencyAccountEntity payload holds the balance.
     */
    @GET("platform-wallet/v1.5/pt/braneria-currency-accounts/action/select-currencyacount-by-userId")
    Observable<ResponseEntity<BraneriaCurrencyAccountEntity>> getBraneriaCurrencyAccount();//查询余额

    /**
     * Exit actions are split by role: userExit here, inviteExitRoom, helpExitRoom and the admin
     * closeRoom each use their own action path.
     */
    @GET("platform-live/v1.5/pt/live-show-activitys/action/user-exit-room")
    Observable<ResponseEntity> userExit(@QueryMap Map<String, Object> parms);

    /**
     * One of the live-show help actions: apply here, then sendHelpSubmit and closeHelpSend, all
     * v1.4 GETs returning a Boolean.
     */
    @GET("platform-live/v1.4/pt/live-show/action/send-help-apply")
    Observable<ResponseEntity<Boolean>> sendHelpApply(@QueryMap Map<String, Object> params);//求助申请

    /**
     * The method name does not match the create-card action it POSTs to. Callers must build the
     * body map by hand.
     */
    @POST("braneria-user/v1.4/pt/call-evaluate-infos/action/create-card")
    Observable<ResponseEntity> voicePatronus(@Body Map<String, Object> body);

    /**
     * A pb path that takes a query map and returns a list of SearchUserEntity.
     */
    @GET("braneria-user/v1.4/pb/member-basic-infos/action/nick-user")
    Observable<ResponseEntity<List<SearchUserEntity>>> nickUser(@QueryMap Map<String, Object> query);

    /**
     * Part of the v1.5 blind-date-orders actions, together with getListBlindDateOrder,
     * setOrderPhone and submitMatchmaker.
     */
    @GET("platform-wallet/v1.5/pt/blind-date-orders/action/get-blind-date-order-detail")
    Observable<ResponseEntity<OrderDetailNewEntity>> getBlindDateOrderDetail(@QueryMap Map<String, Object> query);

    /**
     * The single beUserId is sent as a query parameter; as a primitive long it is never omitted.
     */
    @GET("braneria-user/v1.4/pt/member-likes/action/like")
    Observable<ResponseEntity<Boolean>> memberLikes(@Query("beUserId") long beUserId);

    // 搜索媒婆
    @GET("braneria-user/1.5/pb/merchant-infos/action/search-matchmaker")
    Observable<ResponseEntity<List<ShopMatchEntity.RecordsBean>>> searchMatchmaker(@QueryMap Map<String, Object> query);

    /**
     * Ends the room that startPillow opened, calling pillow-room-end. The raw ResponseEntity
     * carries no payload type.
     */
    @GET("platform-live/v1.4/pt/live-show/action/pillow-room-end")
    Observable<ResponseEntity> closeCoupleRoom(@QueryMap Map<String, Object> query);

    /**
     * The payload is a generic PageList of VisitorsEntity, not a dedicated page entity.
     */
    @GET("braneria-user/v1.4/pt/user-behavior-browse-logs/action/list-page")
    Observable<ResponseEntity<PageList<VisitorsEntity>>> getUserBrowserLogs(@QueryMap Map<String, Object> query);

    /**
     * Uses v1.3, while findVideoVIP and createVideoOrder on video-orders use v1.5.
     */
    @GET("platform-live/v1.3/pt/video-orders/action/is-renew")
    Observable<ResponseEntity<Boolean>> isRenew(@QueryMap Map<String, Object> query);//是否能续费

    /**
     * Uses the segment "1.4" without "v". The payload type HotVideoListEntity is shared with
     * searchVideoList and getMerchantVideoList.
     */
    @GET("platform-live/1.4/pt/live-replays/action/find-Ad-Video")
    Observable<ResponseEntity<HotVideoListEntity>> findAdVideo(@QueryMap Map<String, Object> query);

    //按标题搜索相亲视频：title, pageNo, pageSize
    @GET("platform-live/v1.4/pb/live-replays/action/search")
    Observable<ResponseEntity<HotVideoListEntity>> searchVideoList(@QueryMap Map<String, Object> query);

    /**
     * The typed ReportRequestParm is serialized as the body; a null value throws before sending.
     */
    @POST("platform-live/v1.4/pt/live-inform-records/action/report")
    Observable<ResponseEntity> report(@Body ReportRequestParm body);

    /**
     * The method name starts with a capital letter; callers must use it as it stands.
     */
    @GET("braneria-user/v1.4/pt/official-activitys/action/list-page")
    Observable<ResponseEntity<OfficialEntity>> OfficialActivitysPage(@QueryMap Map<String, Object> query);

    @POST("braneria-user/1.5/pt/member-dating-matchss/action/updateByUserId")
    Observable<ResponseEntity> updateDatingMatchByUserId(@Body Map<String, Object> query);

    // 保存会员条件阅读记录
    @POST("braneria-user/v1.4/pt/member-condition-read-logs")
    Observable<ResponseEntity<Boolean>> saveMemberConditionReadLog(@Body Map<String, Object> body);

    /**
     * A GET under matchmaker-tops that answers with a Boolean.
     */
    @GET("braneria-user/v1.4/pt/matchmaker-tops/action/isTop")
    Observable<ResponseEntity<Boolean>> isTop(@QueryMap Map<String, Object> query);

    /**
     * The second step in the help actions after sendHelpApply, with the same GET and Boolean
     * shape.
     */
    @GET("platform-live/v1.4/pt/live-show/action/send-help-submit")
    Observable<ResponseEntity<Boolean>> sendHelpSubmit(@QueryMap Map<String, Object> query);

    /**
     * Takes no arguments and returns a DictBatchEntity.
     */
    @GET("braneria-user/v1.5/pb/dict/batch")
    Observable<ResponseEntity<DictBatchEntity>> getDictBatch();//获取字典数据

    /**
     * A v1.5 path under video-orders that decodes into PlayerVipEntity.
     */
    @GET("platform-live/v1.5/pt/video-orders/action/find-videoVIP")
    Observable<ResponseEntity<PlayerVipEntity>> findVideoVIP(@QueryMap Map<String, Object> parms);

    /**
     * Shares its path with getServiceChatMsgListAsync; only the RxJava return type differs.
     */
    @GET("braneria-user/v1.4/pt/love-service-plan-record-msgs/action/page-msg-list")
    Observable<ResponseEntity<ArrayList<ChatMsgListEntity>>> getServiceChatMsgList();

    /**
     * The Flowable form of the call above. Both send identical requests, and Flowable adds
     * backpressure support for callers that need it.
     */
    @GET("braneria-user/v1.4/pt/love-service-plan-record-msgs/action/page-msg-list")
    Flowable<ResponseEntity<ArrayList<ChatMsgListEntity>>> getServiceChatMsgListAsync();

    /**
     * The method name starts with a capital letter. It posts text in the body to a
     * platform-support action and gets back a Boolean.
     */
    @POST("platform-support/v1.4/pt/sensitive-words/action/check")
    Observable<ResponseEntity<Boolean>> SensitiveWordsCheck(@Body Map<String, Object> parms);

    /**
     * Despite the name, the payload is a Boolean rather than an order entity.
     */
    @GET("platform-wallet/v1.5/pt/custom-blind-date/action/get-custom-blind-date-order")
    Observable<ResponseEntity<Boolean>> getCustomBlindDateOrder(@QueryMap Map<String, Object> parms);//获取定制相亲订单

    /**
     * Reads labels from user-label-infos; batchSave writes to the same resource.
     */
    @GET("braneria-user/v1.4/pt/user-label-infos/action/list-page")
    Observable<ResponseEntity<ArrayList<MyLabeBean>>> getLabelPage(@QueryMap Map<String, Object> parms);//获取用户标签

    /**
     * Changes state through a GET and returns the updated UserEntity. The path uses "1.5" without
     * "v".
     */
    @GET("braneria-user/1.5/pt/member-basic-infos/action/setUserGender")
    Observable<ResponseEntity<UserEntity>> setUserGender(@QueryMap Map<String, Object> parms);

    /**
     * The Flowable twin of loginOrRegByVerifyCode, with the same path and body map.
     */
    @POST("braneria-user/1.5/pb/user-accounts/action/loginOrRegByVerifyCode")
    Flowable<ResponseEntity<LoginEntity>> loginOrRegByVerifyCodeAsync(@Body Map<String, Object> parms);

    /**
     * The list itself is the request body, not wrapped in a map. A null list throws before
     * sending.
     */
    @POST("braneria-user/v1.4/pt/user-label-infos/action/batch-save")
    Observable<ResponseEntity<Boolean>> batchSave(@Body List<String> parms);

    /**
     * A GET under member-basic-infos; its action segment uses an underscore, friend_list, which
     * must stay as written.
     */
    @GET("braneria-user/v1.4/pt/member-basic-infos/action/friend_list")
    Observable<ResponseEntity<List<MyfriendEntity>>> getFriendList(@QueryMap Map<String, Object> parms);

    /**
     * Returns a String from the museum show action. showMuseum and the museum-orders endpoints are
     * related by path.
     */
    @GET("braneria-user/v1.4/pt/museum/action/show")
    Observable<ResponseEntity<String>> getShowImage();

    /**
     * Takes the same MatchMakerParam body as createBlindOrder and submitMatchmaker.
     */
    @POST("platform-wallet/v1.4/pt/blind-date-chance-orders/action/create-blind-date-chance-order")
    Observable<ResponseEntity<CreatePayOrderEntity>> createBlindDateChanceOrder(@Body MatchMakerParam parms);

    /**
     * A v1.5 selectByUserId under member-basic-infos, distinct from the 1.5 one under
     * member-dating-matchss.
     */
    @GET("braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId")
    Observable<ResponseEntity<UserEntity>> getUserInfo(@QueryMap Map<String, Object> parms);

    // 检查用户资料
    @GET("braneria-user/v1.4/pt/member-basic-infos/action/check-msg")
    Observable<ResponseEntity<CheckUserEntity>> checkUserMsg();

    /**
     * The gift list comes back as GiftListEntity from the gift-infos activity-page action.
     */
    @GET("platform-wallet/v1.5/pt/gift-infos/action/activity-page")
    Observable<ResponseEntity<GiftListEntity>> activityPage(@QueryMap Map<String, Object> parms);

    // 获取充值项列表
    @GET("platform-wallet/v1.5/pt/charge-infos/action/getChargeInfoList")
    Observable<ResponseEntity<List<ChargeItemEntity>>> getChargeInfoList(@QueryMap Map<String, Object> parms);

    /**
     * Takes no arguments and returns a Boolean.
     */
    @GET("braneria-user/v1.4/pt/member-basic-infos/action/showMuseum")
    Observable<ResponseEntity<Boolean>> showMuseum();

    /**
     * A POST with a Map body to user-behavior-browse-logs. getUserBrowserReadLogs hits a saveLog
     * action on a different resource.
     */
    @POST("braneria-user/v1.4/pt/user-behavior-browse-logs/action/saveLog")
    Observable<ResponseEntity> saveLog(@Body Map<String, Object> parms);

    @Deprecated
    @POST("platform-wallet/v1.4/pt/blind-date-orders/action/create-blind-order")
    Observable<ResponseEntity<CreatePayOrderEntity>> createBlindOrder(@Body MatchMakerParam body);

    // 提交红娘订单
    @POST("platform-wallet/v1.5/pt/blind-date-orders/action/submit-matchmaker")
    Observable<ResponseEntity<CreatePayOrderEntity>> submitMatchmaker(@Body MatchMakerParam body);

    // 检测重连
    @GET("platform-live/v1.5/pt/live-show-rooms/action/query-reconnect")
    Observable<ResponseEntity<QueryReconnectEntity>> queryReconnect();

    /**
     * The raw ResponseEntity means the user-info payload is not decoded into any declared type.
     */
    @GET("platform-pay/v1.4/pt/zhima-credit-records/action/userInfo")
    Observable<ResponseEntity> getZhimaUserInfo(@QueryMap Map<String, Object> parms);//芝麻信用用户信息查询

    /**
     * A v1.4 GET under live-show-activitys returning an AliRtcTokenEntity, like the v1.5
     * getMicToken and enterRoom.
     */
    @GET("platform-live/v1.4/pt/live-show-activitys/action/get-help-token")
    Observable<ResponseEntity<AliRtcTokenEntity>> helpToLive(@QueryMap Map<String, Object> parms);

    /**
     * Despite the get prefix, this sends a GET to a saveLog action under user-browser-read-logs
     * and returns a Boolean.
     */
    @GET("braneria-user/v1.4/pt/user-browser-read-logs/action/saveLog")
    Observable<ResponseEntity<Boolean>> getUserBrowserReadLogs(@QueryMap Map<String, Object> parms);

    /**
     * Uses the segment "1.5" without "v", unlike the other live-show-rooms paths.
     */
    @GET("platform-live/1.5/pt/live-show-rooms/action/home-room")
    Observable<ResponseEntity<RoomListEntity>> homeRoom(@QueryMap Map<String, Object> parms);

    /**
     * A pb path that decodes into EmotionalInstitutionDetailsEntity.
     */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/merchant-detail")
    Observable<ResponseEntity<EmotionalInstitutionDetailsEntity>> getMerchantDetail(@QueryMap Map<String, Object> parms);

    /**
     * The path has no action segment. Only the nested EntitiesBean is decoded, whereas
     * getMatchmakerTops decodes the whole MatchmakerEntity.
     */
    @GET("braneria-user/v1.4/pb/matchmaker-tops/view-matchmaker-top-info")
    Observable<ResponseEntity<MatchmakerEntity.EntitiesBean>> getMatchmakerTopsById(@QueryMap Map<String, Object> query);

    /**
     * One of the v1.5 invite actions: into-room here, plus inviteIntoMic and inviteExitRoom, with
     * cancelLiveInvite for declining.
     */
    @GET("platform-live/v1.5/pt/live-show-activitys/action/invite-into-room")
    Observable<ResponseEntity> inviteIntoRoom(@QueryMap Map<String, Object> parms);

    /**
     * Token is delivered as AliRtcTokenEntity via query parameters.
     */
    @GET("platform-live/v1.5/pt/live-show-activitys/action/get-mic-token")
    Observable<ResponseEntity<AliRtcTokenEntity>> getMicToken(@QueryMap Map<String, Object> parms);

    // 拒绝上麦邀请：通知邀请人（toUserId）不愿意上麦，activityId 为房间
    @GET("platform-live/v1.5/pt/live-show-activitys/action/cancel-invite")
    Observable<ResponseEntity> cancelLiveInvite(@QueryMap Map<String, Object> parms);

    /**
     * A pt path under merchant-infos, while most merchant-infos reads in this interface use pb.
     */
    @GET("braneria-user/v1.4/pt/merchant-infos/action/merchant-user")
    Observable<ResponseEntity<ShopGuestsEntity>> getMerchantUser(@QueryMap Map<String, Object> params);

    /**
     * Despite the name, the response is a token entity, not a room entity.
     */
    @GET("platform-live/v1.5/pt/live-show-activitys/action/user-enter-room")
    Observable<ResponseEntity<AliRtcTokenEntity>> enterRoom(@QueryMap Map<String, Object> parms);

    /**
     * Besides the query map, userId is sent as an HTTP header; the primitive long means the header
     * is always present.
     */
    @GET("platform-wallet/v1.5/pt/blind-date-orders/action/get-list-blind-date-order")
    Observable<ResponseEntity<MyorderEntity>> getListBlindDateOrder(@QueryMap Map<String, Object> parms,@Header("userId")long userId);

    @GET
    @Streaming
    Call<ResponseBody> downloadStream(@Url String url);

    /**
     * The kid is written as a decimal string into the {kid} path segment.
     */
    @GET("platform-live/v1.5/pt/live-replays/{kid}")
    Observable<ResponseEntity<PlayerVedioEntity>> queryVideo(@Path("kid") long kid);

    /**
     * A v1.4 action among mostly v1.5 live-show-activitys calls; it returns an OpenRoomEntity.
     */
    @GET("platform-live/v1.4/pt/live-show-activitys/action/helper-to-mic")
    Observable<ResponseEntity<OpenRoomEntity>> helperToMic(@QueryMap Map<String, Object> parms);

    /**
     * Decodes into the shop package's RecordsBean, not ShopMatchEntity.RecordsBean.
     */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/merchant-page")
    Observable<ResponseEntity<RecordsBean>> merchantPage(@QueryMap Map<String, Object> query);

    /** 店铺类型：店铺列表页头部的店铺 */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/shop-titles")
    Observable<ResponseEntity<List<ShopTitleListEntity>>> shopTitles();

    /** 店铺列表：一页店铺，按地区码 region 与关键词 key 筛选（空串为不筛选） */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/shop-list")
    Observable<ResponseEntity<ShopListEntity>> shopList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("region") String region, @Query("key") String key);

    /** 搜索店铺：名称联想词（key） */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/shop-search-names")
    Observable<ResponseEntity<List<ShopSearchEntity>>> getShopSearchList(@Query("key") String key);

    /** 搜索店铺：按地区（region）与关键词（key）分页 */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/shop-search")
    Observable<ResponseEntity<DataListEntity<ShopSampleDetailsEntity>>> getShopSampleList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("region") String region, @Query("key") String key);

    /** 店铺详情（kid） */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/shop-details")
    Observable<ResponseEntity<ShopDetailsEntity>> shopDetails(@Query("kid") long kid);

    /** 联系店铺：店铺客服（employeeId、昵称、头像）与店铺名 */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/shop-service-info")
    Observable<ResponseEntity<ShopServiceInfoEntity>> serviceInfo(@Query("merchantId") long merchantId);

    /** 店铺动态分页 */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/shop-dynamics")
    Observable<ResponseEntity<DataListEntity<ShopWithDynamicSampleDetailsEntity>>> getDynamicSampleList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("merchantId") long merchantId);

    /** 店铺单身嘉宾分页 */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/shop-guests")
    Observable<ResponseEntity<DataListEntity<ShopWithGuestDetailsEntity>>> getGuestList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("merchantId") long merchantId);

    /** 店铺服务项目：按服务套餐分组 */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/shop-services")
    Observable<ResponseEntity<List<ShopWithServiceEntity>>> getShopWithService(@Query("merchantId") long merchantId);

    /** 店铺视频分页：同 getMerchantVideoList 的商家视频（merchantId、pageNo、pageSize） */
    @GET("platform-live/v1.4/pb/live-replays/action/merchant-videos")
    Observable<ResponseEntity<DataListEntity<VideoEntity>>> getVideos(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("merchantId") long merchantId);

    /**
     * Callers assemble the contacts to insert in the body map.
     */
    @POST("braneria-user/v1.4/pt/member-phone-contacts/action/insert-batch")
    Observable<ResponseEntity> insertBatch(@Body Map<String, Object> query);

    @GET("braneria-user/v1.4/pt/marriage-seeking-messages/action/page")
    Observable<ResponseEntity<MarriageSeekingListEntity>> page(
            @QueryMap Map<String, Object> params);//求婚消息列表

    /**
     * Same resource as page, with the kid in the path selecting one message.
     */
    @GET("braneria-user/v1.4/pt/marriage-seeking-messages/{kid}")
    Observable<ResponseEntity<MarriageSeekingEntity>> getMarriageSeeking(@Path("kid") long kid);//单条征婚信息

    /**
     * The marriage-seeking post of a user, by the user's id.
     */
    @GET("braneria-user/v1.4/pt/marriage-seeking-messages/action/selectByUserId")
    Observable<ResponseEntity<MarriageSeekingEntity>> getMarriageInfo(@Query("userId") long userId);

    /**
     * The owner is passed as queryUserId; deletePic and addPic act on the same user-picture-albums
     * resource.
     */
    @GET("braneria-user/v1.4/pt/user-picture-albums/action/selectList")
    Observable<ResponseEntity<List<AlbumEntity>>> getAlbumList(@Query("queryUserId") long queryUserId);

    /**
     * A deletion sent as a GET with kid in the query string.
     */
    @GET("braneria-user/v1.4/pt/user-picture-albums/action/delPic")
    Observable<ResponseEntity<Boolean>> deletePic(@Query("kid") long kid);

    /**
     * Returns the whole ShopMatchEntity, whereas searchMatchmaker returns only a list of its
     * nested RecordsBean.
     */
    @GET("braneria-user/v1.4/pb/merchant-infos/action/merchant-matchmaker")
    Observable<ResponseEntity<ShopMatchEntity>> getMerchantMatchmaker(@QueryMap Map<String, Object> parms);

    /** 向商家的红娘发起申请（merchantId、matchmakerId） */
    @GET("braneria-user/v1.4/pt/merchant-infos/action/apply-matchmaker")
    Observable<ResponseEntity> applyMatchmaker(@QueryMap Map<String, Object> parms);

    /** 商家的视频分页（merchantId、pageNo、pageSize） */
    @GET("platform-live/v1.4/pb/live-replays/action/merchant-videos")
    Observable<ResponseEntity<HotVideoListEntity>> getMerchantVideoList(@QueryMap Map<String, Object> parms);

    /** 关闭条件（conditionId、gender）列表顶部的说明，成功为 true */
    @GET("braneria-user/v1.4/pt/member-class-conditions/action/query-guest-condition")
    Observable<ResponseEntity<Boolean>> queryGuestCondition(@QueryMap Map<String, Object> parms);

    /**
     * A v1.5 create action that decodes the new order into CreatePayOrderEntity.
     */
    @POST("platform-wallet/v1.5/pt/braneria-currency-orders/action/create-recharge-braneria-currency-order")
    Observable<ResponseEntity<CreatePayOrderEntity>> createRechargeBraneriaOrder(@Body Map<String, Object> body);

    /**
     * Returns a String, unlike the other create-order endpoints here, which return an entity.
     */
    @POST("platform-wallet/v1.4/pt/blind-date-orders/action/create-order")
    Observable<ResponseEntity<String>> createBlindDateOrder(@Body MatchMakerOnparm parms);

    /**
     * Both tutor-top-info actions return an ArrayList of takesingle beans; this one returns
     * LoveMatchBean.
     */
    @GET("braneria-user/v1.4/pt/tutor-top-info/action/user_list")
    Observable<ResponseEntity<ArrayList<LoveMatchBean>>> getTutorUserList(@QueryMap Map<String, Object> query);

    /**
     * The sibling action on tutor-top-info; it returns LoveServiceBean.
     */
    @GET("braneria-user/v1.4/pt/tutor-top-info/action/user_tutor_list")
    Observable<ResponseEntity<ArrayList<LoveServiceBean>>> getUserTutorList(@QueryMap Map<String, Object> query);

    /**
     * The service prefix here is braneria, not braneria-user. The method name keeps its underscore
     * as it stands.
     */
    @POST("braneria/v1.4/pt/museum-orders/action/create-order")
    Observable<ResponseEntity<CreatePayOrderEntity>> create_order(@Body Map<String, Object> query);

    /**
     * A POST with no parameters and no body, on the same braneria museum-orders resource as
     * create_order.
     */
    @POST("braneria/v1.4/pt/museum-orders/action/receive-gift")
    Observable<ResponseEntity<String>> receiveGift();

    /**
     * The body is a Map of String to String, so every value must already be a string.
     */
    @POST("braneria-user/v1.4/pt/member-basic-infos/action/bindJpushId")
    Observable<ResponseEntity<Boolean>> bindJpushId(@Body Map<String, String> query);

    /**
     * The only PUT here; its map goes into the query string, not the body.
     */
    @PUT("platform-live/v1.5/pt/live-replays/action/like")
    Observable<ResponseEntity<Boolean>> sendLive(@QueryMap Map<String, Object> parms);

    /**
     * The payload decodes into PlayerPayBean.
     */
    @POST("platform-live/v1.5/pt/video-orders/action/create-order")
    Observable<ResponseEntity<PlayerPayBean>> createVideoOrder(@Body Map<String, Object> body);

    /**
     * The order a web page asks to pay: orderAmount, orderType and payChannel.
     */
    @POST("platform-wallet/v1.4/pt/pay-orders/action/create-order")
    Observable<ResponseEntity<CreatePayOrderEntity>> createPayOrder(@Body Map<String, Object> body);

    /**
     * Sets the password that isPayPasswordSet checks, on the same charisma-value-accounts
     * resource.
     */
    @POST("platform-wallet/v1.4/pt/charisma-value-accounts/action/set-pwd")
    Observable<ResponseEntity> setPwd(@Body Map<String, Object> parms);

    //获取录播价格
    @GET("platform-live/v1.5/pt/video-member-prices/action/list-page")
    Observable<ResponseEntity<List<PlayerPayEntity>>> getIndexPage();

    /**
     * Shares its path with updateByUserId below. This one serializes a typed UpdateUserInfoEntity,
     * the other a free-form map.
     */
    @POST("braneria-user/1.5/pt/member-basic-infos/action/updateByUserId")
    Observable<ResponseEntity<Boolean>> updateById(@Body UpdateUserInfoEntity entity);

    /**
     * The admin-close-room action; the raw ResponseEntity carries no typed payload.
     */
    @GET("platform-live/v1.5/pt/live-show-activitys/action/admin-close-room")
    Observable<ResponseEntity> closeRoom(@QueryMap Map<String, Object> parms);

    /**
     * A v1.4 exit action returning a Boolean, unlike userExit, which returns a raw ResponseEntity.
     */
    @GET("platform-live/v1.4/pt/live-show-activitys/action/help-exit-room")
    Observable<ResponseEntity<Boolean>> helpExitRoom(@QueryMap Map<String, Object> parms);

    /**
     * The query map is the only input, and the result is a String.
     */
    @GET("braneria-user/v1.5/pb/geetest/action/pre-process")
    Observable<ResponseEntity<String>> getGeetestCapInfo(@QueryMap Map<String, Object> query);

    /**
     * The path uses "1.5" without "v". againPillowRoom calls restartTask with GET rather than
     * POST.
     */
    @POST("platform-live/1.5/pt/live-show/action/startTask")
    Observable<ResponseEntity<String>> startTask(@Body Map<String, Object> query);

    /**
     * Changes order state through a GET and returns a Boolean.
     */
    @GET("platform-wallet/v1.5/pt/custom-blind-date/action/update-custom-blind-date-order")
    Observable<ResponseEntity<Boolean>> updateCustomBlindDateOrder(@QueryMap Map<String, Object> query);

    /**
     * addFriend, isFriend and agreeFriend share the gift-msg resource; only isFriend uses GET.
     */
    @POST("platform-live/v1.4/pt/gift-msg/action/addFriend")
    Observable<ResponseEntity<Boolean>> addFriend(@Body Map<String, Object> parms);

    //是否好友
    @GET("platform-live/v1.4/pt/gift-msg/action/isFriend")
    Observable<ResponseEntity<Boolean>> isFriend(@QueryMap Map<String, Object> parms);

    //同意好友申请
    @POST("platform-live/v1.4/pt/gift-msg/action/agreeFriend")
    Observable<ResponseEntity<Boolean>> agreeFriend(@Body Map<String, Object> parms);

    /**
     * Takes no arguments and returns one DatingEncyclopediaEntity.
     */
    @GET("platform-live/v1.5/pt/live-blinddate-tipss/action/rand-one")
    Observable<ResponseEntity<DatingEncyclopediaEntity>> randOne();

    // 获取相亲记录分页
    @GET("platform-live/v1.5/pt/live-blinddate-records/action/get-userPage")
    Observable<ResponseEntity<BlindDateRecordEntity>> getBlindDateRecordPage(@QueryMap Map<String, Object> parms);

    /**
     * Takes no arguments, so the request sends no query parameters.
     */
    @GET("braneria-user/v1.4/pb/merchant-enter-apply-infos/action/query-apply")
    Observable<ResponseEntity<MerchantApplyEntity>> getQueryApply();

    /**
     * Uses "1.5" without "v". It shares the user-accounts resource with loginOrRegByVerifyCode,
     * and the payload is an Integer.
     */
    @GET("braneria-user/1.5/pb/user-accounts/action/getVerifyCode")
    Observable<ResponseEntity<Integer>> getVerifyCode(@QueryMap Map<String, Object> params);

    /**
     * matchmakerResult and hasResult share the live-blinddate-result-infos resource and both
     * return a Boolean.
     */
    @GET("platform-live/v1.4/pt/live-blinddate-result-infos/action/matchmaker-result")
    Observable<ResponseEntity<Boolean>> matchmakerResult(@QueryMap Map<String, Object> params);

    /**
     * Same resource and return type as matchmakerResult, with the has-result action.
     */
    @GET("platform-live/v1.4/pt/live-blinddate-result-infos/action/has-result")
    Observable<ResponseEntity<Boolean>> hasResult(@QueryMap Map<String, Object> params);


    /**
     * A GET to restartTask, with a raw ResponseEntity return.
     */
    @GET("platform-live/1.5/pt/live-show/action/restartTask")
    Observable<ResponseEntity> againPillowRoom(@QueryMap Map<String, Object> query);

    /**
     * Updates an order through a GET and returns a Boolean.
     */
    @GET("platform-wallet/v1.5/pt/blind-date-orders/action/set-order-phone")
    Observable<ResponseEntity<Boolean>> setOrderPhone(@QueryMap Map<String, Object> query);

    /**
     * The typed ServiceEvaluationParm is serialized as the body; the parameter name query does not
     * make it a query string.
     */
    @POST("platform-wallet/v1.5/pt/blind-date-order-comments/action/save-comment")
    Observable<ResponseEntity> saveServiceComment(@Body ServiceEvaluationParm query);

    /**
     * Takes no arguments and returns a list of plain strings.
     */
    @GET("platform-live/v1.5/pt/live-alert-selects/list")
    Observable<ResponseEntity<List<String>>> liveAlertSelectList();

    /**
     * Same endpoint as updateById, but with a Map body. Only the keys a caller puts in the map
     * reach the converter.
     */
    @POST("braneria-user/1.5/pt/member-basic-infos/action/updateByUserId")
    Observable<ResponseEntity<Boolean>> updateByUserId(@Body Map<String, Object> params);

    /**
     * Decodes the full MatchmakerEntity; getMatchmakerTopsById decodes only a nested part of it.
     */
    @GET("braneria-user/v1.4/pb/matchmaker-tops/list")
    Observable<ResponseEntity<MatchmakerEntity>> getMatchmakerTops(@QueryMap Map<String, Object> params);

    // 获取用户喜欢的脸型列表
    @POST("braneria-user/v1.4/pt/member-face-infos/action/userLikeList")
    Observable<ResponseEntity<List<FaceEntity>>> getUserLikeFaceList(@Body FaceParm body);

    //查询用户视频列表
    @GET("platform-live/v1.4/pt/short-videos/action/show-user-video")
    Observable<ResponseEntity<ShortVideoListEntity>> showUserVideo(@QueryMap Map<String, Object> params);

    //首页：banner、相亲推荐、话题、精彩相亲视频，及一页喜欢TA短视频
    @GET("platform-live/v1.5/pt/home-pages/action/home-feed")
    Observable<ResponseEntity<HomeEntity>> getHomeFeed(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("gender") int gender);

    //专题页的嘉宾列表
    @GET("braneria-user/v1.5/pt/topic-infos/action/special-items")
    Observable<ResponseEntity<List<SpecialItemEntity>>> getSpecialItems(@Query("topicId") long topicId);
}
