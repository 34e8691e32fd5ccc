package io.norvaza.data.entity

/**
 * What a login returns: the token sent as "tokenType token" and the service's branding.
 */
data class ServiceInfo(
    val token: String,
    val tokenType: String,
    val serviceName: String?,
    val branding: BrandingInfo,
)
