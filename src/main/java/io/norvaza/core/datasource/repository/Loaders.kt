/*
 * Builds one-shot loaders that pair a server call with a mapper. The category loaders go through
 * SwitchLoader with a cache saver and reader, and convert their result with
 * toStatefulDataWithCategory. The media and subtitles loaders use ServerLoader without a saver
 * argument. Token and profile are read when each loader is built, so later changes do not reach
 * that request.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.helper.SaveMovieCategoryListWithOldStateDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSportEventCategoryListWithOldStateDaoHelper
import io.norvaza.core.datasource.db.helper.item.LoadAllItemsDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.LiveTvMediaMapper
import io.norvaza.core.datasource.mapper.MovieCategoryMapper
import io.norvaza.core.datasource.mapper.MovieDownloadSubtitlesMapper
import io.norvaza.core.datasource.mapper.MovieMediaMapper
import io.norvaza.core.datasource.mapper.MovieSubtitlesMapper
import io.norvaza.core.datasource.mapper.SportEventCategoryMapper
import io.norvaza.core.datasource.mapper.SportEventMediaMapper
import io.norvaza.core.datasource.mapper.TvShowMediaMapper
import io.norvaza.core.datasource.mapper.mapSubtitles
import io.norvaza.core.datasource.mapper.toStatefulDataWithCategory
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.LiveTvPlayApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.base.Category
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.Episode
import io.norvaza.data.response.MediaResponse
import io.norvaza.data.response.SubtitlesResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem

/**
 * Loaders shared by the repositories: each gets the repository for its APIs, DAOs, token and
 * profile.
 */
internal suspend fun loadMovieCategoriesBySwitchLoader(
    apiHelper: ApiHelper<ItemListResponse<CategoryItem>>,
    repository: MovieRepository,
    fetch: Boolean
): StatefulData<List<Category>> = SwitchLoader(
    MovieCategoryMapper,
    apiHelper,
    SaveMovieCategoryListWithOldStateDaoHelper(repository.movieCategoryDao),
    LoadAllItemsDaoHelper(repository.movieCategoryDao),
    fetch
).load().toStatefulDataWithCategory()

/**
 * Has the same shape as the movie category loader, over the sport event category DAO and mapper.
 * With fetch false, only the stored categories are read.
 */
internal suspend fun loadSportEventCategories(
    apiHelper: ApiHelper<ItemListResponse<CategoryItem>>,
    repository: SportEventRepository,
    fetch: Boolean
): StatefulData<List<Category>> = SwitchLoader(
    SportEventCategoryMapper,
    apiHelper,
    SaveSportEventCategoryListWithOldStateDaoHelper(repository.sportEventCategoryDao),
    LoadAllItemsDaoHelper(repository.sportEventCategoryDao),
    fetch
).load().toStatefulDataWithCategory()

/**
 * Subtitles come from the server only. MovieSubtitlesMapper is built around the given movie and
 * yields the StatefulData<Movie> result.
 */
internal suspend fun loadMovieSubtitles(movie: Movie, repository: MovieRepository): StatefulData<Movie> =
    ServerLoader(MovieSubtitlesMapper(movie), repository.movieSubtitlesApiHelper(movie.id)).load()

/**
 * A download uses the same subtitles request, keyed by its own id, but maps into a MovieDownload.
 */
internal suspend fun loadMovieDownloadSubtitles(movie: MovieDownload, repository: MovieRepository): StatefulData<MovieDownload> =
    ServerLoader(MovieDownloadSubtitlesMapper(movie), repository.movieSubtitlesApiHelper(movie.id)).load()

private fun MovieRepository.movieSubtitlesApiHelper(id: String): ApiHelper<SubtitlesResponse> {
    // Token and profile are read once, when the helper is built, so every load of this helper
    // sends the same pair even if the repository's values change later.
    val token = authorizationToken
    val profileId = activeProfileId
    return object : ApiHelper<SubtitlesResponse> {
        override suspend fun load() = subtitlesApi.getMovieSubtitles(token, profileId, id)
    }
}

/**
 * Asks the play API for the movie using the token and profile read up front. MovieMediaMapper then
 * builds the result from the given movie and the answer.
 */
internal suspend fun loadMovieMedia(movie: Movie, repository: MovieRepository): StatefulData<Movie> {
    val token = repository.authorizationToken
    val profileId = repository.activeProfileId
    return ServerLoader(MovieMediaMapper(movie), object : ApiHelper<MediaResponse> {
        override suspend fun load() = repository.playApi.getMoviePlay(token, profileId, movie.id)
    }).load()
}

/**
 * Unlike the other media loaders, live TV uses a named helper, LiveTvPlayApiHelper, given the
 * token and profile as read at this call.
 */
internal suspend fun loadLiveTvMedia(liveTv: LiveTv, repository: LiveTvRepository): StatefulData<LiveTv> =
    ServerLoader(
        LiveTvMediaMapper(liveTv),
        LiveTvPlayApiHelper(repository.playApi, repository.authorizationToken, repository.activeProfileId, liveTv.id)
    ).load()

/**
 * Follows the same pattern as loadMovieMedia, against the sport events play endpoint.
 */
internal suspend fun loadSportEventMedia(sportEvent: SportEvent, repository: SportEventRepository): StatefulData<SportEvent> {
    val token = repository.authorizationToken
    val profileId = repository.activeProfileId
    return ServerLoader(SportEventMediaMapper(sportEvent), object : ApiHelper<MediaResponse> {
        override suspend fun load() = repository.playApi.getSportEventsPlay(token, profileId, sportEvent.id)
    }).load()
}

/**
 * Episode subtitles are asked for with the token only, without a profile.
 */
internal suspend fun Episode.loadEpisodeSubtitles(subtitlesApi: SubtitlesApi, token: String): StatefulData<Episode> {
    // The receiver is bound to a name so the anonymous objects below can reach it; inside them,
    // this would be the object itself.
    val episode = this
    return ServerLoader(
        object : Mapper<SubtitlesResponse, Episode> {
            override fun fromRequestToResult(data: SubtitlesResponse): Episode =
                episode.apply { subtitlesList = mapSubtitles(data) ?: emptyList() }
        },
        object : ApiHelper<SubtitlesResponse> {
            // The request is keyed by the episode's show id, season number and episode number.
            override suspend fun load() =
                subtitlesApi.getTvShowSubtitles(token, tvShowId, seasonNumber, episodeNumber)
        }
    ).load()
}

/**
 * Unlike the subtitles request, the play request carries the profile id as well as the token.
 */
internal suspend fun Episode.loadEpisodeMedia(playApi: PlayApi, token: String, profileId: Int): StatefulData<Episode> {
    val episode = this
    return ServerLoader(TvShowMediaMapper(episode), object : ApiHelper<MediaResponse> {
        override suspend fun load() = playApi.getTvShowsPlay(token, profileId, tvShowId, seasonNumber, episodeNumber)
    }).load()
}
