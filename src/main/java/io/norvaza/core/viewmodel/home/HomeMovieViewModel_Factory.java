/*
 * Builds HomeMovieViewModel instances from five providers. get() resolves the movie repository,
 * the two movie use cases and the settings repository, and passes them through newInstance into
 * the constructor. Only after that does it resolve the Dispatchers value and set it on the
 * finished object through AbsViewModel_MembersInjector. The static create wraps a set of providers
 * into a factory, and newInstance builds a view model from values that have already been resolved.
 */
package io.norvaza.core.viewmodel.home;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.domain.GetPagedCategoriesUseCase;
import io.norvaza.core.domain.GetPagingItemsByCategoryUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;
import io.norvaza.data.entity.movie.Movie;

import javax.inject.Provider;

public final class HomeMovieViewModel_Factory implements Factory<HomeMovieViewModel> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until get() runs, and
   * every get() call asks each provider again.
   */
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider;

  private final Provider<GetPagedCategoriesUseCase<Movie>> getPagedCategoriesUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Kept apart from the other four because the dispatcher is not a constructor argument; it is
   * written onto the instance after construction.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public HomeMovieViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider, Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider, Provider<GetPagedCategoriesUseCase<Movie>> getPagedCategoriesUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.getPagingItemsByCategoryUseCaseProvider = getPagingItemsByCategoryUseCaseProvider;
    this.getPagedCategoriesUseCaseProvider = getPagedCategoriesUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeMovieViewModel get() {
    HomeMovieViewModel instance = newInstance(movieRepositoryProvider.get(), getPagingItemsByCategoryUseCaseProvider.get(), getPagedCategoriesUseCaseProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher is assigned only once the constructor has returned, so code running in the
    // constructor or in field initializers cannot rely on it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static HomeMovieViewModel_Factory create(Provider<MovieRepository> movieRepositoryProvider, Provider<GetPagingItemsByCategoryUseCase<Movie>> getPagingItemsByCategoryUseCaseProvider, Provider<GetPagedCategoriesUseCase<Movie>> getPagedCategoriesUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new HomeMovieViewModel_Factory(movieRepositoryProvider, getPagingItemsByCategoryUseCaseProvider, getPagedCategoriesUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Calling this directly gives a view model with no dispatcher injected, because only get() adds
   * that step.
   */
  public static HomeMovieViewModel newInstance(MovieRepository movieRepository, GetPagingItemsByCategoryUseCase<Movie> getPagingItemsByCategoryUseCase, GetPagedCategoriesUseCase<Movie> getPagedCategoriesUseCase, SettingsRepository settingsRepository) {
    return new HomeMovieViewModel(movieRepository, getPagingItemsByCategoryUseCase, getPagedCategoriesUseCase, settingsRepository);
  }
}
