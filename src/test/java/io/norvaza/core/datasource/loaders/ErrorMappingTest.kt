package io.norvaza.core.datasource.loaders

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.Service
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.ws.helper.LoginApiHelper
import io.norvaza.core.datasource.ws.helper.UserApiHelper
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.error.DataErrorType.AuthError
import io.norvaza.core.error.ResponseError
import io.norvaza.data.entity.Credentials
import io.norvaza.stubserver.StubServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import retrofit2.Response

class ErrorMappingTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() { server = StubServer.start(80) }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private val demo = Credentials("demo", "demo123")

    /**
     * The mapper passes data through unchanged, so only the loader's error mapping decides the
     * result.
     */
    private fun <T> errorOf(helper: ApiHelper<T>): DataErrorType? = runBlocking {
        ServerLoader(object : Mapper<T, T> { override fun fromRequestToResult(data: T) = data }, helper).load().error
    }

    @Test
    fun serverAnswersMapByStatus() {
        val api = Service.userApi()
        assertTrue(errorOf(LoginApiHelper(api, Credentials("demo", "wrong"))) is AuthError.WrongCredentialsError)
        assertTrue(errorOf(LoginApiHelper(api, Credentials("expired", "expired1"))) is AuthError.ExpiredSubscriptionError)
        // The token is taken before expireTokens, so the user call below carries a token the
        // server has since expired.
        val authorization = Service.authorization(api)
        server.expireTokens()
        assertTrue(errorOf(UserApiHelper(api, authorization)) is AuthError.ExpiredTokenError)
        // the stand-in never fails by itself: a 503 answer as the call adapter hands it over
        val unavailable = object : ApiHelper<Unit> {
            override suspend fun load() = NetworkResponse.ServerError<Unit, ResponseError>(
                ResponseError(false, "down"), Response.error<Unit>(503, "".toResponseBody()))
        }
        // Both the 503 code and the message of the ResponseError end up in ServerError.
        assertEquals(DataErrorType.ServerError("down", 503), errorOf(unavailable))
    }

    @Test
    fun transportFailuresMapToHostAndTimeout() {
        val api = Service.userApi()
        // The host is read per request: the api built before this line now aims at a name that
        // cannot resolve, which gives HostError.
        WebServiceModule.host = "nohost.invalid"
        assertEquals(DataErrorType.HostError, errorOf(LoginApiHelper(api, demo)))
        val impatient = Service.userApi(Service.client().newBuilder().readTimeout(300, TimeUnit.MILLISECONDS).build())
        // the stand-in answers under its own lock: while the test holds it, no answer comes
        synchronized(server) { assertEquals(DataErrorType.TimeoutError, errorOf(LoginApiHelper(impatient, demo))) }
    }
}
