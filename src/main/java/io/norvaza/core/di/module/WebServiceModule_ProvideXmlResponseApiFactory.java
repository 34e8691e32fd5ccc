/*
 * Supplies an XmlApi that the module creates from a Retrofit instance. get() reads the Retrofit
 * provider each time and calls the module again, because the factory stores no result between
 * calls.
 */
package io.norvaza.core.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.norvaza.core.datasource.ws.api.XmlApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WebServiceModule_ProvideXmlResponseApiFactory implements Factory<XmlApi> {
  private final Provider<Retrofit> retrofitProvider;

  public WebServiceModule_ProvideXmlResponseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public XmlApi get() {
    return provideXmlResponseApi(retrofitProvider.get());
  }

  public static WebServiceModule_ProvideXmlResponseApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new WebServiceModule_ProvideXmlResponseApiFactory(retrofitProvider);
  }

  public static XmlApi provideXmlResponseApi(Retrofit retrofit) {
    // A null from the module becomes a NullPointerException here, so no dependent is handed null.
    return Preconditions.checkNotNullFromProvides(WebServiceModule.INSTANCE.provideXmlResponseApi(retrofit));
  }
}
