/*
 * Groups the flat program list of an EPG XML response into LiveTv channels. Consecutive programs
 * with the same channel value form one run, which is paired with the channel entry of that id when
 * the channel value changes, and once more after the loop. For channels A, A, B, the B item
 * flushes A with two programs and starts a new run, and B is emitted after the loop. A channel
 * that appears in two separate runs yields two entries, and the result is sorted by title.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.response.epg.EpgXmlResponse

object EpgXmlMapper : Mapper<EpgXmlResponse, List<LiveTv>> {
    override fun fromRequestToResult(data: EpgXmlResponse): List<LiveTv> {
        val result = mutableListOf<LiveTv>()
        // Seeded with the first program's channel, so the first item takes the append branch
        // instead of flushing an empty run.
        var prevChannelName: String? = data.programs?.firstOrNull()?.channel
        val programs = mutableListOf<LiveTv.Program>()

        // Programs come grouped by channel; a channel is emitted once the next group starts
        (data.programs ?: listOf()).forEach { item ->
            if (prevChannelName == item.channel) {
                programs.add(
                    LiveTv.Program(
                        title = item.title?.text,
                        description = item.description?.text,
                        start = TimeUtils.getDate(item.start ?: "", "yyyyMMddHHmmss"),
                        stop = TimeUtils.getDate(item.stop ?: "", "yyyyMMddHHmmss")
                    )
                )
            } else {
                // If no channel entry has the previous id, the finished run is discarded without
                // output.
                data.channels?.firstOrNull { it.id == prevChannelName }?.let { channel ->
                    val channelItem = LiveTv(
                        channel.id ?: "",
                        channel.name?.text ?: "",
                        channel.icon?.src,
                        programs = programs.toMutableList()
                    )
                    result.add(channelItem)
                }
                programs.clear()
                programs.add(
                    LiveTv.Program(
                        title = item.title?.text,
                        description = item.description?.text,
                        start = TimeUtils.getDate(item.start ?: "", "yyyyMMddHHmmss"),
                        stop = TimeUtils.getDate(item.stop ?: "", "yyyyMMddHHmmss")
                    )
                )
            }
            prevChannelName = item.channel
        }

        // The last run is never flushed inside the loop, so it is emitted here.
        if (programs.isNotEmpty()) {
            data.channels?.firstOrNull { it.id == prevChannelName }?.let { channel ->
                result.add(
                    LiveTv(
                        channel.id ?: "",
                        channel.name?.text ?: "",
                        channel.icon?.src,
                        programs = programs.toMutableList()
                    )
                )
            }
        }

        return result.sortedBy { it.title }
    }
}
