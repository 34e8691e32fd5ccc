/*
 * A list of version strings; it is null when the body lacks the key.
 */
package io.norvaza.data.response

data class ChangelogVersionsResponse(
    val versions: List<String>?,
)
