/*
 * A season that owns a mutable episode list; its id and title are derived on each read.
 */
package io.norvaza.data.entity.tvshow

import io.norvaza.data.interfaces.Identifiable

open class Season(
    open val index: Int,
    open val number: Int,
    val episodes: MutableList<Episode>,
) : Identifiable {
    /**
     * With no episodes, the template prints "null", so the id becomes, for example, "null3".
     */
    override val id: String
        get() = "${episodes.firstOrNull()?.tvShowId}$number"
    override val title: String
        get() = "$number"

    private companion object {
        const val serialVersionUID = 111L
    }
}
