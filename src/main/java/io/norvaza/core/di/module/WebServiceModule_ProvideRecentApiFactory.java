/*
 * Supplies a RecentApi by handing the Retrofit from the injected provider to
 * WebServiceModule.INSTANCE.provideRecentApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.RecentApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideRecentApiFactory implements Factory<RecentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideRecentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RecentApi get() {
    // The Retrofit lookup and the module call repeat on every invocation, and no result is kept
    // between calls.
    return provideRecentApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideRecentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideRecentApiFactory(retrofitProvider);
  }

  public static RecentApi provideRecentApi(Retrofit retrofit) {
    // checkNotNullFromProvides rejects a null RecentApi with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideRecentApi(retrofit));
  }
}
