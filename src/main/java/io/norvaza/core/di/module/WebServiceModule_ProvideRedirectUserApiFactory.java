/*
 * Hands the dependency graph a UserApi made from a Retrofit instance. get() pulls a Retrofit from
 * the provider on every call and passes it to the static provideRedirectUserApi. Nothing is kept
 * here, so any reuse depends on how the graph wraps this factory.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.UserApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideRedirectUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideRedirectUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideRedirectUserApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideRedirectUserApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideRedirectUserApiFactory(retrofitProvider);
  }

  public static UserApi provideRedirectUserApi(Retrofit retrofit) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideRedirectUserApi(retrofit));
  }
}
