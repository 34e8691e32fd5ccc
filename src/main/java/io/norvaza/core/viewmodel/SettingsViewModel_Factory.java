/*
 * Builds SettingsViewModel objects from nine providers: eight repositories for user, link, movie,
 * TV-show, sport-event, live-TV, search-history and settings data, and one dispatcher. get()
 * resolves the eight repositories in that order and hands them to newInstance, which calls the
 * constructor. It then sets the dispatcher on the new instance through
 * AbsViewModel_MembersInjector. create is the static way to build the factory, while newInstance
 * builds a view model directly from ready repositories but skips the dispatcher step.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.LiveTvRepository;
import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SearchHistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Each provider has a distinct repository type, so a misplaced argument among them fails to
   * compile rather than passing a wrong repository.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<LiveTvRepository> liveTvRepositoryProvider;

  private final Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public SettingsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.liveTvRepositoryProvider = liveTvRepositoryProvider;
    this.searchHistoryRepositoryProvider = searchHistoryRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Arguments are evaluated left to right, so the eight providers are queried in this order on
    // every call. A provider that throws stops construction before the later providers are asked.
    SettingsViewModel instance = newInstance(userRepositoryProvider.get(), linkRepositoryProvider.get(), movieRepositoryProvider.get(), tvShowRepositoryProvider.get(), sportEventRepositoryProvider.get(), liveTvRepositoryProvider.get(), searchHistoryRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is attached after the constructor finishes, so it is not available to code
    // that runs during construction.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SettingsViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<MovieRepository> movieRepositoryProvider,
      Provider<TvShowRepository> tvShowRepositoryProvider,
      Provider<SportEventRepository> sportEventRepositoryProvider,
      Provider<LiveTvRepository> liveTvRepositoryProvider,
      Provider<SearchHistoryRepository> searchHistoryRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    // Nine providers go in, one for each field. Only the last one, the dispatcher, is not passed
    // on to the view model's constructor.
    return new SettingsViewModel_Factory(userRepositoryProvider, linkRepositoryProvider, movieRepositoryProvider, tvShowRepositoryProvider, sportEventRepositoryProvider, liveTvRepositoryProvider, searchHistoryRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Takes the eight repositories in the same order as the constructor and does nothing more, so an
   * instance built here has no dispatcher until one is injected.
   */
  public static SettingsViewModel newInstance(UserRepository userRepository,
      LinkRepository linkRepository, MovieRepository movieRepository,
      TvShowRepository tvShowRepository, SportEventRepository sportEventRepository,
      LiveTvRepository liveTvRepository, SearchHistoryRepository searchHistoryRepository,
      SettingsRepository settingsRepository) {
    return new SettingsViewModel(userRepository, linkRepository, movieRepository, tvShowRepository, sportEventRepository, liveTvRepository, searchHistoryRepository, settingsRepository);
  }
}
