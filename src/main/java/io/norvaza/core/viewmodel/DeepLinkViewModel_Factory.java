/*
 * Builds DeepLinkViewModel objects from the movie, TV show, user and settings repositories, then
 * injects a Dispatchers into the AbsViewModel members before returning. The constructor keeps the
 * five providers unread; get() reads each one once, so every call gives a new view model holding
 * whatever instances those providers return.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.MovieRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.TvShowRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DeepLinkViewModel_Factory implements Factory<DeepLinkViewModel> {
  private final Provider<MovieRepository> movieRepositoryProvider;

  private final Provider<TvShowRepository> tvShowRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * This is not a constructor argument; it goes in through AbsViewModel_MembersInjector after the
   * object exists.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public DeepLinkViewModel_Factory(Provider<MovieRepository> movieRepositoryProvider, Provider<TvShowRepository> tvShowRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.movieRepositoryProvider = movieRepositoryProvider;
    this.tvShowRepositoryProvider = tvShowRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DeepLinkViewModel get() {
    // The four repository types all differ, so the compiler checks this argument order against
    // newInstance.
    DeepLinkViewModel instance = newInstance(movieRepositoryProvider.get(), tvShowRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Without this step the dispatcher member is never set, because newInstance does not inject
    // it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static DeepLinkViewModel_Factory create(Provider<MovieRepository> movieRepositoryProvider, Provider<TvShowRepository> tvShowRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new DeepLinkViewModel_Factory(movieRepositoryProvider, tvShowRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * The repositories come in the order movie, TV show, user, settings, which is the order of the
   * view model's constructor.
   */
  public static DeepLinkViewModel newInstance(MovieRepository movieRepository, TvShowRepository tvShowRepository, UserRepository userRepository, SettingsRepository settingsRepository) {
    return new DeepLinkViewModel(movieRepository, tvShowRepository, userRepository, settingsRepository);
  }
}
