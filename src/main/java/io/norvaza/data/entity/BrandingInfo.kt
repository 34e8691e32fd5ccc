package io.norvaza.data.entity

/**
 * color is an ARGB color int; logo is an image URL. Either may be absent.
 */
data class BrandingInfo(
    val color: Int?,
    val logo: String?,
)
