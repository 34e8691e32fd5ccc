/*
 * Supplies a java.security.KeyStore by passing the provided Android Context to
 * WebServiceModule.INSTANCE.provideKeyStore.
 */
package io.norvaza.core.di.module;

import android.content.Context;

import dagger.internal.Factory;

import java.security.KeyStore;
import javax.inject.Provider;

public final class WebServiceModule_ProvideKeyStoreFactory implements Factory<KeyStore> {
  private final Provider<Context> contextProvider;

  public WebServiceModule_ProvideKeyStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyStore get() {
    // The Context is requested on each call, and the KeyStore is not cached here.
    return provideKeyStore(contextProvider.get());
  }

  public static WebServiceModule_ProvideKeyStoreFactory create(Provider<Context> contextProvider) {
    return new WebServiceModule_ProvideKeyStoreFactory(contextProvider);
  }

  public static KeyStore provideKeyStore(Context context) {
    // Unlike the other factories, no checkNotNullFromProvides wrapper is applied, so a null
    // KeyStore from the module is returned to the caller unchanged.
    return WebServiceModule.INSTANCE.provideKeyStore(context);
  }
}
