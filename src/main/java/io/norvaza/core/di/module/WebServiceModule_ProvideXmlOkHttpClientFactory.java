/*
 * Supplies an OkHttpClient that the module builds around an HttpGZipInterceptor. get() fetches the
 * interceptor from its provider and hands it to the static provideXmlOkHttpClient. The client type
 * matches what the ZippedApi factory takes, though the graph decides the actual wiring.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.utils.HttpGZipInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class WebServiceModule_ProvideXmlOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<HttpGZipInterceptor> httpGZipInterceptorProvider;

  public WebServiceModule_ProvideXmlOkHttpClientFactory(Provider<HttpGZipInterceptor> httpGZipInterceptorProvider) {
    this.httpGZipInterceptorProvider = httpGZipInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideXmlOkHttpClient(httpGZipInterceptorProvider.get());
  }

  public static WebServiceModule_ProvideXmlOkHttpClientFactory create(Provider<HttpGZipInterceptor> httpGZipInterceptorProvider) {
    return new WebServiceModule_ProvideXmlOkHttpClientFactory(httpGZipInterceptorProvider);
  }

  public static OkHttpClient provideXmlOkHttpClient(HttpGZipInterceptor httpGZipInterceptor) {
    // A null client from the module throws NullPointerException rather than reaching dependents.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideXmlOkHttpClient(httpGZipInterceptor));
  }
}
