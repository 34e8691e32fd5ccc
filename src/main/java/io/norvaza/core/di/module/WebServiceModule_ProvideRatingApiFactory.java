/*
 * Supplies a RatingApi by passing the provided Retrofit to
 * WebServiceModule.INSTANCE.provideRatingApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.RatingApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideRatingApiFactory implements Factory<RatingApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideRatingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RatingApi get() {
    // Every call fetches the Retrofit and asks the module again, and this class stores no
    // RatingApi between calls.
    return provideRatingApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideRatingApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideRatingApiFactory(retrofitProvider);
  }

  public static RatingApi provideRatingApi(Retrofit retrofit) {
    // If the module returns null, a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideRatingApi(retrofit));
  }
}
