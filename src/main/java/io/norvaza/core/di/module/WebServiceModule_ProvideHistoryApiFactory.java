/*
 * Supplies a HistoryApi by handing the provided Retrofit to
 * WebServiceModule.INSTANCE.provideHistoryApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.HistoryApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideHistoryApiFactory implements Factory<HistoryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideHistoryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HistoryApi get() {
    // Both the Retrofit lookup and the module call happen on every invocation, and nothing is
    // reused between calls by this class.
    return provideHistoryApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideHistoryApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideHistoryApiFactory(retrofitProvider);
  }

  public static HistoryApi provideHistoryApi(Retrofit retrofit) {
    // checkNotNullFromProvides makes a null module result fail here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideHistoryApi(retrofit));
  }
}
