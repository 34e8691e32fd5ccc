package io.norvaza.core.datasource.utils

import io.norvaza.core.di.module.WebServiceModule
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * For the redirect client (which does not follow redirects itself): a 3xx answer with a Location
 * moves [WebServiceModule.host] to the Location's host, and the same request is sent there again.
 * Any other answer passes through untouched.
 */
@Singleton
class HttpRedirectInterceptor @Inject constructor() : Interceptor {

    companion object {
        private const val LOCATION = "Location"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val location = response.header(LOCATION)
        if (!response.isRedirect || location == null) return response
        val host = request.url.resolve(location)?.host ?: return response
        WebServiceModule.host = host
        response.close()
        return chain.proceed(request.newBuilder().url(request.url.newBuilder().host(host).build()).build())
    }
}
