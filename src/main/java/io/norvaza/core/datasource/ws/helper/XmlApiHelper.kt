/*
 * Fetches an EpgXmlResponse from a full URL supplied by the caller rather than from a fixed
 * endpoint.
 */
package io.norvaza.core.datasource.ws.helper

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.XmlApi
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.epg.EpgXmlResponse

class XmlApiHelper(
    private val xmlApi: XmlApi,
    private val url: String
) : ApiHelper<EpgXmlResponse> {

    /**
     * The URL goes to XmlApi.get exactly as stored.
     */
    override suspend fun load(): NetworkResponse<EpgXmlResponse, ResponseError> =
        xmlApi.get(url)
}
