package io.norvaza.data

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.enumes.AgeRating
import io.norvaza.data.enumes.SearchType
import io.norvaza.data.enumes.toAgeRating
import io.norvaza.data.enumes.toStringFromAgeRating
import io.norvaza.data.interfaces.Downloadable
import java.util.Date

/**
 * Column conversions of the database: dates as epoch milliseconds, enums by name or label, and a
 * channel's programs as a JSON array.
 */
class Converters {

    fun fromAgeRating(ageRating: AgeRating?): String = ageRating.toStringFromAgeRating()

    fun toAgeRating(value: String?): AgeRating = value.toAgeRating()

    fun fromDate(date: Date?): Long? = date?.time

    fun toDate(value: Long): Date = Date(value)

    fun fromStatus(status: Downloadable.Status): String = status.name

    /**
     * A missing or unknown name reads as NOT_DOWNLOADED.
     */
    fun toStatus(value: String?): Downloadable.Status =
        Downloadable.Status.values().firstOrNull { it.name == value } ?: Downloadable.Status.NOT_DOWNLOADED

    fun fromSearchType(type: SearchType): String = type.data

    fun toSearchType(value: String): SearchType = SearchType.values().first { it.data == value }

    fun fromPrograms(programs: List<LiveTv.Program?>): String = gson.toJson(programs)

    fun toPrograms(value: String): MutableList<LiveTv.Program?> = gson.fromJson(value, programsType)

    private companion object {
        val gson = Gson()
        val programsType = object : TypeToken<MutableList<LiveTv.Program?>>() {}.type
    }
}
