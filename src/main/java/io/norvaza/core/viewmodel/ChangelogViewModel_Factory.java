/*
 * Builds ChangelogViewModel objects in two steps: newInstance runs the constructor with the
 * repository, the three Strings and SettingsRepository, and then get() injects a Dispatchers into
 * the AbsViewModel members. The constructor only stores the six providers, and every get() reads
 * each one once and returns a new view model.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.ChangelogRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ChangelogViewModel_Factory implements Factory<ChangelogViewModel> {
  private final Provider<ChangelogRepository> changelogRepositoryProvider;

  /**
   * The three String providers differ only by position; they match the named version name,
   * application id and changelog version arguments.
   */
  private final Provider<String> versionNameProvider;

  private final Provider<String> applicationIdProvider;

  private final Provider<String> changelogVersionProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public ChangelogViewModel_Factory(Provider<ChangelogRepository> changelogRepositoryProvider, Provider<String> versionNameProvider, Provider<String> applicationIdProvider, Provider<String> changelogVersionProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.changelogRepositoryProvider = changelogRepositoryProvider;
    this.versionNameProvider = versionNameProvider;
    this.applicationIdProvider = applicationIdProvider;
    this.changelogVersionProvider = changelogVersionProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ChangelogViewModel get() {
    // The String providers must stay in this order; all three are String, so a swap would still
    // compile and pass the wrong value.
    ChangelogViewModel instance = newInstance(changelogRepositoryProvider.get(), versionNameProvider.get(), applicationIdProvider.get(), changelogVersionProvider.get(), settingsRepositoryProvider.get());
    // Runs after construction because it sets a member on the built object; the constructor has no
    // dispatcher parameter.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static ChangelogViewModel_Factory create(Provider<ChangelogRepository> changelogRepositoryProvider, Provider<String> versionNameProvider, Provider<String> applicationIdProvider, Provider<String> changelogVersionProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new ChangelogViewModel_Factory(changelogRepositoryProvider, versionNameProvider, applicationIdProvider, changelogVersionProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * A view model made this way still needs injectDispatcher, which only get() performs.
   */
  public static ChangelogViewModel newInstance(ChangelogRepository changelogRepository, String versionName, String applicationId, String changelogVersion, SettingsRepository settingsRepository) {
    return new ChangelogViewModel(changelogRepository, versionName, applicationId, changelogVersion, settingsRepository);
  }
}
