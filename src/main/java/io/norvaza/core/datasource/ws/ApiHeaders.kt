/*
 * Holds header names and values for the Retrofit interfaces; each version constant is a full
 * "name: value" line, the form @Headers expects.
 */
package io.norvaza.core.datasource.ws

object ApiHeaders {
    const val CLIENT_TYPE = "X-Client-Type"
    const val CLIENT_TYPE_VALUE = "app-android"

    const val AUTHORIZATION = "Authorization"

    const val PROFILE_HEADER = "X-API-PROFILE"

    private const val API_VERSION_HEADER = "X-API-Version"
    const val API_VERSION_2_HEADER = "$API_VERSION_HEADER: V2"
    const val API_VERSION_3_HEADER = "$API_VERSION_HEADER: V3"
    const val API_VERSION_4_HEADER = "$API_VERSION_HEADER: V4"
}
