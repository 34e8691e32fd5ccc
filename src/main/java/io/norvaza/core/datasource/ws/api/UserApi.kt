/*
 * Declares the Retrofit endpoints for signing in and for the user resource. Each suspend call
 * returns a NetworkResponse that holds either the typed body or a ResponseError instead of
 * throwing.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.error.ResponseError
import io.norvaza.data.body.UserLoginBody
import io.norvaza.data.response.UserLoginResponse
import io.norvaza.data.response.UserResponse
import io.norvaza.data.response.base.EmptyResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface UserApi {

    @POST("login")
    suspend fun login(
        @Body userLoginBody: UserLoginBody
    ): NetworkResponse<UserLoginResponse, ResponseError>

    @GET("user")
    @Headers(
        "X-API-Version: V4"
    )
    /**
     * Sends the push token as query parameters on a GET to the same user path as user(). If the
     * caller omits device, "android" is sent.
     */
    suspend fun notificationToken(
        @Header("Authorization") token: String,
        @Query("device") device: String = "android",
        @Query("device_token") notification_token: String
    ): NetworkResponse<EmptyResponse, ResponseError>

    @GET("user")
    @Headers(
        "X-API-Version: V4"
    )
    suspend fun user(
        @Header("Authorization") token: String
    ): NetworkResponse<UserResponse, ResponseError>
}
