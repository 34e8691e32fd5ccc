/*
 * Supplies a Retrofit that pairs an injected OkHttpClient with ScalarsConverterFactory, which
 * converts bodies to and from strings and primitives rather than JSON; both go to
 * WebServiceModule.INSTANCE.providePlainApi.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class WebServiceModule_ProvidePlainApiFactory implements Factory<Retrofit> {
  /**
   * Which OkHttpClient this Retrofit shares with others is decided by the provider passed in, not
   * by this class.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider;

  public WebServiceModule_ProvidePlainApiFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.scalarsConverterFactoryProvider = scalarsConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Both dependencies are fetched on every call, and nothing is cached.
    return providePlainApi(okHttpClientProvider.get(), scalarsConverterFactoryProvider.get());
  }

  public static WebServiceModule_ProvidePlainApiFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<ScalarsConverterFactory> scalarsConverterFactoryProvider) {
    return new WebServiceModule_ProvidePlainApiFactory(okHttpClientProvider, scalarsConverterFactoryProvider);
  }

  public static Retrofit providePlainApi(OkHttpClient okHttpClient, ScalarsConverterFactory scalarsConverterFactory) {
    // checkNotNullFromProvides rejects a null Retrofit with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.providePlainApi(okHttpClient, scalarsConverterFactory));
  }
}
