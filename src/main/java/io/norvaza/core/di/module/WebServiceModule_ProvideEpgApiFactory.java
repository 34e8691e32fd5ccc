/*
 * Supplies an EpgApi: get() takes the Retrofit from its provider and passes it to
 * WebServiceModule.INSTANCE.provideEpgApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.EpgApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideEpgApiFactory implements Factory<EpgApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideEpgApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EpgApi get() {
    // The Retrofit is requested afresh on every call, and no EpgApi is kept here.
    return provideEpgApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideEpgApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideEpgApiFactory(retrofitProvider);
  }

  public static EpgApi provideEpgApi(Retrofit retrofit) {
    // Wrapping in checkNotNullFromProvides turns a null from the module into a
    // NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideEpgApi(retrofit));
  }
}
