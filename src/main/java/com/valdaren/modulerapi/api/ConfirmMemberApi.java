package com.valdaren.modulerapi.api;

import com.braneria.modulebase.entity.ConfirmMemberEntity;
import com.braneria.modulebase.entity.GenderPageItem;
import com.braneria.modulebase.entity.PageList;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.entity.guest.search.MemberBasicEntity;
import com.braneria.modulebase.entity.guest.search.SampleMemberBasicEntity;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit service of ConfirmMemberApiProvider.ApiClient: the member endpoints of braneria-user.
 */
public interface ConfirmMemberApi {
    /**
     * One page of guests of a gender, narrowed by the filter keys the caller puts in the map.
     */
    @GET("braneria-user/v1.4/pt/member-class-conditions/action/get-genderPage")
    Observable<ResponseEntity<PageList<GenderPageItem>>> getGenderPage(@QueryMap Map<String, Object> params);

    /**
     * 根据昵称分页查询嘉宾
     */
    @GET("braneria-user/v1.4/pt/member-basic-infos/action/member-page")
    Observable<ResponseEntity<MemberBasicEntity>> getMemberPage(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("nickName") String nickName);

    /**
     * 昵称联想：名字里含有输入的嘉宾
     */
    @GET("braneria-user/v1.4/pt/member-basic-infos/action/sample-members")
    Observable<ResponseEntity<List<SampleMemberBasicEntity>>> searchSampleMembers(@Query("nickName") String nickName);

    /**
     * 空 body 查询待确认的绑定；带 confirm、kid、merchantId、userRole 时提交确认结果
     */
    @POST("braneria-user/v1.4/pt/merchant-members/action/update-confirm-status")
    Observable<ResponseEntity<ConfirmMemberEntity>> updateConfirmStatus(@Body Map<String, Object> body);

    /**
     * 提交征婚申请：seekingContent、userPhoto（逗号分隔）、applyChannel、applyType
     */
    @POST("braneria-user/v1.4/pt/marriage-seeking-applys/action/submit-apply")
    Observable<ResponseEntity<Boolean>> submitApply(@Body Map<String, Object> body);

    /**
     * 邀请列表：toUserId 邀请的会员，按 pageNo、pageSize 分页
     */
    @GET("braneria-user/v1.4/pt/merchant-members/action/invite-page")
    Observable<ResponseEntity<PageList<UserEntity>>> getInviteList(@QueryMap Map<String, Object> params);
}
