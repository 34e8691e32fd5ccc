/*
 * Builds the network stack for the tests from WebServiceModule's providers. client() sets the
 * shared host and makes the OkHttpClient, userApi wraps a client in the Gson-backed UserApi, and
 * authorization logs in through that api.
 */
package io.norvaza.core.datasource

import io.norvaza.core.certificate.CustomSSLSocketFactory
import io.norvaza.core.certificate.CustomTrustManager
import io.norvaza.core.datasource.utils.HeaderInterceptor
import io.norvaza.core.datasource.utils.HttpUrlInterceptor
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.datasource.ws.helper.LoginApiHelper
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.data.entity.Credentials
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient

/** The service stack as the app component builds it, pointed at the server stand-in on 127.0.0.1:80. */
object Service {
    fun client(): OkHttpClient {
        // The host is shared module state, and each call resets it, which undoes any host a test
        // set before.
        WebServiceModule.host = "127.0.0.1"
        return WebServiceModule.provideOkHttpClient(
            CustomSSLSocketFactory(CustomTrustManager(null)),
            WebServiceModule.provideLoggingInterceptor(WebServiceModule.providePrettyPrintLogger()),
            HeaderInterceptor(),
            HttpUrlInterceptor()
        )
    }

    fun userApi(client: OkHttpClient = client()): UserApi =
        WebServiceModule.provideUserApi(WebServiceModule.provideApi(client, WebServiceModule.provideGsonConverterFactory()))

    /** "Bearer <token>" of a fresh session of demo/demo123. */
    fun authorization(api: UserApi = userApi()): String = runBlocking {
        // A failed login ends in a cast or null error, so a test that needs a token stops here.
        val data = (LoginApiHelper(api, Credentials("demo", "demo123")).load()
                as com.haroldadmin.cnradapter.NetworkResponse.Success).body.data!!
        "${data.tokenType} ${data.token}"
    }
}
