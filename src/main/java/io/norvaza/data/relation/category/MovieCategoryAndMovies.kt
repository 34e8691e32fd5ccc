/*
 * Groups movies under their movie category, with equality decided only by the inner category id,
 * not by the movies held.
 */
package io.norvaza.data.relation.category

import io.norvaza.data.entity.category.MovieCategory
import io.norvaza.data.entity.movie.Movie
import java.io.Serializable

data class MovieCategoryAndMovies(
    override val category: MovieCategory,
    override val items: List<Movie>
) : BaseItemCategoryAndItemDataClass<Movie>, Serializable {
    /**
     * A group with the same category id but a different movie list still counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else {
            if (other !is MovieCategoryAndMovies)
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
         * Java serialization version; altering it breaks reading instances written with the
         * previous value.
         */
        private const val serialVersionUID: Long = 6969
    }
}
