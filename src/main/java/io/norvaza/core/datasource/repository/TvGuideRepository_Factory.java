/*
 * Builds TvGuideRepository objects from four Provider handles: an EPG API, an info API, a
 * favorites API and a preference helper. Each get() resolves all four and hands them to
 * newInstance, which calls the constructor. There is no member injection step and no cached
 * instance, so each call yields a new repository.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.EpgApi;
import io.norvaza.core.datasource.ws.api.FavoriteApi;
import io.norvaza.core.datasource.ws.api.InfoApi;

import javax.inject.Provider;

public final class TvGuideRepository_Factory implements Factory<TvGuideRepository> {
  private final Provider<EpgApi> epgApiProvider;

  private final Provider<InfoApi> infoApiProvider;

  private final Provider<FavoriteApi> favoriteApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public TvGuideRepository_Factory(Provider<EpgApi> epgApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<FavoriteApi> favoriteApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.epgApiProvider = epgApiProvider;
    this.infoApiProvider = infoApiProvider;
    this.favoriteApiProvider = favoriteApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  /**
   * Arguments go in constructor order, epgApi first and sharedPreferenceUtil last, and each
   * provider is called exactly once per get().
   */
  @Override
  public TvGuideRepository get() {
    return newInstance(epgApiProvider.get(), infoApiProvider.get(), favoriteApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static TvGuideRepository_Factory create(Provider<EpgApi> epgApiProvider,
      Provider<InfoApi> infoApiProvider, Provider<FavoriteApi> favoriteApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new TvGuideRepository_Factory(epgApiProvider, infoApiProvider, favoriteApiProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Builds from values already resolved, skipping the providers; nothing further is injected.
   */
  public static TvGuideRepository newInstance(EpgApi epgApi, InfoApi infoApi,
      FavoriteApi favoriteApi, SharedPreferenceUtil sharedPreferenceUtil) {
    return new TvGuideRepository(epgApi, infoApi, favoriteApi, sharedPreferenceUtil);
  }
}
