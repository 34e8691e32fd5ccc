/*
 * Pairs one category id with one live TV id; primaryKey defaults to 0.
 */
package io.norvaza.data.entity.crossref.category

data class LiveTvAndLiveTvCategoryCrossReference(
        val categoryId: String,

        val liveTvId: String,

        val primaryKey: Int = 0
)
