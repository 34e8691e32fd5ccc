/*
 * Pairs a sport event id with nullable previous and next integer keys, as a RemoteKey subtype.
 */
package io.norvaza.data.entity.key

data class SportEventRemoteKey(
    override val id: String,
    override val prevKey: Int?,
    override val nextKey: Int?,
) : RemoteKey()
