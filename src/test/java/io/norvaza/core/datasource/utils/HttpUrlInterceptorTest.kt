/*
 * Points the Retrofit base URL at an https host on port 8443, then checks that the request
 * actually sent went to the plain-HTTP service host on the default port, under the api path, with
 * its query kept. So the client from Service.client() decides scheme, host, port and path prefix.
 */
package io.norvaza.core.datasource.utils

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.Service
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.stubserver.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

class HttpUrlInterceptorTest {
    companion object {
        private lateinit var server: StubServer

        @BeforeClass @JvmStatic fun start() { server = StubServer.start(80) }

        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun callsGoToServiceSchemeAndHostUnderApiWithTheirQuery() = runBlocking {
        val client = Service.client()
        val api = WebServiceModule.provideApi(client, WebServiceModule.provideGsonConverterFactory())
            .newBuilder().baseUrl("https://elsewhere.invalid:8443/").build().create(UserApi::class.java)
        // The token value t1 goes out as the device_token parameter, after device=android.
        val response = api.notificationToken(Service.authorization(), notification_token = "t1")
        assertEquals(
            "http://127.0.0.1/api/user?device=android&device_token=t1",
            (response as NetworkResponse.Success).response.raw().request.url.toString()
        )
    }
}
