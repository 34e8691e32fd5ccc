/*
 * Supplies a SearchApi that the module builds from a Retrofit instance. get() reads the Retrofit
 * provider on each call and passes the result to the static provideSearchApi, which also serves
 * callers that already hold a Retrofit.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.SearchApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideSearchApiFactory implements Factory<SearchApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideSearchApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SearchApi get() {
    return provideSearchApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideSearchApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideSearchApiFactory(retrofitProvider);
  }

  public static SearchApi provideSearchApi(Retrofit retrofit) {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideSearchApi(retrofit));
  }
}
