package io.norvaza.core.certificate;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomSSLSocketFactory_Factory implements Factory<CustomSSLSocketFactory> {
  private final Provider<CustomTrustManager> trustManagerProvider;

  public CustomSSLSocketFactory_Factory(Provider<CustomTrustManager> trustManagerProvider) {
    this.trustManagerProvider = trustManagerProvider;
  }

  @Override
  public CustomSSLSocketFactory get() {
    return newInstance(trustManagerProvider.get());
  }

  public static CustomSSLSocketFactory_Factory create(
      Provider<CustomTrustManager> trustManagerProvider) {
    return new CustomSSLSocketFactory_Factory(trustManagerProvider);
  }

  public static CustomSSLSocketFactory newInstance(CustomTrustManager trustManager) {
    return new CustomSSLSocketFactory(trustManager);
  }
}
