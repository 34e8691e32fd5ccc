/*
 * Builds ProfileViewModel objects for Dagger from three providers: one for the profile repository,
 * one for the settings repository and one for the dispatchers. Each get() call asks the providers
 * for their values and builds a new view model through the constructor. It then passes the
 * dispatcher to AbsViewModel_MembersInjector for the view model.
 */
package io.norvaza.core.viewmodel.profile;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.ProfileRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public ProfileViewModel_Factory(Provider<ProfileRepository> profileRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ProfileViewModel get() {
    ProfileViewModel instance = newInstance(profileRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The constructor takes only the two repositories, so the dispatcher is supplied in this step
    // after construction; an instance from newInstance alone does not get it from this factory.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static ProfileViewModel_Factory create(Provider<ProfileRepository> profileRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new ProfileViewModel_Factory(profileRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds through the constructor only, with no member injection.
   */
  public static ProfileViewModel newInstance(ProfileRepository profileRepository, SettingsRepository settingsRepository) {
    return new ProfileViewModel(profileRepository, settingsRepository);
  }
}
