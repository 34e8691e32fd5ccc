/*
 * Pairs one category id with one movie id; primaryKey defaults to 0.
 */
package io.norvaza.data.entity.crossref.category

data class MovieAndMovieCategoryCrossReference(
        val categoryId: String,

        val movieId: String,

        val primaryKey: Int = 0
)
