/*
 * Supplies an OkHttpClient assembled from a CustomSSLSocketFactory and logging, URL, redirect and
 * header interceptors. get() pulls one value from each of the five providers and hands them to
 * WebServiceModule.INSTANCE.provideRedirectOkHttpClient, which builds the client. It takes the
 * same inputs as the OkHttpClient factory plus an HttpRedirectInterceptor, but its parameter order
 * differs, with URL coming before header.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.certificate.CustomSSLSocketFactory;
import io.norvaza.core.datasource.utils.HeaderInterceptor;
import io.norvaza.core.datasource.utils.HttpRedirectInterceptor;
import io.norvaza.core.datasource.utils.HttpUrlInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideRedirectOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<CustomSSLSocketFactory> sslSocketFactoryProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private final Provider<HttpUrlInterceptor> httpUrlInterceptorProvider;

  /**
   * This extra dependency sets this client apart from the one built by provideOkHttpClient.
   */
  private final Provider<HttpRedirectInterceptor> httpRedirectInterceptorProvider;

  private final Provider<HeaderInterceptor> headerInterceptorProvider;

  /**
   * Providers are only stored, and no dependency is created until get() runs.
   */
  public WebServiceModule_ProvideRedirectOkHttpClientFactory(Provider<CustomSSLSocketFactory> sslSocketFactoryProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<HttpUrlInterceptor> httpUrlInterceptorProvider, Provider<HttpRedirectInterceptor> httpRedirectInterceptorProvider, Provider<HeaderInterceptor> headerInterceptorProvider) {
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.httpUrlInterceptorProvider = httpUrlInterceptorProvider;
    this.httpRedirectInterceptorProvider = httpRedirectInterceptorProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments follow the module's order: SSL socket factory, logging, URL, redirect, header. The
    // constructor, create() and provideRedirectOkHttpClient all share that order, so adding or
    // moving a dependency means changing all four together.
    return provideRedirectOkHttpClient(sslSocketFactoryProvider.get(), loggingInterceptorProvider.get(), httpUrlInterceptorProvider.get(), httpRedirectInterceptorProvider.get(), headerInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideRedirectOkHttpClientFactory create(Provider<CustomSSLSocketFactory> sslSocketFactoryProvider, Provider<HttpLoggingInterceptor> loggingInterceptorProvider, Provider<HttpUrlInterceptor> httpUrlInterceptorProvider, Provider<HttpRedirectInterceptor> httpRedirectInterceptorProvider, Provider<HeaderInterceptor> headerInterceptorProvider) {
    return new WebServiceModule_ProvideRedirectOkHttpClientFactory(sslSocketFactoryProvider, loggingInterceptorProvider, httpUrlInterceptorProvider, httpRedirectInterceptorProvider, headerInterceptorProvider);
  }

  public static OkHttpClient provideRedirectOkHttpClient(CustomSSLSocketFactory sslSocketFactory, HttpLoggingInterceptor loggingInterceptor, HttpUrlInterceptor httpUrlInterceptor, HttpRedirectInterceptor httpRedirectInterceptor, HeaderInterceptor headerInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideRedirectOkHttpClient(sslSocketFactory, loggingInterceptor, httpUrlInterceptor, httpRedirectInterceptor, headerInterceptor));
  }
}
