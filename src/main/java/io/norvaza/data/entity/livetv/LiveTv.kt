/*
 * Models a live TV channel and its program schedule behind the details, stream, favorite and
 * notification interfaces. The subtitle, the start and end times and the notification text all
 * come from the first program, while getCurrentTimeProgram searches by the clock. Identity rests
 * on id alone.
 */
package io.norvaza.data.entity.livetv

import io.norvaza.data.entity.NotificationMetadata
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.LiveTvDetailsHolder
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.playable.PlayableStream
import java.io.Serializable
import java.util.Date

data class LiveTv(override val id: String,
                  override val title: String,
                  override val imageUrl: String? = null,
                  override var isFavorite: Boolean = false,
                  override var mediaUrl: String? = null,
                  val programs: MutableList<Program?> = ArrayList()) : Identifiable, Serializable, LiveTvDetailsHolder, PlayableStream, Favorable, NotificationMetadataHolder {

    constructor(id: String, title: String, imageUrl: String?, isFavorite: Boolean, programs: MutableList<Program?>)
            : this(id, title, imageUrl, isFavorite, null, programs)

    /**
     * This is position-based: index 0 is treated as now and index 1 as next, whatever their times.
     * It returns null when the list is too short or the slot holds null.
     */
    fun getNow(): Program? = programs.firstOrNull()
    fun getNext(): Program? = programs.getOrNull(1)

    override fun getSubtitle() = this.getNow()?.title
    override fun getStartTime() = this.getNow()?.start
    override fun getEndTime() = this.getNow()?.stop

    /**
     * Skips null entries and returns the first program whose window strictly contains the current
     * time. With start 10:00 and stop 11:00, a time of 10:30 matches but exactly 10:00 does not.
     */
    fun getCurrentTimeProgram(): Program? {
        val currentTime = System.currentTimeMillis()
        return programs.filterNotNull().firstOrNull {
            (it.start!!.time < currentTime) && (currentTime < it.stop!!.time)
        }
    }

    override val metadata get() = NotificationMetadata(title, imageUrl, getNow()?.title)

    /**
     * Only id is compared, so copies that differ in favorite flag or programs are still equal.
     * hashCode uses the same field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveTv) return false
        return id == other.id
    }

    /**
     * The copy shares the same programs list object.
     */
    fun reverseFavorite(): LiveTv = this.copy(isFavorite = !isFavorite)

    override fun hashCode(): Int {
        return id.hashCode()
    }

    data class Program(val title: String?,
                       val description: String?,
                       val start: Date?,
                       val stop: Date?) : Serializable {
        companion object {
            private const val serialVersionUID = 5151L
        }
    }

    companion object {
        private const val serialVersionUID = 1488L
    }
}
