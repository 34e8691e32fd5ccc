/*
 * Supplies a PlainApi created by WebServiceModule.INSTANCE.providePlainResponseApi from the
 * Retrofit of the injected provider. Which converter that Retrofit carries depends on the binding
 * the provider resolves.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.PlainApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvidePlainResponseApiFactory implements Factory<PlainApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvidePlainResponseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlainApi get() {
    // The Retrofit is fetched on every call, and no PlainApi is kept between calls.
    return providePlainResponseApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvidePlainResponseApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvidePlainResponseApiFactory(retrofitProvider);
  }

  public static PlainApi providePlainResponseApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.providePlainResponseApi(retrofit));
  }
}
