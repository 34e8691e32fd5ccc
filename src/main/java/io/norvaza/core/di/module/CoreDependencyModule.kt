/*
 * Tells Dagger which concrete class to hand out when code asks for a repository interface or for
 * CoroutineSchedulers, so callers depend only on the interfaces. Each @Binds method forwards a
 * request for its return type to however Dagger builds the parameter type. Whether the interfaces
 * share one instance therefore depends on the implementation classes' own scopes, not on this
 * module. The movie, live TV and TV show repositories each answer to three types: their own
 * interface, ItemRepository and ComplexItemRepository. The sport event repository answers to two,
 * and Dispatchers is the only object built by hand, in the companion.
 */
package io.norvaza.core.di.module

import dagger.Binds
import dagger.Module
import dagger.Provides

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.datasource.repository.ReminderRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.datasource.repository.TvGuideRepository
import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.datasource.repository.base.ComplexItemRepository
import io.norvaza.core.datasource.repository.base.ItemRepository
import io.norvaza.core.datasource.repository.download.MovieDownloadRepository
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository
import io.norvaza.core.datasource.repository.interfaces.HistoryRepo
import io.norvaza.core.datasource.repository.interfaces.LiveTvRepo
import io.norvaza.core.datasource.repository.interfaces.MovieDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.MovieRepo
import io.norvaza.core.datasource.repository.interfaces.ReminderRepo
import io.norvaza.core.datasource.repository.interfaces.SettingsRepo
import io.norvaza.core.datasource.repository.interfaces.SportEventRepo
import io.norvaza.core.datasource.repository.interfaces.TvGuideRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowDownloadRepo
import io.norvaza.core.datasource.repository.interfaces.TvShowRepo
import io.norvaza.core.utils.coroutines.CoroutineSchedulers
import io.norvaza.core.utils.coroutines.CoroutineSchedulersImpl
import io.norvaza.core.utils.coroutines.Dispatchers
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.livetv.LiveTv
import io.norvaza.data.entity.movie.Movie
import io.norvaza.data.entity.tvshow.TvShow

@Module
abstract class CoreDependencyModule {

  @Binds
  abstract fun bindTvShowRepository(tvShowRepository: TvShowRepository): TvShowRepo

  @Binds
  abstract fun bindSettingsRepository(settingsRepository: SettingsRepository): SettingsRepo

  @Binds
  abstract fun bindSportEventRepository(sportEventRepository: SportEventRepository): SportEventRepo

  @Binds
  abstract fun bindMovieRepository(movieRepository: MovieRepository): MovieRepo

  @Binds
  abstract fun bindLiveTvRepository(liveTvRepository: LiveTvRepository): LiveTvRepo

  @Binds
  abstract fun bindTvShowDownloadRepository(tvShowDownloadRepository: TvShowDownloadRepository): TvShowDownloadRepo

  @Binds
  abstract fun bindTvGuideRepository(reminderRepository: TvGuideRepository): TvGuideRepo

  @Binds
  abstract fun bindHistoryRepository(historyRepository: HistoryRepository): HistoryRepo

  @Binds
  abstract fun bindMovieDownloadRepository(movieDownloadRepository: MovieDownloadRepository): MovieDownloadRepo

  @Binds
  abstract fun bindReminderRepository(tvGuideRepository: ReminderRepository): ReminderRepo

  @Binds
  abstract fun bindCoroutineSchedulers(dispatchers: CoroutineSchedulersImpl): CoroutineSchedulers

  /**
   * MovieRepository is bound a second and third time here, to ItemRepository<Movie> and
   * ComplexItemRepository<Movie>. The type argument is part of the Dagger key, so
   * ItemRepository<Movie> and ItemRepository<LiveTv> are separate bindings that never collide.
   */
  @Binds
  abstract fun movieItemRepository(repository: MovieRepository): ItemRepository<Movie>

  @Binds
  abstract fun movieComplexItemRepository(repository: MovieRepository): ComplexItemRepository<Movie>

  @Binds
  abstract fun liveTvItemRepository(repository: LiveTvRepository): ItemRepository<LiveTv>

  @Binds
  abstract fun liveTvComplexItemRepository(repository: LiveTvRepository): ComplexItemRepository<LiveTv>

  @Binds
  abstract fun tvShowItemRepository(repository: TvShowRepository): ItemRepository<TvShow>

  @Binds
  abstract fun tvShowComplexItemRepository(repository: TvShowRepository): ComplexItemRepository<TvShow>

  /**
   * SportEventRepository gets only the ItemRepository binding. A request for
   * ComplexItemRepository<SportEvent> finds no binding in this module.
   */
  @Binds
  abstract fun sportEventItemRepository(repository: SportEventRepository): ItemRepository<SportEvent>

  companion object {
    // This sits in the companion so Dagger can call it statically while the module stays abstract
    // for @Binds. It is unscoped, so every injection point asking for Dispatchers gets a freshly
    // constructed instance.
    @Provides
    fun provideDispatchers(): Dispatchers {
      return Dispatchers()
    }
  }
}
