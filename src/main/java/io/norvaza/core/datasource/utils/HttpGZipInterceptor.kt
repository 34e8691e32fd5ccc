/*
 * OkHttp interceptor that unpacks gzip downloads. When the request URL ends in a gz extension, the
 * whole response body is gunzipped into memory and replaced with a body of type XML, and the
 * Content-Type header is rewritten to match. All other responses pass through unchanged.
 */
package io.norvaza.core.datasource.utils

import java.util.zip.GZIPInputStream
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

@Singleton
class HttpGZipInterceptor
@Inject constructor() : Interceptor {

    companion object {
        private const val GZ = "gz"
        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val CONTENT_TYPE_XML = "application/xml; charset=utf-8"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(chain.request())
        // Only the text after the last dot is checked. For example, guide.xml.gz matches, but
        // guide.xml.gz?v=1 does not, because the last piece is "gz?v=1".
        if (request.url.toString().split('.').last() == GZ) {
            response = response.newBuilder()
                    .apply {
                        header(HEADER_CONTENT_TYPE, CONTENT_TYPE_XML)
                        // use closes the original body after its stream has been read fully into a
                        // byte array.
                        body(
                            response.body.use { original ->
                                GZIPInputStream(
                                    original?.byteStream()
                                ).use { it.readBytes() }
                            }.toResponseBody(CONTENT_TYPE_XML.toMediaType())
                        )
                    }.build()
        }
        return response
    }
}
