package com.valdaren.modulerapi.provider

import com.braneria.modulebase.entity.ConfirmMemberEntity
import com.braneria.modulebase.entity.ResponseEntity
import com.valdaren.network.http.HttpClient
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 机构绑定C端账号的确认接口
 */
class ConfirmMemberApiProvider private constructor() {

    interface ConfirmMemberApi {
        /**
         * 空 body 查询待确认的绑定；带 confirm、kid、merchantId、userRole 时提交确认结果
         */
        @POST("braneria-user/v1.4/pt/merchant-members/action/update-confirm-status")
        fun updateConfirmStatus(@Body body: Map<String, @JvmSuppressWildcards Any>): Observable<ResponseEntity<ConfirmMemberEntity>>
    }

    fun createApi(): ConfirmMemberApi = HttpClient.getClient().createService(ConfirmMemberApi::class.java)

    companion object {
        val instance = ConfirmMemberApiProvider()
    }
}
