/*
 * Supplies a ProfileApi by handing the Retrofit from its provider to
 * WebServiceModule.INSTANCE.provideProfileApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.ProfileApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideProfileApiFactory implements Factory<ProfileApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideProfileApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    // The Retrofit is requested on every call, so the API follows whatever that provider returns,
    // and nothing is cached here.
    return provideProfileApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideProfileApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideProfileApiFactory(retrofitProvider);
  }

  public static ProfileApi provideProfileApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideProfileApi(retrofit));
  }
}
