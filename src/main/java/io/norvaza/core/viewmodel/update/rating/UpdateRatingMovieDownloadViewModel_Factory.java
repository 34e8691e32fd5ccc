/*
 * Supplies UpdateRatingMovieDownloadViewModel to Dagger. get() takes the rating and settings
 * repositories from their providers and passes them to the constructor. It then sets the
 * AbsViewModel dispatcher through AbsViewModel_MembersInjector. Each call builds a new instance,
 * and the providers are read again every time.
 */
package io.norvaza.core.viewmodel.update.rating;

import dagger.internal.Factory;

import io.norvaza.core.datasource.repository.RatingRepository;
import io.norvaza.core.datasource.repository.SettingsRepository;
import io.norvaza.core.utils.coroutines.Dispatchers;
import io.norvaza.core.viewmodel.base.AbsViewModel_MembersInjector;

import javax.inject.Provider;

public final class UpdateRatingMovieDownloadViewModel_Factory implements Factory<UpdateRatingMovieDownloadViewModel> {
  private final Provider<RatingRepository> ratingRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<Dispatchers> dispatcherProvider;

  public UpdateRatingMovieDownloadViewModel_Factory(Provider<RatingRepository> ratingRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    this.ratingRepositoryProvider = ratingRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public UpdateRatingMovieDownloadViewModel get() {
    // Arguments are passed in the constructor's order: rating repository, then settings
    // repository.
    UpdateRatingMovieDownloadViewModel instance = newInstance(ratingRepositoryProvider.get(), settingsRepositoryProvider.get());
    // The dispatcher arrives only after the constructor has finished, so the constructor cannot
    // use it.
    AbsViewModel_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is fetched until get().
   */
  public static UpdateRatingMovieDownloadViewModel_Factory create(Provider<RatingRepository> ratingRepositoryProvider, Provider<SettingsRepository> settingsRepositoryProvider, Provider<Dispatchers> dispatcherProvider) {
    return new UpdateRatingMovieDownloadViewModel_Factory(ratingRepositoryProvider, settingsRepositoryProvider, dispatcherProvider);
  }

  /**
   * Builds the view model without a dispatcher; get() injects one afterwards.
   */
  public static UpdateRatingMovieDownloadViewModel newInstance(RatingRepository ratingRepository, SettingsRepository settingsRepository) {
    return new UpdateRatingMovieDownloadViewModel(ratingRepository, settingsRepository);
  }
}
