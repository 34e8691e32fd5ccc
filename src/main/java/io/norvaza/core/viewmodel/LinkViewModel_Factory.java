/*
 * Builds LinkViewModel objects from the link, user and settings repositories, then injects a
 * Dispatchers into the AbsViewModel members before handing the object out. The constructor only
 * stores the four providers; each get() reads every provider once and returns a new view model.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.LinkRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UserRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class LinkViewModel_Factory implements Factory<LinkViewModel> {
  private final Provider<LinkRepository> linkRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Read in get() for member injection, not for construction.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public LinkViewModel_Factory(Provider<LinkRepository> linkRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.linkRepositoryProvider = linkRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LinkViewModel get() {
    // The constructor arguments follow LinkViewModel's order of link, user and settings; the
    // dispatcher is not among them.
    LinkViewModel instance = newInstance(linkRepositoryProvider.get(), userRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Must run after newInstance because it sets a member on the object just built; skipping it
    // leaves the dispatcher unset.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static LinkViewModel_Factory create(Provider<LinkRepository> linkRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new LinkViewModel_Factory(linkRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Direct callers get an object whose dispatcher has not been injected.
   */
  public static LinkViewModel newInstance(LinkRepository linkRepository, UserRepository userRepository, SettingsRepository settingsRepository) {
    return new LinkViewModel(linkRepository, userRepository, settingsRepository);
  }
}
