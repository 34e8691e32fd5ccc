/*
 * Serializable season and episode pair, compared by value as a data class.
 */
package io.norvaza.data.entity.tvshow

import java.io.Serializable

data class Coordinates(
    val season: Int,
    val episode: Int,

) : Serializable {

    private companion object {
        const val serialVersionUID: Long = 999
    }
}
