/*
 * Builds SplashViewModel objects from user, link and settings repository providers and a
 * dispatcher provider. get() resolves the three repositories, constructs the view model through
 * newInstance, and then sets its dispatcher through AbsViewModel_MembersInjector. create wraps the
 * four providers into a factory.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Keeps the providers as given without calling them, so their values are fetched on each get().
   */
  public SplashViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SplashViewModel get() {
    // A new SplashViewModel is made on every call, with the providers queried in user, link,
    // settings order.
    SplashViewModel instance = newInstance(userRepositoryProvider.get(), linkRepositoryProvider.get(), settingsRepositoryProvider.get());
    // This runs after the constructor because the dispatcher is not one of its parameters. If the
    // dispatcher provider throws here, the already built instance is never returned.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SplashViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<LinkRepository> linkRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new SplashViewModel_Factory(userRepositoryProvider, linkRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs the view model directly from ready repositories and does not set the dispatcher.
   */
  public static SplashViewModel newInstance(UserRepository userRepository,
      LinkRepository linkRepository, SettingsRepository settingsRepository) {
    return new SplashViewModel(userRepository, linkRepository, settingsRepository);
  }
}
