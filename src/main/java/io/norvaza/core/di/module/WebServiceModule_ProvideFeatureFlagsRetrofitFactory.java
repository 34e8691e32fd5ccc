/*
 * Supplies a Retrofit made from a Gson converter factory alone, via
 * WebServiceModule.INSTANCE.provideFeatureFlagsRetrofit. No OkHttpClient is injected, so the
 * module alone decides which client and base URL this Retrofit uses.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class WebServiceModule_ProvideFeatureFlagsRetrofitFactory implements Factory<Retrofit> {
  private final Provider<GsonConverterFactory> gsonConverterFactoryProvider;

  public WebServiceModule_ProvideFeatureFlagsRetrofitFactory(Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    this.gsonConverterFactoryProvider = gsonConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The converter factory is requested on each call, and the built Retrofit is not cached here.
    return provideFeatureFlagsRetrofit(gsonConverterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideFeatureFlagsRetrofitFactory create(Provider<GsonConverterFactory> gsonConverterFactoryProvider) {
    return new WebServiceModule_ProvideFeatureFlagsRetrofitFactory(gsonConverterFactoryProvider);
  }

  public static Retrofit provideFeatureFlagsRetrofit(GsonConverterFactory gsonConverterFactory) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideFeatureFlagsRetrofit(gsonConverterFactory));
  }
}
