/*
 * Groups TV shows under their show category, with equality based only on the inner category id
 * rather than on the shows listed.
 */
package io.norvaza.data.relation.category

import io.norvaza.data.entity.category.TvShowCategory
import io.norvaza.data.entity.tvshow.TvShow
import java.io.Serializable

data class TvShowCategoryAndTvShows(
    override val category: TvShowCategory,
    override val items: List<TvShow>
) : BaseItemCategoryAndItemDataClass<TvShow>, Serializable {
    /**
     * Differing show lists do not affect the result when the category ids match.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other !is TvShowCategoryAndTvShows)
                false
            else
                this.category.category.id == other.category.category.id
        }
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    companion object {
        /**
         * Version number for Java serialization; changing it invalidates instances stored earlier.
         */
        private const val serialVersionUID: Long = 9669
    }
}
