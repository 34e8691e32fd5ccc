/*
 * Parses M3U playlist text into live-TV categories, one for each group-title. The text is cut at
 * each #EXTINF marker, and each chunk becomes an Item that pairs its group with a LiveTv. That
 * LiveTv is built from the tag attributes, the display name and the URL on the next line. Groups
 * are gathered in an insertion-ordered set, and the items are then filtered into one category per
 * group.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.relation.category.LiveTvCategoryAndLiveTvs

internal object M3uMapper : Mapper<String, List<LiveTvCategoryAndLiveTvs>> {

    private const val EXT_M3U = "#EXTM3U"
    private const val EXT_INF = "#EXTINF"
    private const val EXT_GROUP = "group-title"
    private const val EXT_ID = "tvg-id"
    private const val EXT_NAME = "tvg-name"
    private const val EXT_LOGO = "tvg-logo"
    private const val EXT_TYPE = "tvg-type"
    private const val LIVE = "live"

    override fun fromRequestToResult(data: String): List<LiveTvCategoryAndLiveTvs> {
        if (!data.contains(EXT_M3U)) return emptyList()
        var position = 0
        val groups: MutableSet<String> = linkedSetOf()
        val result: MutableList<Item> = mutableListOf()
        // subList skips the first chunk, which is the header text before the first #EXTINF.
        data.split(EXT_INF).subList(1, data.split(EXT_INF).size).forEach {
            val group = parseExt(data = it, ext = EXT_GROUP) ?: ""
            // An entry without tvg-id takes its 0-based playlist position as id, so the third
            // entry gets "2".
            val id = parseExt(data = it, ext = EXT_ID) ?: ""
            groups.add(group)
            result.add(
                Item(
                    group = group,
                    liveTv = LiveTv(
                        id = id.ifBlank { "${position}" },
                        title = parseName(data = it, id = id) ?: "",
                        imageUrl = parseExt(data = it, ext = EXT_LOGO),
                        mediaUrl = parseUrl(data = it)
                    )
                )
            )
            position++
        }
        // Categories follow the order in which groups first appear, and index is that order.
        // Entries without group-title share a single category whose id and title are empty.
        return 0.rangeTo(groups.size - 1).toList().map {
            LiveTvCategoryAndLiveTvs(
                category = LiveTvCategory(
                    category = Category(
                        id = groups.elementAt(it),
                        title = groups.elementAt(it),
                        index = it,
                        null,
                        null,
                        true,
                        true
                    )
                ),
                items = result.filter { item -> item.group == groups.elementAt(it) }
                    .map { it.liveTv }
            )
        }
    }

    /**
     * Returns the text between the first pair of quotes after the attribute name. For example,
     * tvg-id="abc" x splits into ="abc" x and then into [=, abc, x], which gives abc.
     */
    private fun parseExt(data: String, ext: String): String? = data.split(ext).getOrNull(1)?.split("\"")?.getOrNull(1)

    /**
     * The URL is the second line of the chunk; a chunk without a line break gives null.
     */
    private fun parseUrl(data: String): String? = data.split("\n").getOrNull(1)

    /**
     * The greedy regex spans from the first =" to the last quote before a comma. So :-1 tvg-id="a"
     * group-title="News",CNN leaves CNN, and a line with no match comes back whole.
     */
    private fun parseName(data: String, id: String): String? {
        val result = data.split("\n")
            .firstOrNull()
            ?.split("=\"(.*)\".?,".toRegex())
            ?.last()
        // The trimmed part before the id is computed but not used; the full name is returned.
        if (id.isNotBlank()) result?.split(id)?.firstOrNull()?.trim('(', ' ')
        return result
    }

    private data class Item(
        val group: String,
        val liveTv: LiveTv
    )
}
