/*
 * Supplies a ChangelogApi by passing the Retrofit from the injected provider to
 * WebServiceModule.INSTANCE.provideChangelogApi, which creates the API object from it.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.ChangelogApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideChangelogApiFactory implements Factory<ChangelogApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideChangelogApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChangelogApi get() {
    // The Retrofit is fetched on every call, so the API is tied to whichever Retrofit that
    // provider yields at that moment.
    return provideChangelogApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideChangelogApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideChangelogApiFactory(retrofitProvider);
  }

  public static ChangelogApi provideChangelogApi(Retrofit retrofit) {
    // A null from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideChangelogApi(retrofit));
  }
}
