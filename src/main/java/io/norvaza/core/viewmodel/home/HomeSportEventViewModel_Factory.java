/*
 * Creates HomeSportEventViewModel objects from four providers. get() sends the sport event
 * repository, the headers use case and the settings repository through newInstance into the
 * constructor. It then requests a Dispatchers value and sets it on the new instance via
 * AbsViewModel_MembersInjector. create builds the factory itself from the providers.
 */
package io.norvaza.core.viewmodel.home;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.SportEventRepository;
import io.norvaza.core.domain.GetPagingSportEventWithHeadersUseCase;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

/**
 * Every get() constructs a fresh view model with new and queries each provider again. Whether
 * those providers return shared objects is up to them.
 */
public final class HomeSportEventViewModel_Factory implements Factory<HomeSportEventViewModel> {
  private final Provider<SportEventRepository> sportEventRepositoryProvider;

  private final Provider<GetPagingSportEventWithHeadersUseCase> getPagingSportEventWithHeadersUseCaseProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Not one of the constructor's three dependencies; it is used only in the member-injection step
   * after the object exists.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public HomeSportEventViewModel_Factory(Provider<SportEventRepository> sportEventRepositoryProvider, Provider<GetPagingSportEventWithHeadersUseCase> getPagingSportEventWithHeadersUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.sportEventRepositoryProvider = sportEventRepositoryProvider;
    this.getPagingSportEventWithHeadersUseCaseProvider = getPagingSportEventWithHeadersUseCaseProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public HomeSportEventViewModel get() {
    HomeSportEventViewModel instance = newInstance(sportEventRepositoryProvider.get(), getPagingSportEventWithHeadersUseCaseProvider.get(), settingsRepositoryProvider.get());
    // The instance has to exist before the dispatcher can be written into it, so anything the
    // constructor does runs while the dispatcher is still unassigned.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static HomeSportEventViewModel_Factory create(Provider<SportEventRepository> sportEventRepositoryProvider, Provider<GetPagingSportEventWithHeadersUseCase> getPagingSportEventWithHeadersUseCaseProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new HomeSportEventViewModel_Factory(sportEventRepositoryProvider, getPagingSportEventWithHeadersUseCaseProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Skips member injection, so a view model built here has no dispatcher unless the caller injects
   * one.
   */
  public static HomeSportEventViewModel newInstance(SportEventRepository sportEventRepository, GetPagingSportEventWithHeadersUseCase getPagingSportEventWithHeadersUseCase, SettingsRepository settingsRepository) {
    return new HomeSportEventViewModel(sportEventRepository, getPagingSportEventWithHeadersUseCase, settingsRepository);
  }
}
