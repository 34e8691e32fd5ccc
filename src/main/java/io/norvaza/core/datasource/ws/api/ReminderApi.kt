/*
 * Retrofit calls that list, add and delete a profile's reminders. Each sends the token and profile
 * id as headers and returns a NetworkResponse holding the parsed body or a ResponseError. Only
 * adding sends a request body, a ReminderRequest, while listing and deleting carry everything in
 * headers and path.
 */
package io.norvaza.core.datasource.ws.api

import com.haroldadmin.cnradapter.NetworkResponse
import io.norvaza.core.datasource.ws.ApiHeaders.AUTHORIZATION
import io.norvaza.core.datasource.ws.ApiHeaders.PROFILE_HEADER
import io.norvaza.core.error.ResponseError
import io.norvaza.data.request.ReminderRequest
import io.norvaza.data.response.ReminderAddedResponse
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.ReminderItem
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface ReminderApi {
    @GET("reminders")
    suspend fun getReminders(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int
    ): NetworkResponse<ItemListResponse<ReminderItem>, ResponseError>

    /**
     * Unlike delete, the answer here parses as ReminderAddedResponse rather than EmptyResponse.
     */
    @POST("reminders")
    suspend fun addReminder(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Body reminder: ReminderRequest
    ): NetworkResponse<ReminderAddedResponse, ResponseError>

    /**
     * reminderId fills the id path segment, since the Kotlin name and the path name differ.
     */
    @DELETE("reminders/{id}")
    suspend fun deleteReminder(
        @Header(AUTHORIZATION) token: String,
        @Header(PROFILE_HEADER) profileId: Int,
        @Path("id") reminderId: String
    ): NetworkResponse<EmptyResponse, ResponseError>
}
