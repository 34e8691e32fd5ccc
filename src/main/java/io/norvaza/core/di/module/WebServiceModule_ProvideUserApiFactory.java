/*
 * Supplies a UserApi by handing the provider's Retrofit to the module. This factory and the
 * redirect one both yield UserApi from the same provider type; the graph that creates them decides
 * which Retrofit each receives.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.UserApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideUserApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideUserApiFactory(retrofitProvider);
  }

  public static UserApi provideUserApi(Retrofit retrofit) {
    // A null from the module fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideUserApi(retrofit));
  }
}
