package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.response.base.StringMapResponse

/**
 * The favorite map is keyed by item id.
 */
object FavoriteMapper : Mapper<StringMapResponse, List<String>> {
    override fun fromRequestToResult(data: StringMapResponse): List<String> = data.data?.keys?.toList().orEmpty()
}
