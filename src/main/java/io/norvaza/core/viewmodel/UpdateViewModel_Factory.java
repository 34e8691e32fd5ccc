/*
 * Builds UpdateViewModel for Dagger in two steps: newInstance passes the three repository values
 * to the constructor, then get sets the dispatcher through AbsViewModel_MembersInjector before
 * returning. Each get reads every provider and returns a new view model, since newInstance always
 * calls the constructor. create and the public constructor are interchangeable.
 */
package io.norvaza.core.viewmodel;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.ChangelogRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.UpdateRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<ChangelogRepository> changelogRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateViewModel_Factory(Provider<UpdateRepository> updateRepositoryProvider, Provider<ChangelogRepository> changelogRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.changelogRepositoryProvider = changelogRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateViewModel get() {
    UpdateViewModel instance = newInstance(updateRepositoryProvider.get(), changelogRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher must be set before the instance leaves get, because AbsViewModel.dispatcher
    // is lateinit and reading it or dispatcherIO first throws
    // UninitializedPropertyAccessException.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static UpdateViewModel_Factory create(Provider<UpdateRepository> updateRepositoryProvider, Provider<ChangelogRepository> changelogRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new UpdateViewModel_Factory(updateRepositoryProvider, changelogRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * newInstance alone leaves the dispatcher unset, so a caller that uses it directly must inject
   * the dispatcher itself.
   */
  public static UpdateViewModel newInstance(UpdateRepository updateRepository, ChangelogRepository changelogRepository, SettingsRepository settingsRepository) {
    return new UpdateViewModel(updateRepository, changelogRepository, settingsRepository);
  }
}
