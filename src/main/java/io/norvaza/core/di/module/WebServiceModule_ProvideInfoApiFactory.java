/*
 * Supplies an InfoApi by passing the Retrofit from its provider to
 * WebServiceModule.INSTANCE.provideInfoApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.InfoApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideInfoApiFactory implements Factory<InfoApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideInfoApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public InfoApi get() {
    // The Retrofit is fetched on every call, and this class keeps no InfoApi between calls.
    return provideInfoApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideInfoApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideInfoApiFactory(retrofitProvider);
  }

  public static InfoApi provideInfoApi(Retrofit retrofit) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideInfoApi(retrofit));
  }
}
