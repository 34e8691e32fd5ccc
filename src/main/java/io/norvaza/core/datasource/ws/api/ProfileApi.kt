/*
 * Declares the Retrofit calls that list, create, update and delete profiles and list the avatar
 * pictures. Each call sends only the Authorization token; calls about one profile put its Int id
 * in the path instead of the X-API-PROFILE header used elsewhere, and create and update send a
 * ProfileRequest body through the configured converter.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.API_VERSION_2_HEADER
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ProfileRequest
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.profile.AvatarResponse
import io.norvaza.data.response.profile.ProfileResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface ProfileApi {

    @GET("profiles")
    suspend fun getProfiles(
            @Header(AUTHORIZATION) token: String
    ): NetworkResponse<ProfileResponse, ResponseError>

    @GET("profiles/pictures")
    suspend fun getAllAvatars(
            @Header(AUTHORIZATION) token: String
    ): NetworkResponse<AvatarResponse, ResponseError>

    /**
     * Nothing here returns the new profile; the response body is an EmptyResponse.
     */
    @POST("profiles")
    suspend fun createProfile(
            @Header(AUTHORIZATION) token: String,
            @Body profileRequest: ProfileRequest
    ): NetworkResponse<EmptyResponse, ResponseError>

    @PUT("profiles/{profile}")
    suspend fun updateProfile(
            @Header(AUTHORIZATION) token: String,
            @Path("profile") profileId: Int,
            @Body profileRequest: ProfileRequest
    ): NetworkResponse<EmptyResponse, ResponseError>

    /**
     * Sends DELETE to the profile path with no version header, whereas deleteProfileInfo targets
     * the info sub-path with X-API-Version: V2.
     */
    @DELETE("profiles/{profile}")
    suspend fun deleteProfile(
            @Header(AUTHORIZATION) token: String,
            @Path("profile") profileId: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

    @DELETE("profiles/{profile}/info")
    @Headers(API_VERSION_2_HEADER)
    suspend fun deleteProfileInfo(
            @Header(AUTHORIZATION) token: String,
            @Path("profile") profile: Int
    ): NetworkResponse<EmptyResponse, ResponseError>

}
