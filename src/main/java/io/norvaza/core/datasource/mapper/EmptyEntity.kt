/*
 * Holds one shared placeholder per entity type, built from empty strings, nulls or empty lists.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.data.entity.AppVersion
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.VersionData
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

/**
 * Each val is created once, on first access to the object, and every caller gets that same
 * instance.
 */
object EmptyEntity {
    val emptyMovie = Movie("", "")
    val emptyMovieDownload = MovieDownload("" ,"")
    val emptyTvShow = TvShow("" ,  "")
    val emptyTvShowDownload = TvShowDownload("" ,  "")
    val emptySportEvent = SportEvent("",  "")
    val emptyLiveTv = LiveTv("" ,"")
    /**
     * The service placeholder carries a BrandingInfo with both fields null rather than a null
     * branding.
     */
    val emptyServiceInfo = ServiceInfo("", "", null, BrandingInfo(null, null))
    /**
     * The version placeholder wraps an AppVersion over an empty list, paired with a second empty
     * list.
     */
    val emptyVersion = VersionData(AppVersion(emptyList()), emptyList())
}
