/*
 * Supplies a Retrofit built only from a Gson converter factory, which is handed to
 * WebServiceModule.INSTANCE.provideChangelogRetrofit. Unlike the provideApi factory, no
 * OkHttpClient is injected, so any client this Retrofit uses is chosen inside the module.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideChangelogRetrofitFactory implements Factory<Retrofit> {
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public WebServiceModule_ProvideChangelogRetrofitFactory(Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The converter factory is requested on each call, and this class caches nothing.
    return provideChangelogRetrofit(gsonConverterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideChangelogRetrofitFactory create(Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new WebServiceModule_ProvideChangelogRetrofitFactory(gsonConverterFactoryProvider);
  }

  public static Retrofit provideChangelogRetrofit(GsonConverterFactory gsonConverterFactory) {
    // A null module result is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideChangelogRetrofit(gsonConverterFactory));
  }
}
