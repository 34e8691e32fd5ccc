/*
 * Supplies a PlayApi by passing the provided Retrofit to WebServiceModule.INSTANCE.providePlayApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.PlayApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvidePlayApiFactory implements Factory<PlayApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvidePlayApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlayApi get() {
    // Each call fetches the Retrofit anew and asks the module for a PlayApi, and this class holds
    // no cached result.
    return providePlayApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvidePlayApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvidePlayApiFactory(retrofitProvider);
  }

  public static PlayApi providePlayApi(Retrofit retrofit) {
    // A null module result surfaces here as a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.providePlayApi(retrofit));
  }
}
