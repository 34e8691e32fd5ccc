package io.norvaza.core.certificate;

import dagger.internal.Factory;

import java.security.KeyStore;

import javax.inject.Provider;

/**
 * The key store provider may give null (no additional store); the trust manager then uses only
 * the platform's.
 */
public final class CustomTrustManager_Factory implements Factory<CustomTrustManager> {
  private final Provider<KeyStore> additionalKeyStoreProvider;

  public CustomTrustManager_Factory(Provider<KeyStore> additionalKeyStoreProvider) {
    this.additionalKeyStoreProvider = additionalKeyStoreProvider;
  }

  @Override
  public CustomTrustManager get() {
    return newInstance(additionalKeyStoreProvider.get());
  }

  public static CustomTrustManager_Factory create(Provider<KeyStore> additionalKeyStoreProvider) {
    return new CustomTrustManager_Factory(additionalKeyStoreProvider);
  }

  public static CustomTrustManager newInstance(KeyStore additionalKeyStore) {
    return new CustomTrustManager(additionalKeyStore);
  }
}
