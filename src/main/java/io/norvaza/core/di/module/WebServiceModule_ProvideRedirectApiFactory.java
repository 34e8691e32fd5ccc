/*
 * Supplies a Retrofit built from an injected OkHttpClient and Gson converter factory via
 * WebServiceModule.INSTANCE.provideRedirectApi. Its inputs match the provideApi factory, so this
 * Retrofit differs only by what the module and the supplied client make of it.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideRedirectApiFactory implements Factory<Retrofit> {
  /**
   * The OkHttpClient supplied here decides which interceptor chain requests from this Retrofit
   * pass through.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public WebServiceModule_ProvideRedirectApiFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are queried on each call, and nothing is cached.
    return provideRedirectApi(okHttpClientProvider.get(), gsonConverterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideRedirectApiFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new WebServiceModule_ProvideRedirectApiFactory(okHttpClientProvider, gsonConverterFactoryProvider);
  }

  public static Retrofit provideRedirectApi(OkHttpClient okHttpClient, GsonConverterFactory gsonConverterFactory) {
    // A null Retrofit from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideRedirectApi(okHttpClient, gsonConverterFactory));
  }
}
