/*
 * Builds SettingsRepository objects from two Provider handles, a feature-flags API and a
 * preference helper. Each get() resolves both and passes them to newInstance, which calls the
 * constructor directly, with no member injection.
 */
package io.norvaza.core.datasource.repository;

import dagger.internal.Factory;

import io.norvaza.core.datasource.utils.SharedPreferenceUtil;
import io.norvaza.core.datasource.ws.api.FeatureFlagsApi;

import javax.inject.Provider;

public final class SettingsRepository_Factory implements Factory<SettingsRepository> {
  private final Provider<FeatureFlagsApi> featureFlagsApiProvider;

  private final Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider;

  public SettingsRepository_Factory(Provider<FeatureFlagsApi> featureFlagsApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    this.featureFlagsApiProvider = featureFlagsApiProvider;
    this.sharedPreferenceUtilProvider = sharedPreferenceUtilProvider;
  }

  /**
   * Returns a new repository on every call, since the factory stores only providers and no
   * instance.
   */
  @Override
  public SettingsRepository get() {
    return newInstance(featureFlagsApiProvider.get(), sharedPreferenceUtilProvider.get());
  }

  public static SettingsRepository_Factory create(
      Provider<FeatureFlagsApi> featureFlagsApiProvider,
      Provider<SharedPreferenceUtil> sharedPreferenceUtilProvider) {
    return new SettingsRepository_Factory(featureFlagsApiProvider, sharedPreferenceUtilProvider);
  }

  /**
   * Static path that skips the providers when both values are already at hand.
   */
  public static SettingsRepository newInstance(FeatureFlagsApi featureFlagsApi,
      SharedPreferenceUtil sharedPreferenceUtil) {
    return new SettingsRepository(featureFlagsApi, sharedPreferenceUtil);
  }
}
