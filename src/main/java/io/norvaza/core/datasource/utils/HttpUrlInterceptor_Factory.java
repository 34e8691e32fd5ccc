/*
 * Dagger factory for HttpUrlInterceptor: it needs no providers, create returns one shared factory,
 * and get delegates to newInstance, which builds a new interceptor each time.
 */
package io.norvaza.core.datasource.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpUrlInterceptor_Factory implements Factory<HttpUrlInterceptor> {
  @Override
  public HttpUrlInterceptor get() {
    return newInstance();
  }

  public static HttpUrlInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpUrlInterceptor newInstance() {
    return new HttpUrlInterceptor();
  }

  // Class initialization creates INSTANCE on the first use of create.
  private static final class InstanceHolder {
    private static final HttpUrlInterceptor_Factory INSTANCE = new HttpUrlInterceptor_Factory();
  }
}
