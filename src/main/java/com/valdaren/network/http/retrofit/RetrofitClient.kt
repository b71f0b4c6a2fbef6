package com.valdaren.network.http.retrofit

import com.google.gson.GsonBuilder
import com.valdaren.network.http.token.TokenInterceptor
import com.valdaren.network.http.transform.NullTypeAdapterFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit over OkHttp for one base URL: login headers and token handling by TokenInterceptor,
 * Gson bodies through NullTypeAdapterFactory (the Gson fix: a null string or primitive field reads as
 * "", 0 or false), RxJava 2 return types; each logged line goes to logInterface.
 */
class RetrofitClient(baseUrl: String) {
    var logInterface: LogInterface? = null

    private val retrofit: Retrofit

    init {
        val url = HttpUrl.get(baseUrl)
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { logInterface?.logCallBack(it) })
        logging.level = HttpLoggingInterceptor.Level.BODY
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(url))
            .addInterceptor(logging)
            .build()
        retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().registerTypeAdapterFactory(NullTypeAdapterFactory()).create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun <T> createService(service: Class<T>): T = retrofit.create(service)
}
