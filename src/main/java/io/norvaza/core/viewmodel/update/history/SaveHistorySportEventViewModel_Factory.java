/*
 * Supplies SaveHistorySportEventViewModel to Dagger. get() reads the history and settings
 * repository providers, constructs the view model with both, and then sets the AbsViewModel
 * dispatcher through AbsViewModel_MembersInjector. Construction and dispatcher injection always
 * happen in that order. The three providers are held for the factory's whole life and are read
 * anew on every call.
 */
package io.norvaza.core.viewmodel.update.history;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class SaveHistorySportEventViewModel_Factory implements Factory<SaveHistorySportEventViewModel> {
  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public SaveHistorySportEventViewModel_Factory(Provider<HistoryRepository> historyRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SaveHistorySportEventViewModel get() {
    // Each call constructs a new view model; the providers decide whether the repositories passed
    // in are new or shared.
    SaveHistorySportEventViewModel instance = newInstance(historyRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Runs after construction, so the constructor cannot see the injected dispatcher.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  public static SaveHistorySportEventViewModel_Factory create(Provider<HistoryRepository> historyRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new SaveHistorySportEventViewModel_Factory(historyRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Constructs without the dispatcher, which only get() adds.
   */
  public static SaveHistorySportEventViewModel newInstance(HistoryRepository historyRepository, SettingsRepository settingsRepository) {
    return new SaveHistorySportEventViewModel(historyRepository, settingsRepository);
  }
}
