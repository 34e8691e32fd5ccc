/*
 * One description page with a title, text and picture URL, all nullable.
 */
package io.norvaza.data.response.changelog

data class DescriptionResponse(
    val title: String?,
    val description: String?,
    val imageURL: String?,
)
