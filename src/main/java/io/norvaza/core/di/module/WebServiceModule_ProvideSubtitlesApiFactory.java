/*
 * Supplies a SubtitlesApi that the module makes from the Retrofit the provider yields. The
 * provider is read on each get() rather than at construction, so building this factory does not
 * build a Retrofit.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.SubtitlesApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideSubtitlesApiFactory implements Factory<SubtitlesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideSubtitlesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubtitlesApi get() {
    return provideSubtitlesApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideSubtitlesApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideSubtitlesApiFactory(retrofitProvider);
  }

  public static SubtitlesApi provideSubtitlesApi(Retrofit retrofit) {
    // Rejects a null module result with NullPointerException, so dependents never receive null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideSubtitlesApi(retrofit));
  }
}
