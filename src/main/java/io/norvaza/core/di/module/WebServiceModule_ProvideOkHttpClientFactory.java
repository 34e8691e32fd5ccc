/*
 * Supplies an OkHttpClient that combines a CustomSSLSocketFactory with logging, header and URL
 * interceptors. get() pulls one value from each of the four providers and passes them to
 * WebServiceModule.INSTANCE.provideOkHttpClient. The static create and provideOkHttpClient methods
 * keep that same parameter order, so a component can build the factory or call the module
 * directly.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.certificate.CustomSSLSocketFactory;
import io.norvaza.core.datasource.utils.HeaderInterceptor;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<CustomSSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  private final Provider<HttpUrlInterceptor> httpUrlInterceptorProvider;

  /**
   * Providers are only stored here; nothing is resolved until get(), so building the factory never
   * triggers SSL or interceptor setup.
   */
  public WebServiceModule_ProvideOkHttpClientFactory(Provider<CustomSSLSocketFactory> sslSocketFactoryProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<HeaderInterceptor> headerInterceptorProvider, Provider<HttpUrlInterceptor> httpUrlInterceptorProvider) {
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.httpUrlInterceptorProvider = httpUrlInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All four providers are invoked on every call, in the order SSL socket factory, logging,
    // header, URL. Each call also asks the module for a client, so reuse of one client depends on
    // scoping outside this class.
    return provideOkHttpClient(sslSocketFactoryProvider.get(), loggingInterceptorProvider.get(), headerInterceptorProvider.get(), httpUrlInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideOkHttpClientFactory create(Provider<CustomSSLSocketFactory> sslSocketFactoryProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<HeaderInterceptor> headerInterceptorProvider, Provider<HttpUrlInterceptor> httpUrlInterceptorProvider) {
    return new WebServiceModule_ProvideOkHttpClientFactory(sslSocketFactoryProvider, loggingInterceptorProvider, headerInterceptorProvider, httpUrlInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(CustomSSLSocketFactory sslSocketFactory, HttpLoggingInterceptor loggingInterceptor, HeaderInterceptor headerInterceptor, HttpUrlInterceptor httpUrlInterceptor) {
    // A null client from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideOkHttpClient(sslSocketFactory, loggingInterceptor, headerInterceptor, httpUrlInterceptor));
  }
}
