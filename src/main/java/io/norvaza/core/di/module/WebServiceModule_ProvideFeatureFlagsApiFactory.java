/*
 * Supplies a FeatureFlagsApi by passing the Retrofit from the injected provider to
 * WebServiceModule.INSTANCE.provideFeatureFlagsApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.FeatureFlagsApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideFeatureFlagsApiFactory implements Factory<FeatureFlagsApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideFeatureFlagsApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeatureFlagsApi get() {
    // The Retrofit comes from the provider on each call, so the API uses whatever Retrofit that
    // binding resolves to, for example the one built by the feature-flags Retrofit factory if the
    // component wires it that way.
    return provideFeatureFlagsApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideFeatureFlagsApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideFeatureFlagsApiFactory(retrofitProvider);
  }

  public static FeatureFlagsApi provideFeatureFlagsApi(Retrofit retrofit) {
    // A null result is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideFeatureFlagsApi(retrofit));
  }
}
