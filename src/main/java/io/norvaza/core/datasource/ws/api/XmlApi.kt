package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgXmlResponse
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches an XMLTV guide from a whole address; an address ending in .gz is unpacked first.
 */
interface XmlApi {
    @GET
    suspend fun get(@Url url: String): NetworkResponse<EpgXmlResponse, ResponseError>
}
