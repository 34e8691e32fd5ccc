/*
 * The main page's text and picture URL, both of them nullable.
 */
package io.norvaza.data.response.changelog

data class MainResponse(
    val description: String?,
    val imageURL: String?,
)
