package io.norvaza.core.datasource.utils

import io.norvaza.core.datasource.ws.ApiHeaders
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Marks every request of the service clients with the client type.
 */
@Singleton
class HeaderInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header(ApiHeaders.CLIENT_TYPE, ApiHeaders.CLIENT_TYPE_VALUE)
            .build()
    )
}
