/*
 * Builds ErrorViewModel objects from link, user and settings repository providers plus a
 * dispatcher provider. get() resolves the three repositories, constructs the view model through
 * newInstance and then sets the dispatcher on it through AbsViewModel_MembersInjector, so the
 * dispatcher arrives only after construction. create wraps the providers, while newInstance alone
 * yields a view model without a dispatcher.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ErrorViewModel_Factory implements Factory<ErrorViewModel> {
  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved until get() runs.
   */
  public ErrorViewModel_Factory(Provider<LinkRepository> linkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ErrorViewModel get() {
    // Every call resolves all three providers again and constructs a new ErrorViewModel. Whether
    // the repositories are shared between those view models depends on what the providers return.
    ErrorViewModel instance = newInstance(linkRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static ErrorViewModel_Factory create(Provider<LinkRepository> linkRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Dispatchers> dispatcherProvider) {
    return new ErrorViewModel_Factory(linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  public static ErrorViewModel newInstance(LinkRepository linkRepository,
      UserRepository userRepository, SettingsRepository settingsRepository) {
    return new ErrorViewModel(linkRepository, userRepository, settingsRepository);
  }
}
