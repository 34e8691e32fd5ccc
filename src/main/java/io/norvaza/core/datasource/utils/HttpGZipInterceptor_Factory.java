/*
 * Dagger factory for HttpGZipInterceptor, which takes no constructor arguments: every create
 * returns the same factory instance, and each get makes a new interceptor through newInstance.
 */
package io.norvaza.core.datasource.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpGZipInterceptor_Factory implements Factory<HttpGZipInterceptor> {
  @Override
  public HttpGZipInterceptor get() {
    return newInstance();
  }

  public static HttpGZipInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpGZipInterceptor newInstance() {
    return new HttpGZipInterceptor();
  }

  // The JVM runs this class's initializer once, on first access, and creates INSTANCE at that
  // point.
  private static final class InstanceHolder {
    private static final HttpGZipInterceptor_Factory INSTANCE = new HttpGZipInterceptor_Factory();
  }
}
