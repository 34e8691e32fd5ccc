package io.norvaza.data.entity

import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.PlayableVod
import java.util.Date

/**
 * An event of a sport category. Its picture is the category's logo. Equality uses only the id.
 */
data class SportEvent(
    override val id: String,
    override val title: String,
    override val duration: Long = -1,
    override var progress: Long = 0,
    val date: Date? = null,
    override var isFavorite: Boolean = false,
    val category: Category? = null,
    override var mediaUrl: String? = null,
    override var mediaType: MediaType = MediaType.UNKNOWN,
) : Identifiable, Favorable, PlayableVod {

    val imageUrl: String?
        get() = category?.imageUrl

    val categoryTitle: String?
        get() = category?.title

    val duration_2: Long
        get() = duration

    override val finishedThreshold: Float
        get() = .95f

    /**
     * A copy with the favorite flag flipped; it still equals this event.
     */
    fun reverseFavorite(): SportEvent = copy(isFavorite = !isFavorite)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportEvent) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    private companion object {
        const val serialVersionUID: Long = 5555
    }
}
