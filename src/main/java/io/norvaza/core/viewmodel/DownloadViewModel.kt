/*
 * Loads movie and TV show downloads from two repositories and exposes them to the UI as a merged
 * list, a TV-show-only list, a count of unfinished downloads and a flag that says whether any
 * download exists. The loaders that fetch both kinds start the two repository calls as concurrent
 * async children and combine them only after both have finished. Each LiveData loader passes its
 * target LiveData to launchWithSubscription, together with a block whose return value is the
 * result. The delete methods forward their arguments to the matching repository through
 * launchWithErrorHandler.
 */
package io.norvaza.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.core.viewmodel.base.launchWithErrorHandler
import io.norvaza.core.viewmodel.base.launchWithSubscription
import io.norvaza.data.entity.download.movie.MovieDownload
import io.norvaza.data.entity.download.tvshow.EpisodeDownload
import io.norvaza.data.entity.download.tvshow.TvShowDownload
import io.norvaza.data.getAllEpisodes
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Identifiable

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadViewModel @Inject constructor(
  private val tvShowDownloadRepository: TvShowDownloadRepository,
  private val movieDownloadRepository: MovieDownloadRepository,
  settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

  /**
   * Starts as null before checkIfDownload has produced a result, then holds true or false; as a
   * StateFlow it does not re-notify collectors when the same value is emitted again.
   */
  private val _checkIfDownloadFlow = MutableStateFlow<Boolean?>(null)
  val checkIfDownloadFlow: StateFlow<Boolean?> = _checkIfDownloadFlow

  private val _generalLiveData by lazy { MutableLiveData<List<Identifiable>?>() }
  private val _tvShowLiveData by lazy { MutableLiveData<List<TvShowDownload>?>() }
  private val _downloadCountLiveData by lazy { MutableLiveData<Int>() }

  val generalLiveData: LiveData<List<Identifiable>?> get() = _generalLiveData
  val tvShowLiveData: LiveData<List<TvShowDownload>?> get() = _tvShowLiveData

  val downloadCountLiveData: LiveData<Int> get() = _downloadCountLiveData

  fun getDownloads() {
    launchWithSubscription(_generalLiveData) {
      val moviesJob = async {
        movieDownloadRepository.getMovieDownloads()
      }
      val tvShowsJob = async {
        tvShowDownloadRepository.getTvShowDownloads()
      }
      // Both awaits must finish before merging, so the slower repository decides when the list is
      // ready.
      getMergedIdentifiable(moviesJob.await(), tvShowsJob.await())
    }
  }

  fun getDownloadedTvShows() {
    launchWithSubscription(_tvShowLiveData) {
      // Only the data part of the StatefulData is returned, so a load without data yields null
      // here rather than an empty list.
      tvShowDownloadRepository.getTvShowDownloads().data
    }
  }

  fun getDownloadingCount() {
    launchWithSubscription(_downloadCountLiveData) {
      val moviesJob = async {
        movieDownloadRepository.getMovieDownloads()
      }
      val tvShowsJob = async {
        tvShowDownloadRepository.getTvShowDownloads()
      }
      getMergedCount(moviesJob.await(), tvShowsJob.await())
    }
  }

  fun deleteMovieDownload(movie: MovieDownload) {
    launchWithErrorHandler {
      movieDownloadRepository.deleteMovieDownload(movie)
    }
  }

  fun deleteMovieDownloads(movies: List<MovieDownload>) {
    launchWithErrorHandler {
      movieDownloadRepository.deleteMovieDownloads(movies)
    }
  }

  fun deleteTvShowDownload(tvShow: TvShowDownload) {
    launchWithErrorHandler {
      tvShowDownloadRepository.deleteTvShowDownload(tvShow)
    }
  }

  fun deleteTvShowDownloads(tvShows: List<TvShowDownload>) {
    launchWithErrorHandler {
      tvShowDownloadRepository.deleteTvShowDownloads(tvShows)
    }
  }

  fun deleteEpisodeDownload(episode: EpisodeDownload) {
    launchWithErrorHandler {
      tvShowDownloadRepository.deleteEpisodeDownload(episode)
    }
  }

  fun deleteEpisodeDownloads(episodes: List<EpisodeDownload>) {
    launchWithErrorHandler {
      tvShowDownloadRepository.deleteEpisodeDownloads(episodes)
    }
  }
  
  private suspend fun getMergedIdentifiable(
    movieSource: StatefulData<List<MovieDownload>>,
    tvShowSource: StatefulData<List<TvShowDownload>>
  ): List<Identifiable> {
      // Missing data from either source counts as an empty list, so one source without data still
      // lets the other's items through.
      val movies = movieSource.data.orEmpty()
      val tvShows = tvShowSource.data.orEmpty()

      return createTotalDownloadList(movies, tvShows)
  }
  
  private suspend fun createTotalDownloadList(
    movies: List<MovieDownload>,
    tvShows: List<TvShowDownload>
  ) = withContext(dispatcherIO) {
    // Movies come first, then TV shows: two movies and one show give three items, with the show
    // last.
    mutableListOf<Identifiable>().apply {
      addAll(movies)
      addAll(tvShows)
    }
  }
  
  private suspend fun getMergedCount(
    movieSource: StatefulData<List<MovieDownload>>,
    tvShowSource: StatefulData<List<TvShowDownload>>
  ) : Int {
      val movies = movieSource.data.orEmpty()
      val tvShows = tvShowSource.data.orEmpty()

      return mergeDownloadCount(movies, tvShows)
  }
  
  private suspend fun mergeDownloadCount(
    movies: List<MovieDownload>,
    tvShows: List<TvShowDownload>
  ) = withContext(dispatcherIO) {
    // A TV show contributes each of its episodes whose status is not NOT_DOWNLOADED, SUCCESS or
    // FAILED. A movie is counted unless it is FAILED or SUCCESS. For example, a show with episodes
    // in SUCCESS, NOT_DOWNLOADED and one other status adds 1, and movies in FAILED and one other
    // status add 1, for a total of 2.
    var count = 0

    // Tv Shows Count
    tvShows.forEach { tvShow ->
      count += tvShow.getAllEpisodes()
        .filterNot {
          it.status == Downloadable.Status.NOT_DOWNLOADED
              || it.status == Downloadable.Status.SUCCESS
              || it.status == Downloadable.Status.FAILED
        }.size
    }

    // Movie Count
    count += movies.filterNot {
      it.status == Downloadable.Status.FAILED
          || it.status == Downloadable.Status.SUCCESS
    }.size

    count
  }

  fun checkIfDownload(): Job {
    return viewModelScope.launch(Dispatchers.IO) {
      // getMoviesTvShowsLocal starts its own coroutine directly in viewModelScope, not as a child
      // of this one. This coroutine therefore ends as soon as that launch returns, and joining the
      // returned Job does not wait for the flag to be emitted.
      getMoviesTvShowsLocal()
    }
  }

  private suspend fun getMoviesTvShowsLocal(): Job =
    viewModelScope.launch(Dispatchers.IO) {
      // Both repository calls run concurrently, and awaitAll returns their results in list order,
      // so the first result is always the movies.
      val (movies, tvShows) = listOf(
        async { movieDownloadRepository.getMovieDownloads() },
        async { tvShowDownloadRepository.getTvShowDownloads() }
      ).awaitAll()

      // True when any movie or tv show download exists
      val check = !movies.data.isNullOrEmpty() || !tvShows.data.isNullOrEmpty()
      _checkIfDownloadFlow.emit(check)
    }
}
