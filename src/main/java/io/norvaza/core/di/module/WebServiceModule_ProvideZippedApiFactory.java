/*
 * Supplies a Retrofit that the module assembles from an OkHttpClient and a
 * SimpleXmlConverterFactory, the same types the XmlOkHttpClient and XmlConverterFactory factories
 * produce. Both inputs come from providers read on each get(), so constructing this factory
 * creates neither.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public final class WebServiceModule_ProvideZippedApiFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<SimpleXmlConverterFactory> xmlConverterFactoryProvider;

  public WebServiceModule_ProvideZippedApiFactory(Provider<OkHttpClient> okHttpClientProvider, Provider<SimpleXmlConverterFactory> xmlConverterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.xmlConverterFactoryProvider = xmlConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // Arguments evaluate left to right, so the client is obtained before the converter factory.
    return provideZippedApi(okHttpClientProvider.get(), xmlConverterFactoryProvider.get());
  }

  public static WebServiceModule_ProvideZippedApiFactory create(Provider<OkHttpClient> okHttpClientProvider, Provider<SimpleXmlConverterFactory> xmlConverterFactoryProvider) {
    return new WebServiceModule_ProvideZippedApiFactory(okHttpClientProvider, xmlConverterFactoryProvider);
  }

  public static Retrofit provideZippedApi(OkHttpClient okHttpClient, SimpleXmlConverterFactory xmlConverterFactory) {
    // A null Retrofit from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideZippedApi(okHttpClient, xmlConverterFactory));
  }
}
