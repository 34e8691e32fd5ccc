/*
 * Runs in the OkHttp chain and swaps the outgoing URL before the call proceeds. The scheme and
 * host are read from WebServiceModule on every request, not stored when the interceptor is
 * created.
 */
package io.norvaza.core.datasource.utils

import io.norvaza.core.di.module.WebServiceModule
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Rebuilds every request URL on the scheme and host from [WebServiceModule],
 * prefixing the original path with the "api" segment and keeping its query parameters.
 * */
@Singleton
class HttpUrlInterceptor @Inject constructor() :
        Interceptor {

    companion object {
        private const val API = "api"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val httpUrl =
                HttpUrl.Builder()
                        .scheme(WebServiceModule.scheme)
                        .host(WebServiceModule.host).apply {
                            addPathSegment(API)
                            url.pathSegments.forEach { pathSegment ->
                                addPathSegment(pathSegment)
                            }
                            // Each name is copied once through queryParameter, which returns only
                            // the first value. So ?id=1&id=2 is rebuilt as ?id=1.
                            url.queryParameterNames.forEach { parameterName ->
                                addQueryParameter(parameterName, url.queryParameter(parameterName))
                            }
                        }.build()
        // newBuilder keeps the method, headers and body of the original request, so only the URL
        // changes.
        return chain.proceed(request.newBuilder().url(httpUrl).build())
    }
}
