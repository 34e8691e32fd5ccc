package io.norvaza.data.entity

/**
 * The fields of the ip-api.com answer the region check reads.
 */
data class NetworkInfo(
    val countryCode: String?,
    val isp: String?,
)
