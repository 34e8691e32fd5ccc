/*
 * Supplies an OkHttpClient whose only injected input is an HttpLoggingInterceptor. Unlike the
 * other client factories, it receives no SSL socket factory and no header or URL interceptors, and
 * WebServiceModule.INSTANCE.providePlainOkHttpClient builds it from that one interceptor.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvidePlainOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public WebServiceModule_ProvidePlainOkHttpClientFactory(Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // The interceptor is fetched on every call, and the client is not cached here.
    return providePlainOkHttpClient(loggingInterceptorProvider.get());
  }

  public static WebServiceModule_ProvidePlainOkHttpClientFactory create(Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new WebServiceModule_ProvidePlainOkHttpClientFactory(loggingInterceptorProvider);
  }

  public static OkHttpClient providePlainOkHttpClient(HttpLoggingInterceptor loggingInterceptor) {
    // A null client from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.providePlainOkHttpClient(loggingInterceptor));
  }
}
