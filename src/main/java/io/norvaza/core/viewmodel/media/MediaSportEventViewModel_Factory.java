/*
 * Builds MediaSportEventViewModel instances from three providers. get() resolves the sport event
 * repository and the settings repository, constructs the view model through newInstance, and then
 * injects a Dispatchers value via AbsViewModel_MembersInjector. create wraps the providers into a
 * factory.
 */
package io.norvaza.core.viewmodel.media;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Each get() returns a newly constructed view model.
 */
public final class MediaSportEventViewModel_Factory implements Factory<MediaSportEventViewModel> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Used only for member injection once the object exists.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public MediaSportEventViewModel_Factory(Provider<SportEventRepository> sportEventRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MediaSportEventViewModel get() {
    MediaSportEventViewModel instance = newInstance(sportEventRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Member injection comes after construction, so the constructor cannot see the dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static MediaSportEventViewModel_Factory create(Provider<SportEventRepository> sportEventRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new MediaSportEventViewModel_Factory(sportEventRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Leaves the dispatcher unset; callers that need it must go through get().
   */
  public static MediaSportEventViewModel newInstance(SportEventRepository sportEventRepository, SettingsRepository settingsRepository) {
    return new MediaSportEventViewModel(sportEventRepository, settingsRepository);
  }
}
