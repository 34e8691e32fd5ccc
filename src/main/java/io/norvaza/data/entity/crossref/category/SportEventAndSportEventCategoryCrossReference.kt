/*
 * Pairs one category id with one sport event id; primaryKey defaults to 0.
 */
package io.norvaza.data.entity.crossref.category

data class SportEventAndSportEventCategoryCrossReference(
        val categoryId: String,

        val sportEventId: String,

        val primaryKey: Int = 0
)
