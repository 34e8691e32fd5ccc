/*
 * Supplies the HttpLoggingInterceptor.Logger returned by
 * WebServiceModule.INSTANCE.providePrettyPrintLogger, which takes no inputs, so this factory has
 * no state and one shared instance.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WebServiceModule_ProvidePrettyPrintLoggerFactory implements Factory<HttpLoggingInterceptor.Logger> {
  @Override
  public HttpLoggingInterceptor.Logger get() {
    return providePrettyPrintLogger();
  }

  public static WebServiceModule_ProvidePrettyPrintLoggerFactory create() {
    // Always returns the holder's single instance rather than building a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static HttpLoggingInterceptor.Logger providePrettyPrintLogger() {
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.providePrettyPrintLogger());
  }

  private static final class InstanceHolder {
    /**
     * The JVM creates this instance when InstanceHolder is first used by create(), and only once.
     */
    private static final WebServiceModule_ProvidePrettyPrintLoggerFactory INSTANCE = new WebServiceModule_ProvidePrettyPrintLoggerFactory();
  }
}
