/*
 * Every field defaults to null, so NotificationMetadata() carries nothing.
 */
package io.norvaza.data.entity

data class NotificationMetadata(
    val title: String? = null,
    val imageUrl: String? = null,
    val subTitle: String? = null,
)
