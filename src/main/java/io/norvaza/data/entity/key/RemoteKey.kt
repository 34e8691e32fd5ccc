package io.norvaza.data.entity.key

/**
 * Paging keys stored for one item: the pages before and after the page that held it.
 */
abstract class RemoteKey {
    abstract val id: String
    abstract val prevKey: Int?
    abstract val nextKey: Int?
}
