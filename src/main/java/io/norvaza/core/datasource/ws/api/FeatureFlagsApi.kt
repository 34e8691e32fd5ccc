package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.response.features.FeatureFlagsResponse
import retrofit2.http.GET

/**
 * Has its own Retrofit; sends no Authorization or profile header.
 */
interface FeatureFlagsApi {
    @GET("feature-flags")
    suspend fun getFeatureFlags(): NetworkResponse<List<FeatureFlagsResponse>, ResponseError>
}
