/*
 * Supplies a FavoriteApi by handing the provided Retrofit to
 * WebServiceModule.INSTANCE.provideFavoriteApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.FavoriteApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideFavoriteApiFactory implements Factory<FavoriteApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideFavoriteApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FavoriteApi get() {
    // Every call fetches the Retrofit again and asks the module for an API object, and no instance
    // is stored in this class.
    return provideFavoriteApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideFavoriteApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideFavoriteApiFactory(retrofitProvider);
  }

  public static FavoriteApi provideFavoriteApi(Retrofit retrofit) {
    // The module must not return null, or checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideFavoriteApi(retrofit));
  }
}
