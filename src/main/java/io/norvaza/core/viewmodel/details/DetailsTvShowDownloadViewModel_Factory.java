/*
 * Creates DetailsTvShowDownloadViewModel for Dagger from providers of the TV show download,
 * history and settings repositories and of Dispatchers. get builds through newInstance in that
 * constructor order. It then sets the dispatcher through AbsViewModel_MembersInjector before
 * returning, so no instance leaves get with the lateinit field unset. Each get yields a new view
 * model.
 */
package io.norvaza.core.viewmodel.details;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.HistoryRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.datasource.repository.download.TvShowDownloadRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class DetailsTvShowDownloadViewModel_Factory implements Factory<DetailsTvShowDownloadViewModel> {
  private final Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  /**
   * Read only in get, after construction.
   */
  private final Provider<Dispatchers> dispatcherProvider;

  public DetailsTvShowDownloadViewModel_Factory(Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.tvShowDownloadRepositoryProvider = tvShowDownloadRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DetailsTvShowDownloadViewModel get() {
    // All three repository providers are queried on each call, in constructor order.
    DetailsTvShowDownloadViewModel instance = newInstance(tvShowDownloadRepositoryProvider.get(), historyRepositoryProvider.get(), settingsRepositoryProvider.get());
    // Skipping this would make dispatcherIO throw UninitializedPropertyAccessException on first
    // use.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Equivalent to the public constructor; each call makes a new factory.
   */
  public static DetailsTvShowDownloadViewModel_Factory create(Provider<TvShowDownloadRepository> tvShowDownloadRepositoryProvider, Provider<HistoryRepository> historyRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new DetailsTvShowDownloadViewModel_Factory(tvShowDownloadRepositoryProvider, historyRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * The returned view model has no dispatcher yet; get supplies it.
   */
  public static DetailsTvShowDownloadViewModel newInstance(TvShowDownloadRepository tvShowDownloadRepository, HistoryRepository historyRepository, SettingsRepository settingsRepository) {
    return new DetailsTvShowDownloadViewModel(tvShowDownloadRepository, historyRepository, settingsRepository);
  }
}
