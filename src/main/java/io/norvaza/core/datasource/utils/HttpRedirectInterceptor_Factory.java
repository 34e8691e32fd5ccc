/*
 * Provides HttpRedirectInterceptor through Dagger. The interceptor has no dependencies, so create
 * returns one cached factory and get builds a new interceptor on every call.
 */
package io.norvaza.core.datasource.utils;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HttpRedirectInterceptor_Factory implements Factory<HttpRedirectInterceptor> {
  @Override
  public HttpRedirectInterceptor get() {
    return newInstance();
  }

  public static HttpRedirectInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HttpRedirectInterceptor newInstance() {
    return new HttpRedirectInterceptor();
  }

  // Made lazily, when create first reads INSTANCE.
  private static final class InstanceHolder {
    private static final HttpRedirectInterceptor_Factory INSTANCE = new HttpRedirectInterceptor_Factory();
  }
}
