/*
 * Runs the app's HttpClient against the local backend that Backend.start() opens on a free port
 * and exposes through the "httpBaseUrl" system property. Each test signs in over plain OkHttp with
 * the SMS code read back from the backend and stores the token in TokenCache. It then calls
 * services created from HttpClient.client. The two EventBus subscribers collect token events into
 * events, and awaitMain idles the main looper until they arrive. tearDown unregisters and clears
 * the token cache so the next test starts signed out.
 */
package com.valdaren.network.http

import android.os.Looper
import com.braneria.backend.Backend
import com.braneria.camera.entity.PostVideoEntity
import com.braneria.camera.network.PublishVideoService
import com.braneria.modulebase.entity.expand.observe
import com.braneria.modulebase.service.UploadService
import com.braneria.takesingle.api.TakeSingleApi
import com.braneria.takesingle.entity.DemandInfoFromEntity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valdaren.network.http.token.HttpHeader
import com.valdaren.network.http.token.TokenCache
import com.valdaren.network.http.token.TokenIllegalStateException
import com.valdaren.network.http.token.TokenInterceptor
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HttpClientTest {
    private lateinit var backend: Backend
    /**
     * Filled on the main thread by the subscribers; it is read only after awaitMain has let their
     * deliveries run.
     */
    private val events = mutableListOf<Any>()

    @Before
    fun setUp() {
        // start() returns the same running server on every call, so users and sessions outlive a
        // test. That is why each test signs in with a phone number of its own.
        backend = Backend.start()
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        // Without this, a token from one test would still be sent by the next.
        TokenCache.clearToken()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tokenLose(event: EventBusTokenLose) {
        events.add(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshToken(event: EventBusRefreshToken) {
        events.add(event)
    }

    @Test
    fun uploadedVideoIsPublishedAndDecodesIntoItsEntity() {
        val auth = login("13800000001")
        // 20000 bytes in a repeating pattern, so a truncated or shifted upload fails the byte
        // comparison.
        val bytes = ByteArray(20000) { (it % 251).toByte() }
        val video = File.createTempFile("clip", ".mp4").apply { writeBytes(bytes) }

        val infos = UploadService(true).uploadFile(video.path).toList().blockingGet()
        val done = infos.last()
        assertTrue(done.isCompleted)
        // Every report before the last is in progress and carries the full size of 20000 as its
        // total.
        assertTrue(infos.dropLast(1).all { !it.isCompleted && it.total == bytes.size.toLong() })
        // The file store serves the stored bytes by GET at the URL that the upload returned.
        val stored = OkHttpClient().newCall(Request.Builder().url(done.url!!).build()).execute().body()!!.bytes()
        assertArrayEquals(bytes, stored)

        val post = PostVideoEntity().apply { title = "周末徒步"; videoUrl = done.url!! }
        val response = HttpClient.client.createService(PublishVideoService::class.java).publishVideo(post).blockingFirst()
        assertEquals(200, response.intCode)
        assertEquals("周末徒步", response.data!!.title)
        assertEquals(done.url, response.data!!.videoUrl)
        // The backend takes userId from the session of the token header, so this shows that the
        // call was signed.
        assertEquals(auth.get("userId").asLong, response.data!!.userId)
    }

    @Test
    fun nullFieldsOfAnAnswerReachTheCallerAsTheTypeAdaptersMakeThem() {
        login("13800000004")
        val api = HttpClient.client.createService(TakeSingleApi::class.java)
        // Only question 2 is answered, with "0".
        api.saveLoginQuestionnaire(listOf(DemandInfoFromEntity().apply { questionId = 2; answer = "0" })).blockingFirst()

        // The stand-in answers "answer": null for the two questions not answered yet.
        val questions = api.fetchLoginQuestionnaires().blockingFirst().data!!
        // Questions 1 and 3 decode to empty strings rather than null.
        assertEquals(listOf("", "0", ""), questions.map { it.answer })
        assertEquals(listOf(1L, 2L, 3L), questions.map { it.questionId })
    }

    @Test
    fun errorEnvelopeReachesTheErrorPath() {
        login("13800000002")
        var error: Throwable? = null
        var next: Any? = null
        // Without a title the backend answers code 400 with that message as errorMsg. The observer
        // gets it through onError and never through onNext.
        HttpClient.client.createService(PublishVideoService::class.java)
            .publishVideo(PostVideoEntity().apply { videoUrl = "http://localhost/v.mp4" })
            .observe {
                onNext { next = it }
                onError { error = it }
            }
        awaitMain { error != null }
        assertEquals("标题不能为空", error!!.message)
        assertNull(next)
    }

    @Test
    fun expiredTokenIsRefreshedAndTheCallSucceeds() {
        val auth = login("13800000003")
        // The token is now past its expiry, so every path under /pt/ answers 1101.
        backend.expireToken(auth.get("token").asString)

        // A second request goes out with the old token too, and reaches the server after the first one's refresh.
        var first: Int? = null
        // TokenInterceptor is added first, so it wraps the second interceptor and sees this
        // request's answer only after the nested publish has refreshed the token. The null check
        // keeps a resend of this request from publishing again.
        val late = OkHttpClient.Builder()
            .addInterceptor(TokenInterceptor(HttpUrl.get(backend.baseUrl())))
            .addInterceptor { chain ->
                if (first == null) {
                    first = HttpClient.client.createService(PublishVideoService::class.java)
                        .publishVideo(PostVideoEntity().apply { title = "t"; videoUrl = "http://localhost/v.mp4" })
                        .blockingFirst().intCode
                }
                chain.proceed(chain.request())
            }
            .build()
        val profile = late.newCall(Request.Builder().url(backend.baseUrl() +
            "braneria-user/v1.5/pt/member-basic-infos/action/selectByUserId?userId=" + auth.get("userId").asString).build())
            .execute().body()!!.string()
        assertEquals(200, first)
        // Code 200 shows that the late request was sent again with the new token. After a refresh
        // the backend answers 1101 for the old token rather than 1102.
        assertEquals(200, JsonParser.parseString(profile).asJsonObject.get("code").asInt)
        awaitMain { events.isNotEmpty() }
        // single() fails if the late request caused a second refresh or any token-lose event.
        val refreshed = events.single() as EventBusRefreshToken
        assertNotEquals(auth.get("token").asString, refreshed.refreshTokenVo.token)
        assertEquals(refreshed.refreshTokenVo.token, TokenCache.getHttpHeader().token)
    }

    @Test
    fun illegalTokenFailsTheCallAndPostsTokenLose() {
        // The backend holds no session for this token, so paths under /pt/ answer 1102.
        TokenCache.refreshToken(HttpHeader("not-a-token", null))
        val error = runCatching {
            HttpClient.client.createService(PublishVideoService::class.java)
                .publishVideo(PostVideoEntity().apply { title = "t"; videoUrl = "http://localhost/v.mp4" })
                .blockingFirst()
        }.exceptionOrNull()
        // blockingFirst rethrows the failure, which runCatching captures.
        assertTrue(error is TokenIllegalStateException)
        awaitMain { events.isNotEmpty() }
        assertTrue(events.first() is EventBusTokenLose)
    }

    /** Logs in through the backend's verify-code login and puts the login into TokenCache. */
    private fun login(phone: String): JsonObject {
        val http = OkHttpClient()
        val base = backend.baseUrl()
        // The answer is only closed; the code is read back through sentCode.
        http.newCall(Request.Builder()
            .url(base + "braneria-user/1.5/pb/user-accounts/action/getVerifyCode?verifyKey=" + phone).build())
            .execute().close()
        val code = backend.sentCode(phone)
        val login = JsonObject().apply { addProperty("phone", phone); addProperty("verifyCode", code.toString()) }
        val loginBody = http.newCall(Request.Builder()
            .url(base + "braneria-user/1.5/pb/user-accounts/action/loginOrRegByVerifyCode")
            .post(RequestBody.create(MediaType.parse("application/json"), login.toString())).build())
            .execute().body()!!.string()
        val auth = JsonParser.parseString(loginBody).asJsonObject.getAsJsonObject("data").getAsJsonObject("authInfo")
        val header = HttpHeader(auth.get("token").asString, auth.get("refreshToken").asString)
        header.userId = auth.get("userId").asString
        TokenCache.refreshToken(header)
        return auth
    }

    private fun awaitMain(condition: () -> Boolean) {
        // On timeout the loop just returns, and the assertion that follows fails.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            // Runs queued main-looper work, such as EventBus MAIN deliveries.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
