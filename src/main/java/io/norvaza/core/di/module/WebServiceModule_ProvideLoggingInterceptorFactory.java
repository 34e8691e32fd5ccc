/*
 * Supplies an HttpLoggingInterceptor that WebServiceModule.INSTANCE.provideLoggingInterceptor
 * builds around the Logger taken from the injected provider.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class WebServiceModule_ProvideLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  /**
   * Source of the Logger handed to the module; which Logger arrives is set by whoever calls
   * create() with this provider.
   */
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public WebServiceModule_ProvideLoggingInterceptorFactory(Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // The Logger is fetched on every call, so each call gets an interceptor built from the
    // provider's current Logger.
    return provideLoggingInterceptor(loggerProvider.get());
  }

  public static WebServiceModule_ProvideLoggingInterceptorFactory create(Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new WebServiceModule_ProvideLoggingInterceptorFactory(loggerProvider);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(HttpLoggingInterceptor.Logger logger) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideLoggingInterceptor(logger));
  }
}
