/*
 * Copies the secure media link and a detected media type from a media response onto the sport
 * event given at construction, and returns that same instance.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

internal class SportEventMediaMapper(
    private val sportEvent: SportEvent
) : Mapper<MediaResponse, SportEvent> {

    override fun fromRequestToResult(data: MediaResponse): SportEvent {
        // apply changes the held event in place, so each call overwrites its fields; a response
        // without data sets mediaUrl to null.
        return sportEvent.apply {
            val mediaUrl = data.data?.secureLink

            this.mediaUrl = mediaUrl
            mediaType = detectMediaType(mediaUrl, data.data?.info?.formatName)
        }
    }
}
